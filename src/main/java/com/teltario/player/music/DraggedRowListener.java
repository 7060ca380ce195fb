/*
 * Callbacks for the start and the end of a row being dragged.
 */
package com.teltario.player.music;

public interface DraggedRowListener
{
	public void onRowReleased();
	public void onRowPickedUp();
}
