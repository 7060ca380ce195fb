/*
 * Done callback that ignores completion; BillingSetupListener passes it when the startup inventory
 * query needs no follow-up.
 */
package com.teltario.player.music;

class NoOpDoneListener implements InventoryDoneListener
{
	final BillingSetupListener parent;
	
	NoOpDoneListener(BillingSetupListener parent)
	{
		this.parent = parent;
	}
	
	public void onDone()
	{
		// do nothing
	}
}
