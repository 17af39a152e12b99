/*
 * startSetup binds the service and records whether in-app items and subscriptions are supported;
 * the calls that reach Play go through mService, which is set only once the service connects, so
 * setup must succeed first. launchPurchaseFlow stores the request code, item type and listener of
 * the one pending purchase, and handleActivityResult, fed from the host activity's
 * onActivityResult, reads them back to verify and parse the answer. queryInventoryAsync and
 * consumeAsync make their blocking binder calls on a new thread and post each listener back
 * through a main-looper handler. Codes that Play returns are passed on unchanged, next to this
 * class's negative codes.
 */
package com.tortatix.client.marketbilling.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Talks to Google Play's in-app billing service, API version 3: setup, inventory query, purchase flow
 * and consumption. Every purchase that Play reports is checked against the app's public key.
 */
public class IabHelper {
	/**
	 * Play's own response codes; only these two are compared or produced here, and any other code
	 * passes through as the service returns it.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	/**
	 * Codes made by this helper; being negative, they cannot collide with Play's, and
	 * getResponseDesc finds each in HELPER_DESC at index -1000 - code.
	 */
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	public static final int IABHELPER_MISSING_TOKEN = -1007;
	public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;

	/**
	 * Item type strings sent to the service and stored on each Purchase; Inventory filters owned
	 * skus by them.
	 */
	public static final String ITEM_TYPE_INAPP = "inapp";
	public static final String ITEM_TYPE_SUBS = "subs";

	// Keys of the service's bundles and of the purchase screen's result
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
	public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
	public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	public static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
	/**
	 * Paging key of getPurchases: a non-empty value asks for the next page.
	 */
	public static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
	public static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";

	/**
	 * Billing API version passed on every call to the service.
	 */
	private static final int API_VERSION = 3;
	/**
	 * Indexed by Play's code, each entry starting with "n:", so index 8 holds "8:Item not owned".
	 */
	private static final String[] BILLING_DESC = ("0:OK/1:User Canceled/2:Service Unavailable/3:Billing Unavailable/"
			+ "4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
	/**
	 * Indexed by -1000 - code, so -1001 is entry 1 and -1010 is entry 10.
	 */
	private static final String[] HELPER_DESC = ("0:OK/-1001:Remote exception during initialization/"
			+ "-1002:Bad response received/-1003:Purchase signature verification failed/-1004:Send intent failed/"
			+ "-1005:User cancelled/-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/"
			+ "-1009:Subscriptions not available/-1010:Invalid consumption attempt").split("/");

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeMultiFinishedListener {
		void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
	}

	/**
	 * Gives the package name sent on each call, the package manager lookup and the binding.
	 */
	private final Context mContext;
	/**
	 * Base64 of the X.509 encoded RSA public key that verifyPurchase decodes on each check.
	 */
	private final String mSignatureBase64;
	/**
	 * Bound to the main looper, so async listeners run on the main thread whatever thread started
	 * the work.
	 */
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set when the service connects and cleared on disconnect and dispose; every binder call reads
	 * it.
	 */
	private IInAppBillingService mService;
	/**
	 * Non-null while a bind is pending or held; it lets startSetup bind only once and tells
	 * dispose there is something to unbind.
	 */
	private ServiceConnection mServiceConn;
	/**
	 * Null until setup ends, then the cached outcome handed to any later startSetup.
	 */
	private IabResult mSetupResult;
	/**
	 * Listeners waiting on a setup still in progress; emptied by finishSetup.
	 */
	private final List<OnIabSetupFinishedListener> mSetupListeners = new ArrayList<OnIabSetupFinishedListener>();
	/**
	 * Written by checkBillingSupported; decides whether subscriptions can be bought and whether
	 * their purchases and details are queried.
	 */
	private boolean mSubscriptionsSupported;
	/**
	 * State of the single pending purchase flow, set by launchPurchaseFlow and read by
	 * handleActivityResult; a new launch replaces it.
	 */
	private int mRequestCode;
	/**
	 * Item type stamped on the Purchase built from the purchase screen's answer.
	 */
	private String mPurchasingItemType;
	/**
	 * Called by handleActivityResult for every answer that matches mRequestCode.
	 */
	private OnIabPurchaseFinishedListener mPurchaseListener;

	/**
	 * Only stores its arguments; nothing is bound until startSetup.
	 */
	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx;
		mSignatureBase64 = base64PublicKey;
	}

