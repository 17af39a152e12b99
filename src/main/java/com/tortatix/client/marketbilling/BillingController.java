/*
 * Runs in-app billing for the native game layer, with all state held in static fields. init stores
 * the activity and helper and starts setup. checkItemsPurchase then queries the inventory for a
 * comma-separated SKU list, and that list also limits which SKUs purchaseItem will buy. Each
 * purchase carries a developer payload that marks it as buy-once or buy-many. Buy-once purchases
 * are reported to native code at once, while buy-many purchases are consumed first and reported
 * from the consume listener. The shared handler on the main looper both shows alerts and runs
 * helper calls after a short delay.
 */
package com.tortatix.client.marketbilling;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.evvelio.machines.slotgames.R;
import com.tortatix.client.common.JsonUtil;
import com.tortatix.client.marketbilling.util.IabHelper;
import com.tortatix.client.marketbilling.util.IabResult;
import com.tortatix.client.marketbilling.util.Inventory;
import com.tortatix.client.marketbilling.util.Purchase;
import com.tortatix.client.marketbilling.util.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;

public class BillingController {
	public static final String TAG = "BillingController";
	/**
	 * Set only by init; every public entry point except handleActivityResult waits for mSetupDone
	 * before using it.
	 */
	private static IabHelper mHelper = null;
	private static AppActivity mActivity = null;
	public static final int BILLING_REQUEST = 10001;
	/**
	 * Replaced on each checkItemsPurchase; purchaseItem ignores any SKU not in it, so a query must
	 * come before a purchase. The inventory listeners also walk it in order.
	 */
	private static List<String> skuList = new ArrayList<String>();	
	/**
	 * When false, sendMessageByHandler only logs the text instead of showing an alert.
	 */
	private static Boolean useNativeDialog = true;
	/**
	 * This flag and mIsPurchasingItem are set before the helper call is posted and cleared first
	 * thing in the matching listener; while either is true, new queries and purchases are refused.
	 */
	private static Boolean mIsGettingInventory = false;
	private static Boolean mIsPurchasingItem = false;
	/**
	 * Stays false if setup fails, which turns every query and purchase call into a no-op.
	 */
	private static Boolean mSetupDone = false;
	private static final String PURCHASE_ONCE_PREFIX = "purchase_once_";
	private static final String PURCHASE_MULTI_PREFIX = "purchase_multi_";
	
	private static final int ALERT_WHAT = 1;
	private static final int ERROR_WHAT = 2;
	private static final int SUCCESS_WHAT = 3;
	
	/**
	 * msg.what picks the dialog title string and msg.obj gives the body text; codes other than the
	 * three constants show nothing.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper()) {
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		if (msg.what == ALERT_WHAT) {
    			mActivity.alert(mActivity.getString(R.string.alert), msg.obj.toString());
    		} else if (msg.what == ERROR_WHAT) {
    			mActivity.alert(mActivity.getString(R.string.error), msg.obj.toString());
    		} else if (msg.what == SUCCESS_WHAT) {
    			mActivity.alert(mActivity.getString(R.string.success), msg.obj.toString());
    		}
    	}
    };
	
	// 初始化计费机制
	public static void init(AppActivity activity, IabHelper helper) {
		mHelper = helper;
		mActivity = activity;
		// Setup finishes asynchronously, and mSetupDone becomes true only when the result is a
		// success.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");
				if (result.isSuccess() && mHelper != null) {
					mSetupDone = true;
					Log.d(TAG, "Setup successful.");
				}
			}
		});
	}
	
	public static void useNativeDialog(boolean isUse) {
		useNativeDialog = isUse;
	}
	
	/**
	 * Example: "gold,gems" becomes ["gold","gems"]. The flag is set before the 100 ms post, so a
	 * second call in that gap is refused.
	 */
	public static void checkItemsPurchase(String skus) {
		if(mSetupDone && checkIfActionAllowed()) {
			String[] skuStrs = skus.split(",");
			skuList = Arrays.asList(skuStrs);
			mIsGettingInventory = true;
			runOnMain(
				new Runnable() {
					public void run() {
						mHelper.queryInventoryAsync(true, skuList, mGotInventoryListener);
					}
				}
			);
		}
	}
	
	/**
	 * One-time products use type "inapp"; onlyPurchaseOnce only chooses the payload prefix.
	 */
	public static void purchaseItem(String sku, boolean onlyPurchaseOnce) {
		if(mSetupDone && checkIfActionAllowed()){
			purchaseItem(sku, "inapp", onlyPurchaseOnce);
		}
	}
	
