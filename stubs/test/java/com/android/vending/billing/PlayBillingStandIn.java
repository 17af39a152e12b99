/*
 * Stand-in for Google Play's in-app billing service (API version 3) on a device, installed into Robolectric:
 * the package manager resolves the service's bind intent to it, and binding hands over its Binder. It answers
 * product details from a catalogue that its caller fills and owns nothing (unpaid) until a test's own call
 * marks a product bought; such a purchase carries no valid signature, since no key is made. Its purchase
 * screen answers "cancelled" for a product not bought.
 */
package com.android.vending.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation.ActivityResult;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

public class PlayBillingStandIn extends IInAppBillingService.Stub {
	private static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
	private static final int OK = 0, USER_CANCELED = 1, ITEM_UNAVAILABLE = 4, ITEM_NOT_OWNED = 8;

	private final Map<String, JSONObject> catalogue = new LinkedHashMap<String, JSONObject>();
	private final Map<String, JSONObject> owned = new LinkedHashMap<String, JSONObject>();
	private Intent purchaseScreen;

	/** Puts a new stand-in on the device, where the billing service's bind intent finds it. */
	public static PlayBillingStandIn install() {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
		shadowOf(app.getPackageManager()).addIntentFilterForService(name, new IntentFilter(BIND_ACTION));
		PlayBillingStandIn service = new PlayBillingStandIn();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(BIND_ACTION).setPackage("com.android.vending"), name, service);
		return service;
	}

	public void addProduct(String sku, String type, String price, String title, String description) throws JSONException {
		catalogue.put(sku, new JSONObject().put("productId", sku).put("type", type).put("price", price)
				.put("title", title).put("description", description));
	}

	/** A test's own call: the product is owned, with this developer payload and no valid signature. */
	public synchronized void markBought(String sku, String developerPayload) throws JSONException {
		owned.put(sku, new JSONObject().put("orderId", "order." + sku).put("packageName", RuntimeEnvironment.getApplication().getPackageName())
				.put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
				.put("developerPayload", developerPayload).put("purchaseToken", "token." + sku));
	}

	public synchronized boolean owns(String sku) {
		return owned.containsKey(sku);
	}

	/** The intent of the last purchase screen shown: its sku and developer payload. */
	public Intent purchaseScreen() {
		return purchaseScreen;
	}

	/** Answers the activity's last purchase screen through its result, and returns that result. */
	public synchronized ActivityResult answerPurchaseScreen(Activity activity) {
		JSONObject purchase = owned.get(purchaseScreen.getStringExtra("sku"));
		Intent data = new Intent().putExtra("RESPONSE_CODE", purchase == null ? USER_CANCELED : OK);
		if (purchase != null) {
			data.putExtra("INAPP_PURCHASE_DATA", purchase.toString()).putExtra("INAPP_DATA_SIGNATURE", "");
		}
		int resultCode = purchase == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
		shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode, resultCode, data);
		return new ActivityResult(resultCode, data);
	}

	/**
	 * This answers OK for any API version and type; the real service can answer otherwise.
	 */
	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return OK;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			JSONObject product = catalogue.get(sku);
			if (product != null && type.equals(product.optString("type"))) details.add(product.toString());
		}
		Bundle answer = response(OK);
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}

	/**
	 * A product already owned still gets a buy intent here; the real service answers 7 (item
	 * already owned).
	 */
	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		if (!catalogue.containsKey(sku)) return response(ITEM_UNAVAILABLE);
		purchaseScreen = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku)
				.putExtra("type", type).putExtra("developerPayload", developerPayload);
		Bundle answer = response(OK);
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
				purchaseScreen, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		return answer;
	}

	/**
	 * The continuation token is ignored and every purchase comes in one page, without the
	 * INAPP_PURCHASE_ITEM_LIST that the real service also sends.
	 */
	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> data = new ArrayList<String>(), signatures = new ArrayList<String>();
		for (JSONObject purchase : owned.values()) {
			if (type.equals(catalogue.get(purchase.optString("productId")).optString("type"))) {
				data.add(purchase.toString());
				signatures.add("");
			}
		}
		Bundle answer = response(OK);
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return answer;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (JSONObject purchase : owned.values()) {
			if (purchaseToken.equals(purchase.optString("purchaseToken"))) {
				owned.remove(purchase.optString("productId"));
				return OK;
			}
		}
		return ITEM_NOT_OWNED;
	}

	private static Bundle response(int code) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", code);
		return bundle;
	}
}
