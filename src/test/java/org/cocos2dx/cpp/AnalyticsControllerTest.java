/*
 * Checks what AnalyticsController sends to Flurry: FlurryWatch, installed as a Robolectric shadow
 * of FlurryAgent, logs each logEvent and endTimedEvent call as a string and then runs
 * FlurryAgent's own code through a reflector. Each test starts the activity first so the
 * controller and Flurry are initialized, then compares the logged calls in order.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsControllerTest.FlurryWatch.class)
public class AnalyticsControllerTest {

	/** Watches the app's calls into the real Flurry SDK and hands each on to it. */
	@Implements(FlurryAgent.class)
	public static class FlurryWatch {
		/**
		 * Shared by all tests and cleared before each; parameter maps are logged through a TreeMap
		 * so their keys appear sorted.
		 */
		static final List<String> calls = new ArrayList<String>();

		@Implementation
		protected static FlurryEventRecordStatus logEvent(String name) {
			calls.add("logEvent(" + name + ")");
			// @Direct reaches the original method rather than this shadow, so forwarding does not
			// recurse.
			return reflector(Agent.class).logEvent(name);
		}

		@Implementation
		protected static FlurryEventRecordStatus logEvent(String name, Map<String, String> paras, boolean timed) {
			calls.add("logEvent(" + name + ", " + new TreeMap<String, String>(paras) + ", " + timed + ")");
			return reflector(Agent.class).logEvent(name, paras, timed);
		}

		@Implementation
		protected static void endTimedEvent(String name) {
			calls.add("endTimedEvent(" + name + ")");
			reflector(Agent.class).endTimedEvent(name);
		}

		@ForType(FlurryAgent.class)
		interface Agent {
			@Static @Direct FlurryEventRecordStatus logEvent(String name);
			@Static @Direct FlurryEventRecordStatus logEvent(String name, Map<String, String> paras, boolean timed);
			@Static @Direct void endTimedEvent(String name);
		}
	}

	@Before
	public void startApp() {
		FlurryWatch.calls.clear();
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	@Test
	public void eventsReachFlurry() {
		AnalyticsController.recording("spin");
		AnalyticsController.recording("win", "{\"coins\":50,\"line\":\"3\"}");
		AnalyticsController.recording("bad", "not json");
		// JSON values become strings in the map, e.g. 50 as "50", and text that is not JSON gives
		// an empty map; the event without parameters is missing here because it is logged only
		// after the main looper runs.
		assertEquals(Arrays.asList("logEvent(win, {coins=50, line=3}, false)", "logEvent(bad, {}, false)"), FlurryWatch.calls);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("logEvent(spin)", FlurryWatch.calls.get(2));
	}

	@Test
	public void timedEventsStartAndEndOnce() {
		// A second start of a running event and a stop of an ended or never started event log
		// nothing.
		AnalyticsController.startRecording("bonus", "{\"level\":2}");
		AnalyticsController.startRecording("bonus", "{\"level\":3}");
		AnalyticsController.stopRecording("bonus");
		AnalyticsController.stopRecording("bonus");
		AnalyticsController.stopRecording("never");
		assertEquals(Arrays.asList("logEvent(bonus, {level=2}, true)", "endTimedEvent(bonus)"), FlurryWatch.calls);
	}
}
