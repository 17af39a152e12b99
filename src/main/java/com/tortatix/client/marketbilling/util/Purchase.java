/*
 * Parses the purchase JSON once in the constructor and keeps the string and signature as given;
 * invalid JSON throws JSONException, and missing keys read as empty strings.
 */
package com.tortatix.client.marketbilling.util;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as Play reports it: its purchase JSON, item type and signature. */
public class Purchase {
	String mItemType;
	String mSku;
	String mDeveloperPayload;
	String mToken;
	String mOriginalJson;
	String mSignature;

	public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mItemType = itemType;
		mSku = o.optString("productId");
		mDeveloperPayload = o.optString("developerPayload");
		// Prefers "token" and falls back to "purchaseToken"; with neither, consume reports a
		// missing token.
		mToken = o.optString("token", o.optString("purchaseToken"));
		mOriginalJson = jsonPurchaseInfo;
		mSignature = signature;
	}

	public String getSku() { return mSku; }
	public String getDeveloperPayload() { return mDeveloperPayload; }
	public String getToken() { return mToken; }
	public String toString() { return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson; }
}
