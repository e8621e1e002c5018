/*
 * Holds one process-wide wrapper around the system NotificationManager, created from the first
 * Context passed to getInstance, so later contexts are ignored. It can cancel all of the app's
 * notifications or create progress notifications that share this manager and context.
 */
package com.pribelix.curry.notifi;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

public class Notifi {
	
	private static Notifi notifi;
	
	private NotificationManager manager;
	
	private Context context;
	
	private Notifi(Context context){
		this.context=context;
		manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public NotificationManager getManager() {
		return manager;
	}
	
	public static Notifi getInstance(Context context){
		if (notifi==null) {
			notifi=new Notifi(context);
		}
		return notifi;
	}
	
	public Notifi dismiss(){
		manager.cancelAll();
		return this;
	}
	
	public NotifiProgressManager getProgressManager(int ID, Bitmap icon,
			int SmallIcon, String title, String msg, String toolsBarMSG){
		return new NotifiProgressManager(context, ID, manager, icon, SmallIcon, title, msg, toolsBarMSG);
	}

}
