package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.billing.PlayBillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start under Robolectric, its host (README: mvn test -Dtest=AppStart): launches AppActivity with
 * the Play billing stand-in on the device, lets billing set up, prints what the app logged and destroys it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Robolectric's log goes to standard output, so the run prints what the app logged.
		ShadowLog.stream = System.out;
		PlayBillingStandIn play = PlayBillingStandIn.install();
		play.addProduct("gold", "inapp", "$0.99", "Gold", "A bag of gold");
		play.addProduct("vip", "subs", "$4.99", "VIP", "A month of VIP");
		ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
		System.out.println("start: " + app.get().getLocalClassName() + " created");
		// Lets the bind and setup callbacks run before the app is destroyed.
		shadowOf(Looper.getMainLooper()).idle();
		// Destroying the activity unbinds the billing service through BillingCycle.
		app.destroy();
		System.out.println("start: " + app.get().getLocalClassName() + " destroyed");
	}
}
