/*
 * Checks two things. Push extras given to MainActivity's launch intent reach the launch page as
 * query parameters, and the WeChat callback activity closes as soon as it is created.
 */
package com.seltelio.mallapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.seltelio.mallapp.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startLoadsLaunchPageWithPushInfo() {
		Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("action", "goods").putExtra("params", "7").putExtra("content", "sale");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, push).setup().get();
		WebView view = activity.findViewById(100);
		// The extras are expected in the order action, params, content, appended to the bundled
		// index page.
		assertEquals("file:///android_asset/www/index.html?action=goods&params=7&content=sale",
				shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void weChatCallbackCloses() {
		// isFinishing is true right after setup only if finish was called during creation.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}
}
