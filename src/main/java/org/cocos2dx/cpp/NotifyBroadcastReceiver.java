/*
 * Handles the "notify_bonus_is_full_receiver" broadcast by posting a system notification showing
 * the app name and the notify_info text. Tapping it opens org.cocos2dx.cpp.AppActivity the way a
 * launcher tap would. showNotification is static, so other code can call it directly with any
 * Context.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvelio.machines.slotgames.R;

public class NotifyBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Any other action is ignored.
		if(intent.getAction().equals("notify_bonus_is_full_receiver")){
			intent.getExtras();
			showNotification(context);
		}
	}
	
	public static void showNotification(Context context) {
		try {
			Notification notification = new Notification(
					R.drawable.icon, context.getString(R.string.app_name),
					System.currentTimeMillis());
			// 设置默认声音、震动和灯光
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			// Plain assignment clears any other flags; auto-cancel removes the notification once
			// it is tapped.
			notification.flags = Notification.FLAG_AUTO_CANCEL;

			// 设置通知显示的参数
			Intent mainIntent = new Intent(Intent.ACTION_MAIN);
			mainIntent
					.setClassName(context, "org.cocos2dx.cpp.AppActivity");
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// NEW_TASK is required to start an activity from a receiver's non-activity context,
			// and RESET_TASK_IF_NEEDED with MAIN/LAUNCHER brings an existing app task forward
			// instead of stacking a new one.
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			PendingIntent contentIntent = PendingIntent.getActivity(context,
					0, mainIntent, 0);
			notification.setLatestEventInfo(context, context.getString(R.string.app_name),
					context.getString(R.string.notify_info), contentIntent);

			// 获取系统通知管理器
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// 显示通知
			notificationManager.notify(R.string.app_name, notification);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
