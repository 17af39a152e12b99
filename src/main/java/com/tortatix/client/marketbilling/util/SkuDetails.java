package com.tortatix.client.marketbilling.util;

import org.json.JSONException;
import org.json.JSONObject;

/** A product's details as Play reports them; its fields are the JSON that the engine receives. */
public class SkuDetails {
	/**
	 * Gson writes these fields in this order, as the test's expected JSON shows. Absent keys
	 * become empty strings.
	 */
	String productId;
	String type;
	String price;
	String title;
	String description;

	public SkuDetails(String jsonSkuDetails) throws JSONException {
		JSONObject o = new JSONObject(jsonSkuDetails);
		productId = o.optString("productId");
		type = o.optString("type");
		price = o.optString("price");
		title = o.optString("title");
		description = o.optString("description");
	}
}