	/**
	 * Maps a result code to its "code:text" description. Examples: 8 gives "8:Item not owned";
	 * -1005 gives index 5, "-1005:User cancelled"; 42 and -5 fall in neither range and give
	 * "42:Unknown" and "-5:Unknown".
	 */
	public static String getResponseDesc(int code) {
		if (code >= 0 && code < BILLING_DESC.length) return BILLING_DESC[code];
		if (code <= -1000 && -1000 - code < HELPER_DESC.length) return HELPER_DESC[-1000 - code];
		return code + ":Unknown";
	}

	/** Binds the billing service; each listener, also of a later call, gets the setup's result. */
	public void startSetup(OnIabSetupFinishedListener listener) {
		// Once setup has ended, successful or not, the listener is answered at once with the
		// cached result; the result stays cached after dispose, so this path binds no more.
		if (mSetupResult != null) {
			listener.onIabSetupFinished(mSetupResult);
			return;
		}
		mSetupListeners.add(listener);
		// A bind is already pending, so the queued listener will be called by finishSetup with the
		// others.
		if (mServiceConn != null) return;
		mServiceConn = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				// Android delivers this on the main thread; the proxy must be set before
				// checkBillingSupported uses it.
				mService = IInAppBillingService.Stub.asInterface(service);
				finishSetup(checkBillingSupported());
			}

