/*
 * Checks AppActivity's billing lifecycle: with Play billing installed, setup logs success under
 * both billing tags, shows no alert, and destroying the activity unbinds the service; without it,
 * the activity shows an alert reporting the setup problem.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.android.vending.billing.PlayBillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startSetsUpBillingAndStopUnbindsIt() throws Exception {
		PlayBillingStandIn.install();
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		// Idling runs the setup callbacks queued on the main looper before the logs are read.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(ShadowLog.getLogsForTag("BillingCycle").stream().anyMatch(log -> log.msg.equals("Setup successful.")));
		assertTrue(ShadowLog.getLogsForTag("BillingController").stream().anyMatch(log -> log.msg.equals("Setup successful.")));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		controller.destroy();
		// Exactly one service connection is unbound, the one billing setup bound.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
	}

	@Test
	public void startWithoutPlayBillingAlerts() {
		// PlayBillingStandIn is not installed here, so billing setup fails.
		Robolectric.buildActivity(AppActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Alert", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Problem setting up In-app Billing: IabResult: "));
	}
}
