/*
 * Reacts to the end of billing setup: a failure is only logged, while success starts an
 * asynchronous inventory query whose completion callback is a NoOpDoneListener that does nothing.
 */
package com.teltario.player.music;

import android.util.Log;

class BillingSetupListener implements OnSetupFinishedListener
{
	final BillingHelper helper;

	BillingSetupListener(BillingHelper helper)
	{
		this.helper = helper;
	}
	
	public void onSetupFinished(BillingResult result)
	{
		if (!result.isSuccess())
		{
			// Oh noes, there was a problem.
			Log.d("PI_BILLING", "Problem setting up In-app Billing: " + result);
		} // Hooray, IAB is fully set up! Now, let's get an inventory of stuff we own.
		else
		{
			Log.d("PI_BILLING", "In-app Billing is set up OK");
			helper.queryInventoryAsync(new NoOpDoneListener(this));
		}
	}
}