	/**
	 * Subscriptions always get the buy-once payload, so they are reported and never consumed.
	 */
	public static void purchaseItemSubscription(String sku) {
		if(mSetupDone && checkIfActionAllowed()) {
			purchaseItem(sku, "subs", true);
		}
	}
	
	private static void purchaseItem(final String sku, final String skuType, boolean onlyPurchaseOnce) {
		Log.d(TAG, "Enter purchaseItem.");
		final String payLoad = createPayLoad(sku, onlyPurchaseOnce);
		// An SKU missing from the last queried list does nothing: no flag is set and no callback
		// fires.
		if(!skuList.isEmpty() && skuList.contains(sku)) {
			mIsPurchasingItem = true;		
			runOnMain(
				new Runnable() {
					public void run() {
						mHelper.launchPurchaseFlow(mActivity, sku, skuType,
								BILLING_REQUEST, mPurchaseFinishedListener, payLoad);
					}
				}
			);
		} 
	}
	
	/**
	 * Builds one entry per queried SKU, in list order, from whatever getSkuDetails returns, and
	 * sends it to native code as JSON.
	 */
	private static void checkPurchaseDetails(Inventory inventory) {
		List<SkuDetails> itemDetailList = new ArrayList<SkuDetails>();
		for (String skuName : skuList) {
			SkuDetails detail = inventory.getSkuDetails(skuName);
			itemDetailList.add(detail);
		}
		jniItemsDetailCallback(JsonUtil.toJson(itemDetailList));
	}
	
	/**
	 * Only owned purchases whose payload passes verification are used. Buy-once ones are reported
	 * as restored, and buy-many ones are consumed so they can be bought again.
	 */
	private static void checkRestorePurchase(Inventory inventory) {
		List<Purchase> purchaseList = new ArrayList<Purchase>();
		List<Purchase> consumeList = new ArrayList<Purchase>();
		
		for(String skuName : skuList)
		{
			if(inventory.hasPurchase(skuName)) {
				Purchase purchase = inventory.getPurchase(skuName);
				if(purchase != null && verifyDeveloperPayload(purchase)) {
					if(checkPurchaseOnce(purchase)) {
						purchaseList.add(purchase);
						Log.d(TAG, "We have already purchase the item " + skuName + ".");
					} else {
						consumeList.add(purchase);
						Log.d(TAG, "We have already purchase the item " + skuName + ". Consuming it.");
					}
				}
			}
		}
		
		// Example: owned buy-once items "a" and "c" give "a,c", reported with isResume and success
		// both true.
		if(!purchaseList.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			final int total = purchaseList.size();
			for(int i = 0; i < total; i++) {
				String sku = purchaseList.get(i).getSku();
				sb.append(sku);
				if(i < total - 1) {
					sb.append(",");
				}
			}
			jniPurchaseCallback(sb.toString(), true, true);
		}
		// The outcome arrives in mConsumeMultiFinishedListener.
		if(!consumeList.isEmpty()) {
			mHelper.consumeAsync(consumeList, mConsumeMultiFinishedListener);
		}

	}
	
	/**
	 * Example: sku "gold" with onlyPurchaseOnce true gives "purchase_once_gold_10001".
	 */
	private static String createPayLoad(String sku, boolean onlyPurchaseOnce) {
		StringBuilder sb = new StringBuilder();
		if(onlyPurchaseOnce) {
			sb.append(PURCHASE_ONCE_PREFIX);
		} else {
			sb.append(PURCHASE_MULTI_PREFIX);
		}
		sb.append(sku);
		sb.append("_");
		sb.append(BILLING_REQUEST);
		return sb.toString();
	}
	
