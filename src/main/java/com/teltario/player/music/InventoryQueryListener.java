/*
 * Applies a finished inventory query to the app. On success it stores the Inventory on the
 * BillingHelper, caches each known product's SkuDetails there, and rewrites the ad-removal flag
 * and the unlocked pack list in AppSettings from what the query reports as owned. It then
 * refreshes app state with the helper's context and calls the InventoryDoneListener. On failure it
 * only logs, and the done listener is never called. The checks run from the combo product down to
 * single packs, and owning a broader product skips the narrower checks.
 */
package com.teltario.player.music;

import android.content.Context;
import android.util.Log;

class InventoryQueryListener implements OnInventoryQueriedListener
{	
	final BillingHelper controller;
	final InventoryDoneListener doneListener;
	
	InventoryQueryListener(BillingHelper controller, InventoryDoneListener doneListener)
	{
		this.controller = controller;
		this.doneListener = doneListener;
	}
	
	public void onInventoryQueried(BillingResult result, 
            					   	   Inventory queryInventory)
	{
		if (result.isSuccess())
		{
			// update the cached inventory
			Log.d("PI_BILLING", "Query Inventory Success");
			
			// The inventory is stored before any branch runs, so it is kept even when the combo
			// details below are missing.
			controller.inventory = queryInventory;
			
			// If the combo pack is present, we extract details and content accordingly
			if(queryInventory.hasSkuDetails("combo_remove_ads_gloss_bg_all_packs"))
			{
				// Get the details of the SKU from the inventory
				controller.comboSku = queryInventory.getSkuDetails("combo_remove_ads_gloss_bg_all_packs");
				
				// Now that the user has already purchased combo pack, he owns these items
				if(queryInventory.isPurchased("combo_remove_ads_gloss_bg_all_packs"))
				{
					AppSettings.removeAdsPurchased = true;
					// Owning the combo grants everything at once, and the single products are not
					// examined, so their SkuDetails fields on the controller keep their earlier
					// values.
					AppSettings.unlockedPacks.clear();
					AppSettings.unlockedPacks.add("1");
					AppSettings.unlockedPacks.add("2");
					AppSettings.unlockedPacks.add("3");
					AppSettings.unlockedPacks.add("4");
					AppSettings.unlockedPacks.add("5");
				} // if the combo pack wasn't purchased, we query the details of the other items (if they are present)
				else
				{
					// query Remove Ads
					if(queryInventory.hasSkuDetails("remove_ads"))
					{
						// Getting the Details
						controller.removeAdsSku = queryInventory.getSkuDetails("remove_ads");
		        		
						// The flag is set in both directions, so a query that no longer lists a
						// remove_ads purchase turns it back off.
						if(queryInventory.isPurchased("remove_ads"))
						{
							AppSettings.removeAdsPurchased = true;
						}
						else
						{
							AppSettings.removeAdsPurchased = false;
						}
					}
					
					//query All BG Packs
					if(queryInventory.hasSkuDetails("gloss_bg_all_packs"))
					{
						// Getting the details
						controller.allBgSku = queryInventory.getSkuDetails("gloss_bg_all_packs");
						
						if(queryInventory.isPurchased("gloss_bg_all_packs"))
						{
							// Owning all packs resets the list to keys 1 to 5 and skips the
							// single-pack checks below.
							AppSettings.unlockedPacks.clear();
							AppSettings.unlockedPacks.add("1");
							AppSettings.unlockedPacks.add("2");
							AppSettings.unlockedPacks.add("3");
							AppSettings.unlockedPacks.add("4");
							AppSettings.unlockedPacks.add("5");
						} // otherwise, we query and update the individually unlocked packs
							else
						{
							// query BG pack 1
							if(queryInventory.hasSkuDetails("gloss_bg_pack_1"))
							{
								// getting the details
								controller.bgPack1Details = queryInventory.getSkuDetails("gloss_bg_pack_1");
									
								if(queryInventory.isPurchased("gloss_bg_pack_1"))
								{
									// Each pack key is added only when missing and removed only
									// when present, so the list never holds duplicates and keys of
									// packs without details are left alone; for example, starting
									// from [1, 3] with details for all five and only pack 2 owned,
									// the result is [2].
									if(!AppSettings.unlockedPacks.contains("1"))
									AppSettings.unlockedPacks.add("1");
								}
								else
								{
									if(AppSettings.unlockedPacks.contains("1"))
									AppSettings.unlockedPacks.remove("1");
								}
							}
							// query BG pack 2
							if(queryInventory.hasSkuDetails("gloss_bg_pack_2"))
							{
								// getting the details
								controller.bgPack2Details = queryInventory.getSkuDetails("gloss_bg_pack_2");
								
								if(queryInventory.isPurchased("gloss_bg_pack_2"))
								{
									if(!AppSettings.unlockedPacks.contains("2"))
									AppSettings.unlockedPacks.add("2");
								}
								else
								{
									if(AppSettings.unlockedPacks.contains("2"))
									AppSettings.unlockedPacks.remove("2");
								}
							}
							//query BG pack 3
							if(queryInventory.hasSkuDetails("gloss_bg_pack_3"))
							{
								// getting the details
								controller.bgPack3Details = queryInventory.getSkuDetails("gloss_bg_pack_3");
								
								if(queryInventory.isPurchased("gloss_bg_pack_3"))
								{
									if(!AppSettings.unlockedPacks.contains("3"))
									AppSettings.unlockedPacks.add("3");
								}
								else
								{
									if(AppSettings.unlockedPacks.contains("3"))
									AppSettings.unlockedPacks.remove("3");
								}
							}
							//query BG pack 4
							if(queryInventory.hasSkuDetails("gloss_bg_pack_4"))
							{
								// getting the details
								controller.bgPack4Details = queryInventory.getSkuDetails("gloss_bg_pack_4");
								
								if(queryInventory.isPurchased("gloss_bg_pack_4"))
								{
									if(!AppSettings.unlockedPacks.contains("4"))
									AppSettings.unlockedPacks.add("4");
								}
								else
								{
									if(AppSettings.unlockedPacks.contains("4"))
									AppSettings.unlockedPacks.remove("4");
								}
							}
							//query BG pack 5
							if(queryInventory.hasSkuDetails("gloss_bg_pack_5"))
							{
								// getting the details
								controller.bgPack5Details = queryInventory.getSkuDetails("gloss_bg_pack_5");
								
								if(queryInventory.isPurchased("gloss_bg_pack_5"))
								{
									if(!AppSettings.unlockedPacks.contains("5"))
									AppSettings.unlockedPacks.add("5");
								}
								else
								{
									if(AppSettings.unlockedPacks.contains("5"))
									AppSettings.unlockedPacks.remove("5");
								}
							}
						}
					}
				}
			}
			// refresh the app state and notify the listener
			AppUtils.refreshAppState((Context) controller.context);
			doneListener.onDone();
		} // if there was a problem
		else
		{
			Log.d("PI_BILLING", "Query Inventory failure");
		}
	}
}
