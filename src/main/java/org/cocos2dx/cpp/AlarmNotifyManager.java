package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AlarmNotifyManager {
	public static void bonusIsFullNotify(Context mContext) {
		AlarmManager localAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		// This is one hour from now, in wall-clock milliseconds (60 * 60 * 1000 = 3,600,000).
		long triggerAtTime= 60 *60*1000 + System.currentTimeMillis();

		int mPendingId = 0;
		try {
			Intent localIntent = new Intent("notify_bonus_is_full_receiver");
			Bundle localBundle = new Bundle();
			
			int id = 1111;
			localBundle.putInt("id", id);
			localIntent.putExtras(localBundle);
			
			// The request code 1111 and the action are fixed, so every call yields the same
			// PendingIntent. Calling again replaces the pending alarm instead of adding a second
			// one.
			PendingIntent localPendingIntent = PendingIntent.getBroadcast(mContext, id, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Type 0 is AlarmManager.RTC_WAKEUP, which matches the currentTimeMillis-based trigger
			// time.
			localAlarmManager.set(mPendingId, triggerAtTime, localPendingIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
