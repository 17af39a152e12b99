/*
 * Hosts the app: onCreate starts analytics, Flurry and the billing cycle, purchase-screen results
 * go to the billing cycle first, and billing is torn down before the activity is destroyed.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.evvelio.machines.slotgames.R;
import com.flurry.android.FlurryAgent;
import com.tortatix.client.marketbilling.BillingCycle;

public class AppActivity extends Activity {
	private BillingCycle mBillingCycle = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsController.init(this);
		new FlurryAgent.Builder().build(this, getString(R.string.flurry_id));
		mBillingCycle = new BillingCycle(this);
		mBillingCycle.onCreate(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results that the billing cycle does not claim reach the default handling.
		if (!mBillingCycle.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		mBillingCycle.onDestroy();
		super.onDestroy();
	}

	public void alert(String title, String message) {
		// The OK button has no listener, so pressing it only dismisses the dialog.
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
