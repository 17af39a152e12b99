/*
 * Sets a one-shot alarm an hour ahead that broadcasts the "notify_bonus_is_full_receiver" action,
 * the action NotifyBroadcastReceiver checks for before posting its notification.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AlarmNotifyManager {
	public static void bonusIsFullNotify(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// This is one hour from now, in wall-clock milliseconds.
		long triggerAtTime= AlarmManager.INTERVAL_HOUR + System.currentTimeMillis();

		try {
			Intent intent = new Intent("notify_bonus_is_full_receiver");
			Bundle bundle = new Bundle();
			
			int id = 1111;
			bundle.putInt("id", id);
			intent.putExtras(bundle);
			
			// The fixed request code 1111 with FLAG_UPDATE_CURRENT makes repeat calls match the
			// same PendingIntent, so the alarm is replaced rather than added.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// RTC_WAKEUP matches the currentTimeMillis-based trigger time.
			alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
		} catch (Exception e) {
			// On any failure the exception is only printed and no alarm is set.
			e.printStackTrace();
		}
	}
}
