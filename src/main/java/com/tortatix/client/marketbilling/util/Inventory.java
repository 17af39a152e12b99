/*
 * Holds two sku-keyed maps filled by IabHelper's inventory query through the package-private
 * adders; a later add for the same sku replaces the earlier entry, and the getters give null or
 * false for a sku never added.
 */
package com.tortatix.client.marketbilling.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The owned purchases and the product details that one inventory query read, by sku. */
public class Inventory {
	private final Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();
	private final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public SkuDetails getSkuDetails(String sku) { return mSkuMap.get(sku); }
	public boolean hasPurchase(String sku) { return mPurchaseMap.containsKey(sku); }
	public Purchase getPurchase(String sku) { return mPurchaseMap.get(sku); }

	/**
	 * Lists the owned skus of one item type in map order; querySkuDetails starts from it.
	 */
	List<String> getAllOwnedSkus(String itemType) {
		List<String> skus = new ArrayList<String>();
		for (Purchase purchase : mPurchaseMap.values()) {
			if (purchase.mItemType.equals(itemType)) skus.add(purchase.mSku);
		}
		return skus;
	}

	void addSkuDetails(SkuDetails details) { mSkuMap.put(details.productId, details); }
	void addPurchase(Purchase purchase) { mPurchaseMap.put(purchase.mSku, purchase); }
}
