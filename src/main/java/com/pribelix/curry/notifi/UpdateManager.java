/*
 * Downloads an APK from a URL to the app's external cache on a background thread and reports
 * progress through a NotifiProgressManager. When the download ends, that manager turns the
 * notification into one that opens the package installer, or cancels it on failure. Callers set
 * notic and messg before calling showDownNotifi, because the notification texts are read from them
 * at that moment.
 */
package com.pribelix.curry.notifi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.seltelio.mallapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {

	public String messg;

	public String notic;

	private Activity activity;

	private String url;

	public UpdateManager(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public void showDownNotifi() {
		final NotifiProgressManager progress = Notifi.getInstance(activity)
				.getProgressManager(0x001, BitmapFactory.decodeResource(
						activity.getResources(), R.drawable.icon),
						R.drawable.icon, notic, messg, messg);
		progress.start();

		new Thread() {
			@Override
			public void run() {
				File file = new File(activity.getExternalCacheDir(), "update.apk");
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url)
							.openConnection();
					long length = conn.getContentLength(), done = 0;
					// Closing both streams here, before the intent is built, makes sure the file
					// is fully written before it is offered for install.
					try (InputStream in = conn.getInputStream();
							OutputStream out = new FileOutputStream(file)) {
						byte[] buffer = new byte[8192];
						int n, pri = 0;
						while ((n = in.read(buffer)) > 0) {
							out.write(buffer, 0, n);
							done += n;
							// The percentage is reported only when it changes. For a 50000-byte
							// body and a first read of 8192 bytes, it is 819200 / 50000 = 16. With
							// no Content-Length, it stays at -1 and is sent once.
							int now = length > 0 ? (int) (done * 100 / length) : -1;
							if (now != pri) {
								progress.setProgress(pri = now);
							}
						}
					}
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file),
							"application/vnd.android.package-archive");
					progress.complete(notic, activity.getClass(), intent);
				} catch (IOException e) {
					// This also catches HTTP error statuses, because getInputStream throws for
					// them.
					progress.cancel();
				}
			}
		}.start();
	}
}
