/*
 * Stand-in for the game engine's C++ side, which receives BillingController's two native callbacks through
 * JNI. This Robolectric shadow, named in robolectric.properties, runs in place of each native method: it
 * keeps the call's arguments for the tests to read, and prints them.
 */
package org.cocos2dx.cpp;

import com.tortatix.client.marketbilling.BillingController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BillingController.class)
public class EngineStandIn {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	@Implementation
	protected static void jniItemsDetailCallback(String itemsDetailJson) {
		record("jniItemsDetailCallback(" + itemsDetailJson + ")");
	}

	@Implementation
	protected static void jniPurchaseCallback(String sku, boolean isResume, boolean isPurchaseSuccess) {
		record("jniPurchaseCallback(" + sku + ", " + isResume + ", " + isPurchaseSuccess + ")");
	}

	private static void record(String call) {
		System.out.println("engine: " + call);
		calls.add(call);
	}
}
