/*
 * Implemented by PlaylistAdapter, which reorders on a move and deletes on a swipe.
 */
package com.teltario.player.music;

public interface RowMoveListener 
{
	public void onRowMoved(int from, int to);
	public void onRowSwiped(int position);
}