	/**
	 * Requires a known prefix, then only checks that the payload contains the SKU name and the
	 * request code somewhere in its text, not at a fixed position.
	 */
	private static boolean verifyDeveloperPayload(Purchase purchase) {
		String payLoad = purchase.getDeveloperPayload();
		if(payLoad != null && !payLoad.isEmpty() && (payLoad.startsWith(PURCHASE_ONCE_PREFIX) || payLoad.startsWith(PURCHASE_MULTI_PREFIX))) {
			String skuName = purchase.getSku();	
			if(payLoad.contains(skuName) && payLoad.contains(String.valueOf(BILLING_REQUEST))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True for the buy-once prefix; any other payload gives false.
	 */
	private static boolean checkPurchaseOnce(Purchase purchase) {
		if(purchase.getDeveloperPayload().startsWith(PURCHASE_ONCE_PREFIX))
			return true;
		else if(purchase.getDeveloperPayload().startsWith(PURCHASE_MULTI_PREFIX))
			return false;
		return false;
	}
	
	private static void sendMessageByHandler(int type, String msgStr) {
		if (useNativeDialog) {
			Message msg = mHandler.obtainMessage(type);
			msg.obj = msgStr;
			mHandler.sendMessage(msg);
		} 
		else {
			Log.i(TAG, msgStr);
		}
	}
	
	/**
	 * Returns false while an inventory query or a purchase flow is still pending.
	 */
	private static Boolean checkIfActionAllowed() {
		Boolean result = true;
		if(mIsGettingInventory) {
			result = false;
		}
		
		if(mIsPurchasingItem) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Helper calls run on the main looper 100 ms later, not at once.
	 */
	private static void runOnMain(Runnable runnable){
		mHandler.postDelayed(runnable,  100);
	}
	
	/**
	 * Passes the activity result to the helper so the flow launched with BILLING_REQUEST can
	 * finish; returns false before init.
	 */
	public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if(mHelper == null) return false;
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}
  	
	// Listener that's called when we finish querying the items and subscriptions we own
  	private static IabHelper.QueryInventoryFinishedListener mGotInventoryListener 
  		= new IabHelper.QueryInventoryFinishedListener() {
  		// The flag is cleared before any early return, so a failure does not leave later actions
  		// blocked.
  		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
  			Log.d(TAG, "Query inventory finished.");
  			mIsGettingInventory = false;
  			if (mHelper == null) return;

  			if (result.isFailure()) {
  				// A failed query is reported as an empty SKU with isResume and success both false.
  				jniPurchaseCallback("", false, false);
  				return;
  			}

  			Log.d(TAG, "Query inventory was successful.");
  			// Item details are sent before any restored purchases are reported or consumed.
  			checkPurchaseDetails(inventory);
  			checkRestorePurchase(inventory);
  		}
  	};
  	
  	// Callback for when a purchase is finished
  	private static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener 
  		= new IabHelper.OnIabPurchaseFinishedListener() {
  		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
  			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
  			// Cleared before the checks so a failed or rejected purchase still allows the next
  			// action.
  			mIsPurchasingItem = false;
  			if (mHelper == null) return;

  			if (result.isFailure()) {
  				jniPurchaseCallback("", false, false);
  				return;
  			} else if(!verifyDeveloperPayload(purchase)) {
  				final String sku = purchase.getSku();
  				jniPurchaseCallback(sku, false, false);
  				return;
  			}

  			Log.d(TAG, "Purchase successful.");
  			
  			// Buy-once items are reported now; buy-many items are reported only after they are
  			// consumed.
  			if(checkPurchaseOnce(purchase)) {
  				String skuName = purchase.getSku();
  				jniPurchaseCallback(skuName, true, true);
  			} else {
  				final List<Purchase> purchaseList = new ArrayList<Purchase>();
  				purchaseList.add(purchase);
  				runOnMain(
  					new Runnable() {
  						public void run() {
  							mHelper.consumeAsync(purchaseList, mConsumeMultiFinishedListener);
  						}
  					}	
  				);
  			}
  		}
  	};
  	
  	private static IabHelper.OnConsumeMultiFinishedListener mConsumeMultiFinishedListener
	  	= new IabHelper.OnConsumeMultiFinishedListener() {
		public void onConsumeMultiFinished(List<Purchase> purchaseList, List<IabResult> results) {
			Log.d(TAG, "Consume successful!");
						
			if(mHelper == null) return;
			
			// Purchases and results are paired by index, up to the length of the shorter list.
			int minSize = 0;			
			if (purchaseList.size() > results.size()) {
				minSize = results.size();
			} else {
				minSize = purchaseList.size();
			}   
			StringBuilder sb = new StringBuilder();
			for(int i = 0 ; i < minSize; i++) {
				IabResult result = results.get(i);
				// Only successful consumes are added to the SKU string, which is reported with
				// isResume false and success true, even when it is empty.
				if(result.isSuccess()) {
					String sku = purchaseList.get(i).getSku();	
					sb.append(sku);
					if(i < minSize - 1) {
						sb.append(",");
					}					
				}
			}
			String purchaseSuccessSkus = sb.toString();
			Log.d(TAG, "Consume " + purchaseSuccessSkus + " successful!");
			jniPurchaseCallback(purchaseSuccessSkus, false, true);
		}
	};
  	
  	/**
  	 * Receives a JSON array of SKU details built from the last queried list.
  	 */
  	public native static void jniItemsDetailCallback(String itemsDetailJson);
    /**
     * isResume is true for purchases restored from the inventory and false for new or consumed
     * ones.
     */
    public native static void jniPurchaseCallback(String sku, boolean isResume, boolean isPurchaseSuccess);
}
