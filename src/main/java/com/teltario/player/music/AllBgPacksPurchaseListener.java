/*
 * Handles the result of buying the all-background-packs product. An already-owned response, or a
 * success whose SKU is gloss_bg_all_packs, rewrites the shared AppSettings.unlockedPacks list to
 * keys "1" to "5", refreshes app state and recreates the activity when it is a StoreMainActivity.
 * Failures are only logged, and a success for any other SKU does nothing. On success it also
 * passes a price-derived figure and the product's listing details to a builder chain before
 * unlocking.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.Currency;

class AllBgPacksPurchaseListener implements OnPurchaseFinishedListener
{
	final BillingHelper controller;
	final Activity activity;
	
	AllBgPacksPurchaseListener(BillingHelper controller, Activity activity)
	{
		this.controller = controller;
		this.activity = activity;
	}
	
	public void onPurchaseFinished(BillingResult result,
            					  	Purchase purchasedInformation)
	{
		// Returns silently when the shared BillingHelper or its iabHelper is gone, so nothing is
		// unlocked or shown once billing has been torn down.
		if ((BillingHelper.instance == null) || (BillingHelper.instance.iabHelper == null)) return;

		// Response 7 is handled as already owned and is checked before isFailure, so it grants the
		// packs instead of being logged as an error.
		if (result.getResponse() == 7)
		{
			Toast.makeText(activity, R.string.already_own_toast, Toast.LENGTH_LONG).show();
			Log.d("PI_BILLING", "All Bg Packs already owned.");
			
			AppSettings.unlockedPacks.clear();
			AppSettings.unlockedPacks.add("1");
			AppSettings.unlockedPacks.add("2");
			AppSettings.unlockedPacks.add("3");
			AppSettings.unlockedPacks.add("4");
			AppSettings.unlockedPacks.add("5");
			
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
		else if (purchasedInformation.getSku().equals("gloss_bg_all_packs"))
		{
			Log.d("PI_BILLING", "Purchase of All Bg Packs success");
			
			// Since this is a revenue generating event, we call the analytics event method
			if(BillingHelper.instance.allBgSku != null)
			{
				// The price string is reduced to digits and dots before parsing, so "$1.99"
				// becomes 1.99 and 0.7 × 1.99 gives about 1.393; a price with no digits makes
				// Double.valueOf throw, and the catch below handles it.
				try
				{
					// track the purchase event with 0.7 times the listed price
		        	com.b.a.a.a_2.c().a(
		        			new com.b.a.a.y()
		        					.a(BigDecimal.valueOf(0.7*Double.valueOf(controller.allBgSku.getPrice().replaceAll("[^\\d.]","")).doubleValue()))
		        					.a(Currency.getInstance(controller.allBgSku.getPriceCurrencyCode()))
		        					.b(controller.allBgSku.getTitle())
		        					.c(controller.allBgSku.getDescription())
		        					.a(controller.allBgSku.getSku())
		        					.a(true)
		        			);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					com.b.a.a_2.a(e);
				}
			}
			
			// Clearing first and then adding all five keys leaves exactly one copy of each,
			// whatever single packs were listed before.
			AppSettings.unlockedPacks.clear();
			AppSettings.unlockedPacks.add("1");
			AppSettings.unlockedPacks.add("2");
			AppSettings.unlockedPacks.add("3");
			AppSettings.unlockedPacks.add("4");
			AppSettings.unlockedPacks.add("5");
			
			AppUtils.refreshAppState((Context) activity);
			
			Toast.makeText(activity,
					activity.getString(R.string.successfully_purchased_allbgpacks)
					+ "\n" +
					activity.getString(R.string.please_restart_toast),
					Toast.LENGTH_LONG).show();
			
			
			if(activity instanceof StoreMainActivity)
			{
				((StoreMainActivity) activity).recreate();
			}
		}
	}
}
