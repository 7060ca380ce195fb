/*
 * Handles the result of buying the remove_ads product. An already-owned response, or a success for
 * that SKU, sets AppSettings.removeAdsPurchased, refreshes app state and recreates a
 * StoreMainActivity. Failures are only logged, and a success for any other SKU does nothing. On
 * success, a price-derived figure and the product's details are passed to a builder chain before
 * the flag is set.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.Currency;

class RemoveAdsPurchaseListener implements OnPurchaseFinishedListener
{
	final BillingHelper controller;
	final Activity activity;
	
	RemoveAdsPurchaseListener(BillingHelper controller, Activity activity)
	{
		this.controller = controller;
		this.activity = activity;
	}
	
	public void onPurchaseFinished(BillingResult result,
								   Purchase purchasedInformation)
	{
		// Exits with no effect if the shared BillingHelper or its iabHelper has been cleared.
		if ((BillingHelper.instance == null) || (BillingHelper.instance.iabHelper == null)) return;
		
		// If the user already owns the item
		if (result.getResponse() == 7)
		{
			Toast.makeText(activity, R.string.already_own_toast, Toast.LENGTH_LONG).show();
			Log.d("PI_BILLING", "Remove Ads is already owned");
				
			// This product sets only the ad flag and leaves unlockedPacks untouched.
			AppSettings.removeAdsPurchased = true;
			
			AppUtils.refreshAppState((Context) activity);
			if(activity instanceof StoreMainActivity)
			{
				((StoreMainActivity) activity).recreate();
			}
			
			return;
		}
		else if (result.isFailure())
		{
			// Handle failure here
			Log.d("PI_BILLING", "Error purchasing: " + result);
			
			return;
		}
		else if (purchasedInformation.getSku().equals("remove_ads"))
		{
			Log.d("PI_BILLING", "Purchase of Remove Ads success");
			
			// Since this is a revenue generating event, we call the analytics event method
			if(BillingHelper.instance.removeAdsSku != null)
			{
				// The price keeps only digits and dots, so "$2.49" parses as 2.49 and 0.7 × 2.49
				// gives about 1.743; any exception from parsing or from the currency code is
				// caught, so the purchase is still applied.
				try
				{
					// track the purchase event with 0.7 times the listed price
		        	com.b.a.a.a_2.c().a(
		        			new com.b.a.a.y()
		        					.a(BigDecimal.valueOf(0.7 * Double.valueOf(controller.removeAdsSku.getPrice().replaceAll("[^\\d.]","")).doubleValue()))
		        					.a(Currency.getInstance(controller.removeAdsSku.getPriceCurrencyCode()))
		        					.b(controller.removeAdsSku.getTitle())
		        					.c(controller.removeAdsSku.getDescription())
		        					.a(controller.removeAdsSku.getSku())
		        					.a(true)
		        			);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					com.b.a.a_2.a(e);
				}
			}
			
			AppSettings.removeAdsPurchased = true;
			
			AppUtils.refreshAppState((Context) activity);
			
			Toast.makeText(activity, 
					activity.getString(R.string.remove_ads_purchase_success)
					+ " \n" +
					activity.getString(R.string.please_restart_toast),
					Toast.LENGTH_LONG).show();
			
			// The restart toast is shown before recreating, so it still appears while a
			// StoreMainActivity rebuilds to show the new state.
			if(activity instanceof StoreMainActivity)
			{
				((StoreMainActivity) activity).recreate();
			}
		}
	}
}
