/*
 * Robolectric tests drive the AndTools Cordova plugin inside a real MainActivity. A local
 * HttpServer stands in for the update host. Each test calls execute to run a plugin action, and
 * execute captures the reported PluginResult in result. For the asynchronous update download, a
 * test then polls the notification shadow with await before asserting.
 */
package com.jalnedor.method.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.pribelix.curry.notifi.Notifi;
import com.seltelio.mallapp.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AndToolsTest {

	private final byte[] apk = new byte[50000];
	private HttpServer server;
	private String base;
	private MainActivity activity;
	private CordovaPlugin plugin;
	private PluginResult result;

	@Before
	public void start() throws Exception {
		// The fixed seed gives the same bytes on every run, so the downloaded file can be compared
		// byte for byte.
		new Random(1).nextBytes(apk);
		// Port 0 lets the system pick a free port, and base is then built from the port that was
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app.apk", x -> {
			// Sending the real length sets Content-Length, so the downloader can compute
			// percentages rather than -1.
			x.sendResponseHeaders(200, apk.length);
			x.getResponseBody().write(apk);
			x.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The web view has id 100, which MainActivityTest also relies on.
		SystemWebView view = activity.findViewById(100);
		plugin = view.getCordovaWebView().getPluginManager().getPlugin("AndTools");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void execute(String action, JSONArray args) throws JSONException {
		// The context has no web view, because sendPluginResult is overridden to keep the result
		// locally.
		plugin.execute(action, args, new CallbackContext("1", null) {
			@Override
			public void sendPluginResult(PluginResult pluginResult) {
				result = pluginResult;
			}
		});
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls for at most 200 × 50 ms = 10 s. On timeout it returns quietly and leaves the
		// failure to the assertions that follow.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
	}

	@Test
	public void versionCodeIsTheManifests() throws JSONException {
		execute("getVersionCode", new JSONArray());
		assertEquals("10000", result.getMessage());
	}

	@Test
	public void updateDownloadsApkAndOffersItsInstall() throws Exception {
		ShadowNotificationManager notes = shadowOf(Notifi.getInstance(activity).getManager());
		execute("AppUpdata", new JSONArray().put(base + "/app.apk"));
		// Notification 1 is the id UpdateManager requests. Once it drops FLAG_ONGOING_EVENT, the
		// download has completed.
		await(() -> (notes.getNotification(1).flags & Notification.FLAG_ONGOING_EVENT) == 0);
		Intent install = shadowOf(notes.getNotification(1).contentIntent).getSavedIntent();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(Paths.get(install.getData().getPath())));
	}

	@Test
	public void failedUpdateLeavesNoNotification() throws Exception {
		ShadowNotificationManager notes = shadowOf(Notifi.getInstance(activity).getManager());
		// The server has no handler for this path, so it answers 404 and the download fails.
		execute("AppUpdata", new JSONArray().put(base + "/missing.apk"));
		await(() -> notes.size() == 0);
		assertEquals(0, notes.size());
		// An action with no URL argument is expected to throw JSONException.
		assertThrows(JSONException.class, () -> execute("AppUpdata", new JSONArray()));
	}
}
