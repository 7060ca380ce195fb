/*
 * Single callback that InventoryQueryListener calls after a successful inventory query has been
 * applied.
 */
package com.teltario.player.music;

/**
 * Callback fired once the queried inventory has been processed.
 */
public interface InventoryDoneListener
{
	public void onDone();
}
