/*
 * Holds the result of a billing query as two maps keyed by SKU, one for listing details and one
 * for owned purchases. The add methods fill the maps while a query is being built, and callers
 * look entries up by SKU.
 */
package com.teltario.player.music;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory
{
	/**
	 * Because the maps are raw, every value read back has to be cast to SkuDetails or Purchase.
	 */
	Map skuDetails = new HashMap<String,SkuDetails>();
	
	Map purchases = new HashMap<String,Purchase>();
	
	Inventory()
	{
		// empty
	}
	
	/**
	 * Returns the listing details for an in-app product.
	 * 
	 * @param sku
	 *            the SKU Id of the product
	 * @return
	 *		if the given sku Id exists in the Inventory, then {@link SkuDetails} is returned, else null
	 * 
	 */
	public SkuDetails getSkuDetails(String sku)
	{
		return (SkuDetails) skuDetails.get(sku);
	}

	/**
	 * Returns whether there is a purchase for a given product.
	 * 
	 * @param sku the sku Id of the product
	 * @return
	 * 	  true if a purchase with the given sku Id is in the Inventory, else false
	 */
	public boolean isPurchased(String sku)
	{
		return purchases.containsKey(sku);
	}
	
	public boolean hasSkuDetails(String sku)
	{
		return skuDetails.containsKey(sku);
	}
	
	/** Returns a list of the owned product Ids of the given item type. */
	List getSkusOfType(String type)
	{
		List result = new ArrayList<String>();
		
		// Only owned purchases are scanned, so a product that has details but no purchase never
		// appears; each call returns a new list, which is empty when nothing matches.
		for (Purchase p : (Collection<Purchase>) purchases.values())
		{
			if (p.getItemType().equals(type)) result.add(p.getSku());
		}

		return result;
	}

	/** Adds SKU details to the inventory */
	void addSkuDetails(SkuDetails details)
	{
		skuDetails.put(details.getSku(), details);
	}

	/** Adds a purchase to the current inventory. */
	void addPurchase(Purchase purchase)
	{
		// A second purchase with the same SKU replaces the first, so each SKU maps to at most one
		// purchase.
		purchases.put(purchase.getSku(), purchase);
	}
}
