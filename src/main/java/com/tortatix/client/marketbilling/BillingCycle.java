/*
 * Ties the billing helper to the activity lifecycle. onCreate builds the helper from a key
 * resource, starts setup and hands the helper to BillingController. handleActivityResult forwards
 * results to the helper, and onDestroy disposes of it.
 */
package com.tortatix.client.marketbilling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evvelio.machines.slotgames.R;
import com.tortatix.client.marketbilling.util.IabHelper;
import com.tortatix.client.marketbilling.util.IabResult;

import org.cocos2dx.cpp.AppActivity;

public class BillingCycle {
	public static final String TAG = "BillingCycle";
	private AppActivity mActivity = null;
    private IabHelper mHelper = null;
    
    public BillingCycle(Activity activity) {
    	mActivity = (AppActivity) activity;
    }
	
    public void onCreate(Bundle savedInstanceState) {
    	// The public key is read from the purchase_id string resource.
    	String base64EncodedPublicKey = mActivity.getString(R.string.purchase_id);
    	mHelper = new IabHelper(mActivity, base64EncodedPublicKey);    

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    mActivity.alert("Alert", "Problem setting up In-app Billing: " + result);
                    return;
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) {
                	mActivity.alert("Alert", "Already disposed in the meantime.");
                	return;
                }

                // IAB is fully set up.
                Log.d(TAG, "Setup successful.");                
            }
        });
        // Called right after startSetup, not inside its callback; the controller waits on its own
        // setup flag before acting.
        BillingController.init(mActivity, mHelper);
    }
    
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    	if(mHelper == null) return false;
    	return mHelper.handleActivityResult(requestCode, resultCode, data);
    }
    
    public void onDestroy() {
        if (mHelper != null) {
        	mHelper.dispose();
        }
        // Clearing the field makes handleActivityResult return false afterwards and lets a late
        // setup callback see that the helper was disposed.
        mHelper = null;
    }
}
