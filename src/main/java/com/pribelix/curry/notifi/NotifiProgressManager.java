/*
 * Takes one progress notification from an ongoing, indeterminate state to a finished state the
 * user can tap. The constructor configures the builder and adds a placeholder content intent. Each
 * setProgress call rebuilds and reposts the notification under the same ID, and complete replaces
 * the bar with a message and an intent that opens the given activity's back stack.
 */
package com.pribelix.curry.notifi;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.TaskStackBuilder;

public class NotifiProgressManager extends NotifiManager {

	public NotifiProgressManager(Context context, int ID,
			NotificationManager manager, Bitmap icon, int SmallIcon,
			String title, String msg, String toolsBarMSG) {
		super(context, ID, manager);

		builder.setLargeIcon(icon).setSmallIcon(SmallIcon).setContentText(msg)
				.setContentTitle(title).setOngoing(true).setTicker(toolsBarMSG)
				.setAutoCancel(false).setProgress(100, 0, true);

		setVoid();
	}

	public NotifiProgressManager setProgress(int pri) {
		// A negative percentage switches to an indeterminate bar. For example, 40 shows 40 of 100,
		// while -1 shows a moving bar.
		setProgress(100, pri, pri < 0);
		return this;
	}

	public NotifiProgressManager setProgress(int max, int pri,
			boolean indeterminate) {
		builder.setProgress(max, pri, indeterminate)
				.setContentInfo(pri + "%");

		manager.notify(ID, builder.build());

		return this;
	}

	public NotifiProgressManager complete(String msg,
			Class<?> sourceActivityClass, Intent resultIntent) {

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		// Adds the back stack to the resultIntent
		stackBuilder.addParentStack(sourceActivityClass);
		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// A max of 0 removes the progress bar. Clearing ongoing together with auto-cancel lets the
		// user dismiss the notification by tapping it.
		builder.setContentTitle(msg).setProgress(0, 0, false).setOngoing(false);

		builder.setContentIntent(resultPendingIntent).setAutoCancel(true);

		manager.notify(ID, builder.build());

		return this;
	}

	private void setVoid() {

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

		stackBuilder.addNextIntent(new Intent());
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(resultPendingIntent);
	}

}
