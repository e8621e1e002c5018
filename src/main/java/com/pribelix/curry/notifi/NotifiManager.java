/*
 * Base class for a single notification keyed by ID. Subclasses configure the shared builder, start
 * posts the notification under that ID, and cancel removes it.
 */
package com.pribelix.curry.notifi;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

public class NotifiManager {

	protected NotificationCompat.Builder builder;

	protected Context context;

	protected NotificationManager manager;

	protected int ID = 0x000;

	protected NotifiManager(Context context, int ID,
			NotificationManager manager) {

		this.context = context;
		this.ID = ID;
		this.manager = manager;

		builder = new NotificationCompat.Builder(context);

	}

	public void start() {
		manager.notify(ID, builder.build());
	}

	public void cancel() {
		manager.cancel(ID);
	}

}
