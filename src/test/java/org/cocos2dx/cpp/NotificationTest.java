/*
 * Checks under Robolectric that asking twice for the bonus-full notification leaves one wake-up
 * alarm about an hour ahead. It also checks that firing that alarm twice leaves one posted
 * notification, with the app's icon, title and text, that opens AppActivity.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.evvelio.machines.slotgames.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	@Test
	public void bonusAlarmPostsOneNotificationOpeningTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Taken before scheduling, so the trigger time minus start is at least the intended delay.
		long start = System.currentTimeMillis();
		AlarmNotifyManager.bonusIsFullNotify(app);
		// The count of 1 below requires this second call not to add another alarm.
		AlarmNotifyManager.bonusIsFullNotify(app);
		List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		assertEquals(1, alarms.size());
		assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).getType());
		long delay = alarms.get(0).getTriggerAtMs() - start;
		// One hour is 3600000 ms, and the upper bound allows 60 s of slack; a trigger at
		// start+3600050 gives delay 3600050, which passes.
		assertTrue(delay >= 3600000 && delay < 3660000);

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 2; i++) {
			alarms.get(0).operation.send();
			// Runs work posted to the main thread by the alarm's target before anything is
			// checked.
			shadowOf(Looper.getMainLooper()).idle();
		}
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals(R.drawable.icon, notification.icon);
		assertEquals("Slot Games", notification.tickerText.toString());
		assertEquals("Slot Games", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(R.string.notify_info), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(AppActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