			public void onServiceDisconnected(ComponentName name) {
				// Only the proxy is dropped; mServiceConn stays set, so dispose still unbinds and
				// startSetup does not bind again.
				mService = null;
			}
		};
		// The explicit package limits binding to the Play Store's billing service.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// No matching service, or a refused bind, ends setup at once with code 3; clearing
		// mServiceConn keeps dispose from unbinding a connection that was never bound.
		if (mContext.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()
				|| !mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			mServiceConn = null;
			finishSetup(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
		}
	}

	/**
	 * In-app support is required, while subscription support is only recorded. Example: inapp
	 * answers 0 and subs answers 3, so setup succeeds with mSubscriptionsSupported false.
	 */
	private IabResult checkBillingSupported() {
		try {
			String packageName = mContext.getPackageName();
			int response = mService.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_INAPP);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				return new IabResult(response, "Error checking for billing v3 support.");
			}
			mSubscriptionsSupported = mService.isBillingSupported(API_VERSION, packageName, ITEM_TYPE_SUBS)
					== BILLING_RESPONSE_RESULT_OK;
			return new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
		} catch (RemoteException e) {
			return new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
		}
	}

	/**
	 * Caches the result before notifying, then snapshots and clears the queue, so a listener that
	 * calls startSetup again is answered directly rather than queued and never called.
	 */
	private void finishSetup(IabResult result) {
		mSetupResult = result;
		List<OnIabSetupFinishedListener> listeners = new ArrayList<OnIabSetupFinishedListener>(mSetupListeners);
		mSetupListeners.clear();
		for (OnIabSetupFinishedListener listener : listeners) {
			listener.onIabSetupFinished(result);
		}
	}

	/**
	 * Unbinds only when a connection is held; a second call does nothing.
	 */
	public void dispose() {
		if (mServiceConn != null) mContext.unbindService(mServiceConn);
		mServiceConn = null;
		mService = null;
	}

	/**
	 * Opens Play's purchase screen for sku, passing extraData to getBuyIntent as the developer
	 * payload. Any failure before the screen opens reaches listener synchronously with a null
	 * purchase; once it opens, the answer comes through handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		IabResult result;
		// Decided from the flag setup recorded, with no service call.
		if (ITEM_TYPE_SUBS.equals(itemType) && !mSubscriptionsSupported) {
			listener.onIabPurchaseFinished(
					new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE, "Subscriptions are not available."), null);
			return;
		}
		try {
			Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, itemType, extraData);
			// A missing response code counts as success, see getResponseCode.
			int response = getResponseCode(buyIntentBundle);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				result = new IabResult(response, "Unable to buy item");
			} else {
				PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
				// Stored only after a buy intent is obtained, so a failed launch leaves the
				// previous flow's state in place.
				mRequestCode = requestCode;
				mPurchaseListener = listener;
				mPurchasingItemType = itemType;
				// The answer arrives in the activity's onActivityResult under requestCode and must
				// be passed on to handleActivityResult.
				act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				return;
			}
		} catch (SendIntentException e) {
			result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
		} catch (RemoteException e) {
			result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
		}
		listener.onIabPurchaseFinished(result, null);
	}

	/** Hands the purchase screen's answer to the purchase's listener; false for another request. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A request code other than the last launched one is left for the caller.
		if (requestCode != mRequestCode) return false;
		IabResult result;
		Purchase purchase = null;
		// Checked first because every later branch reads the extras of data.
		if (data == null) {
			result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
		} else if (resultCode == Activity.RESULT_OK && getResponseCode(data.getExtras()) == BILLING_RESPONSE_RESULT_OK) {
			String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
			String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
			if (purchaseData == null || dataSignature == null) {
				result = new IabResult(IABHELPER_BAD_RESPONSE, "IAB returned null purchaseData or dataSignature");
			} else if (!verifyPurchase(purchaseData, dataSignature)) {
				result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
			} else {
				try {
					// The item type comes from the stored launch state, not from the answer.
					purchase = new Purchase(mPurchasingItemType, purchaseData, dataSignature);
					result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
				} catch (JSONException e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
				}
			}
		} else if (resultCode == Activity.RESULT_OK) {
			// The screen closed normally but Play reported a failure, whose code is passed on,
			// e.g. 7 for an item already owned.
			result = new IabResult(getResponseCode(data.getExtras()), "Problem purchasing item.");
		} else if (resultCode == Activity.RESULT_CANCELED) {
			result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
		} else {
			result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
		}
		// Called for every matching answer, with purchase null unless verification and parsing
		// both succeeded.
		mPurchaseListener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	/**
	 * Runs the query on a new thread because the binder calls block, then posts result and
	 * inventory to the main looper, so listener always runs on the main thread; the Inventory is
	 * filled only by the worker and handed over complete.
	 */
	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		new Thread(new Runnable() {
			public void run() {
				final Inventory inventory = new Inventory();
				final IabResult result = queryInventory(inventory, querySkuDetails, moreSkus);
				mMainHandler.post(new Runnable() {
					public void run() {
						listener.onQueryInventoryFinished(result, inventory);
					}
				});
			}
		}).start();
	}

	/**
	 * Queries in-app items, then subscriptions if setup found them supported; per type, purchases
	 * come before details so details also cover owned skus. The first non-OK code skips every
	 * later step and is the one returned. Example: a purchase failing its signature makes
	 * queryPurchases return -1003, so no details are read, subscriptions are skipped and the
	 * message is "Error refreshing inventory.".
	 */
	private IabResult queryInventory(Inventory inventory, boolean querySkuDetails, List<String> moreSkus) {
		try {
			int response = BILLING_RESPONSE_RESULT_OK;
			for (String itemType : mSubscriptionsSupported
					? new String[] { ITEM_TYPE_INAPP, ITEM_TYPE_SUBS } : new String[] { ITEM_TYPE_INAPP }) {
				if (response == BILLING_RESPONSE_RESULT_OK) response = queryPurchases(inventory, itemType);
				if (response == BILLING_RESPONSE_RESULT_OK && querySkuDetails) {
					response = querySkuDetails(inventory, itemType, moreSkus);
				}
			}
			return new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
					? "Inventory refresh successful." : "Error refreshing inventory.");
		} catch (RemoteException e) {
			return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
		} catch (JSONException e) {
			return new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
		}
	}

	/** Reads the owned purchases page by page; one that fails the signature check is left out. */
	private int queryPurchases(Inventory inventory, String itemType) throws RemoteException, JSONException {
		// Stays OK unless some purchase fails verification; the loop still goes on so every
		// verified purchase is added, and then -1003 is returned.
		int result = BILLING_RESPONSE_RESULT_OK;
		String continueToken = null;
		do {
			// A null token asks for the first page.
			Bundle ownedItems = mService.getPurchases(API_VERSION, mContext.getPackageName(), itemType, continueToken);
			int response = getResponseCode(ownedItems);
			// A failing page returns at once; purchases from earlier pages stay in the inventory.
			if (response != BILLING_RESPONSE_RESULT_OK) return response;
			ArrayList<String> dataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
			ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
			if (dataList == null || signatureList == null) return IABHELPER_BAD_RESPONSE;
			for (int i = 0; i < dataList.size(); i++) {
				// The two lists are paired by index: entry i of the signature list signs entry i
				// of the data list.
				if (verifyPurchase(dataList.get(i), signatureList.get(i))) {
					inventory.addPurchase(new Purchase(itemType, dataList.get(i), signatureList.get(i)));
				} else {
					result = IABHELPER_VERIFICATION_FAILED;
				}
			}
			// An absent or empty token ends the paging.
			continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
		} while (!TextUtils.isEmpty(continueToken));
		return result;
	}

	/**
	 * Asks for details of this type's owned skus plus moreSkus without duplicates, and files each
	 * returned JSON as SkuDetails. Example: owned [gold] and moreSkus [gold, gems] send [gold,
	 * gems]. The same moreSkus list is sent for each item type queried.
	 */
	private int querySkuDetails(Inventory inventory, String itemType, List<String> moreSkus)
			throws RemoteException, JSONException {
		ArrayList<String> skus = new ArrayList<String>(inventory.getAllOwnedSkus(itemType));
		if (moreSkus != null) {
			for (String sku : moreSkus) {
				if (!skus.contains(sku)) skus.add(sku);
			}
		}
		// Nothing to ask for, so no service call and success.
		if (skus.isEmpty()) return BILLING_RESPONSE_RESULT_OK;
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST, skus);
		Bundle skuDetails = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), itemType, querySkus);
		int response = getResponseCode(skuDetails);
		if (response != BILLING_RESPONSE_RESULT_OK) return response;
		ArrayList<String> detailsList = skuDetails.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST);
		// An OK code with no details list is a bad response; unparsable JSON throws JSONException,
		// which queryInventory turns into -1002.
		if (detailsList == null) return IABHELPER_BAD_RESPONSE;
		for (String json : detailsList) {
			inventory.addSkuDetails(new SkuDetails(json));
		}
		return BILLING_RESPONSE_RESULT_OK;
	}

	/** Consumes each purchase by its token, off the main thread; the listener runs on the main thread. */
	public void consumeAsync(final List<Purchase> purchases, final OnConsumeMultiFinishedListener listener) {
		// Consumes one purchase at a time on a single worker thread; results hold one entry per
		// purchase in the same order, and a failure does not stop the rest.
		new Thread(new Runnable() {
			public void run() {
				final List<IabResult> results = new ArrayList<IabResult>();
				for (Purchase purchase : purchases) {
					results.add(consume(purchase));
				}
				mMainHandler.post(new Runnable() {
					public void run() {
						listener.onConsumeMultiFinished(purchases, results);
					}
				});
			}
		}).start();
	}

	/**
	 * Returns the consume response code as Play gives it; only an OK code means the purchase was
	 * consumed.
	 */
	private IabResult consume(Purchase purchase) {
		String token = purchase.getToken();
		// A null or empty token gives -1007 without calling the service, e.g. when the purchase
		// JSON had neither "token" nor "purchaseToken".
		if (TextUtils.isEmpty(token)) {
			return new IabResult(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + purchase.getSku());
		}
		try {
			int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), token);
			return new IabResult(response, (response == BILLING_RESPONSE_RESULT_OK
					? "Successful consume of sku " : "Error consuming sku ") + purchase.getSku());
		} catch (RemoteException e) {
			return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. " + purchase);
		}
	}

	/**
	 * Reads RESPONSE_CODE from a service bundle or intent extras: a null bundle or absent key
	 * counts as OK, any Number is narrowed to int (a Long 7 gives 7), and any other type gives
	 * -1002.
	 */
	private static int getResponseCode(Bundle bundle) {
		Object code = bundle == null ? null : bundle.get(RESPONSE_CODE);
		if (code == null) return BILLING_RESPONSE_RESULT_OK;
		return code instanceof Number ? ((Number) code).intValue() : IABHELPER_BAD_RESPONSE;
	}

	/** Checks the purchase data's RSA signature against the app's base64 X.509 public key. */
	protected boolean verifyPurchase(String signedData, String signature) {
		// Decodes the key on every call; any crypto failure, or malformed base64, which
		// Base64.decode reports with IllegalArgumentException, returns false rather than throwing.
		// Being protected, it can be overridden in a subclass.
		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT))));
			// getBytes uses the platform default charset, UTF-8 on Android.
			sig.update(signedData.getBytes());
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return false;
		}
	}
}
