/*
 * Drives BillingController's static API through a real AppActivity under Robolectric, with
 * products registered on the billing service that PlayBillingStandIn installs, and checks the
 * engine calls recorded in EngineStandIn.calls. IabHelper's worker threads post results to the
 * main looper, so each test idles that looper, directly or through awaitCalls, before asserting.
 * launch(false) keeps the app's own helper and its signature check; launch(true) swaps in
 * VerifiedHelper so bought items get through.
 */
package com.tortatix.client.marketbilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation.ActivityResult;
import android.content.Context;
import android.os.Looper;

import com.android.vending.billing.PlayBillingStandIn;
import com.tortatix.client.marketbilling.util.IabHelper;
import com.tortatix.client.marketbilling.util.IabResult;

import java.time.Duration;
import java.util.Arrays;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.EngineStandIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingControllerTest {
	/**
	 * The engine call expected when a purchase or check reports no sku and no success.
	 */
	private static final String CANCELLED_OR_FAILED = "jniPurchaseCallback(, false, false)";
	private PlayBillingStandIn play;

	/** The test's own helper, behind the purchase check: it takes every signature as verified. */
	static class VerifiedHelper extends IabHelper {
		VerifiedHelper(Context context) {
			super(context, "");
		}

		@Override
		protected boolean verifyPurchase(String signedData, String signature) {
			return true;
		}
	}

	@Before
	public void installPlay() throws Exception {
		EngineStandIn.calls.clear();
		play = PlayBillingStandIn.install();
		play.addProduct("gold", "inapp", "$0.99", "Gold", "A bag of gold");
		play.addProduct("gems", "inapp", "$1.99", "Gems", "A pile of gems");
		play.addProduct("vip", "subs", "$4.99", "VIP", "A month of VIP");
	}

	/**
	 * setup takes the activity through create, start and resume; idling the main looper then runs
	 * what billing setup queued.
	 */
	private AppActivity launch(boolean behindCheck) {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		if (behindCheck) BillingController.init(activity, new VerifiedHelper(activity));
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Alternates a 10 ms sleep, letting worker threads finish, with 100 ms of main-looper time for
	 * at most 300 rounds, then requires exactly count calls, so a surplus call also fails.
	 */
	private static void awaitCalls(int count) throws InterruptedException {
		for (int i = 0; i < 300 && EngineStandIn.calls.size() < count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(count, EngineStandIn.calls.size());
	}

	private static String lastCall() {
		return EngineStandIn.calls.get(EngineStandIn.calls.size() - 1);
	}

	/**
	 * Idles so the buy intent reaches the activity, then answers the purchase screen and returns
	 * its result for tests that pass it on themselves.
	 */
	private ActivityResult buy(AppActivity activity, String sku, boolean once) {
		BillingController.purchaseItem(sku, once);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return play.answerPurchaseScreen(activity);
	}

	@Test
	public void itemDetailsGoToTheEngine() throws Exception {
		launch(false);
		// none matches no product, so its entry in the details array is null, and entries follow
		// the requested order.
		BillingController.checkItemsPurchase("gold,vip,none");
		awaitCalls(1);
		assertEquals("jniItemsDetailCallback([{\"productId\":\"gold\",\"type\":\"inapp\",\"price\":\"$0.99\",\"title\":\"Gold\","
				+ "\"description\":\"A bag of gold\"},{\"productId\":\"vip\",\"type\":\"subs\",\"price\":\"$4.99\","
				+ "\"title\":\"VIP\",\"description\":\"A month of VIP\"},null])", lastCall());
	}

	@Test
	public void unpaidPurchasesFailAndUnqueriedSkusStartNothing() throws Exception {
		AppActivity activity = launch(false);
		BillingController.checkItemsPurchase("gold,vip");
		awaitCalls(1);

		buy(activity, "gold", true);
		assertEquals("purchase_once_gold_10001", play.purchaseScreen().getStringExtra("developerPayload"));
		assertEquals(CANCELLED_OR_FAILED, lastCall());

		BillingController.purchaseItemSubscription("vip");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("subs", play.purchaseScreen().getStringExtra("type"));
		play.answerPurchaseScreen(activity);
		assertEquals(3, EngineStandIn.calls.size());
		assertEquals(CANCELLED_OR_FAILED, lastCall());

		// gems was not in the checked list, so buying it opens no new purchase screen and adds no
		// engine call.
		Object lastScreen = shadowOf(activity).getLastIntentSenderRequest();
		BillingController.purchaseItem("gems", false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertSame(lastScreen, shadowOf(activity).getLastIntentSenderRequest());
		assertEquals(3, EngineStandIn.calls.size());
	}

	@Test
	public void boughtProductFailsTheSignatureCheck() throws Exception {
		// With the app's own verification in place, both the check and a new purchase of the
		// already bought gold give only the failure call.
		play.markBought("gold", "purchase_once_gold_10001");
		AppActivity activity = launch(false);
		BillingController.checkItemsPurchase("gold");
		awaitCalls(1);
		assertEquals(CANCELLED_OR_FAILED, lastCall());

		buy(activity, "gold", true);
		assertEquals(Arrays.asList(CANCELLED_OR_FAILED, CANCELLED_OR_FAILED), EngineStandIn.calls);
	}

	@Test
	public void verifiedPurchasesAreDeliveredOrConsumed() throws Exception {
		AppActivity activity = launch(true);
		BillingController.checkItemsPurchase("gold,gems");
		awaitCalls(1);

		play.markBought("gold", "purchase_once_gold_10001");
		ActivityResult result = buy(activity, "gold", true);
		assertTrue(BillingController.handleActivityResult(BillingController.BILLING_REQUEST, result.getResultCode(), result.getResultData()));
		assertEquals("jniPurchaseCallback(gold, true, true)", lastCall());

		play.markBought("gems", "purchase_multi_gems_10001");
		// A repeatable item is consumed on a worker thread, so the test waits for the third call
		// before seeing that gems is no longer owned.
		result = buy(activity, "gems", false);
		BillingController.handleActivityResult(BillingController.BILLING_REQUEST, result.getResultCode(), result.getResultData());
		awaitCalls(3);
		assertEquals("jniPurchaseCallback(gems, false, true)", lastCall());
		assertFalse(play.owns("gems"));

		// A payload naming gold on a gems purchase is rejected at once, and the item stays owned.
		play.markBought("gems", "purchase_multi_gold_10001");
		result = buy(activity, "gems", false);
		BillingController.handleActivityResult(BillingController.BILLING_REQUEST, result.getResultCode(), result.getResultData());
		assertEquals("jniPurchaseCallback(gems, false, false)", lastCall());
		assertTrue(play.owns("gems"));
	}

	@Test
	public void restoreReportsOneTimeItemsAndConsumesTheRest() throws Exception {
		play.markBought("gold", "purchase_once_gold_10001");
		play.markBought("gems", "purchase_multi_gems_10001");
		launch(true);
		// With both items owned at launch, the check reports gold as one-time and consumes gems;
		// call 0 is the details callback.
		BillingController.checkItemsPurchase("gold,gems");
		awaitCalls(3);
		assertEquals(Arrays.asList("jniPurchaseCallback(gold, true, true)", "jniPurchaseCallback(gems, false, true)"),
				EngineStandIn.calls.subList(1, 3));
		assertTrue(play.owns("gold"));
		assertFalse(play.owns("gems"));
	}

	@Test
	public void resultMessagesKeepTheDescriptionAfterTheCode() {
		// The assertions expect the description after the code, appended in parentheses to a
		// message and used alone for a blank or null message.
		assertEquals("User cancelled", new IabResult(IabHelper.IABHELPER_USER_CANCELLED, " ").getMessage());
		assertEquals("Unable to buy item (Item not owned)", new IabResult(8, "Unable to buy item").getMessage());
		assertEquals("Unknown", new IabResult(42, null).getMessage());
	}
}
