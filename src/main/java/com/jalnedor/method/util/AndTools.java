/*
 * Exposes two Cordova plugin actions to the web layer. One starts a notified download through
 * UpdateManager for a URL passed from script, and the other replies with the installed package's
 * version code. execute dispatches on the action string and returns false for any other action,
 * which Cordova treats as an unknown action.
 */
package com.jalnedor.method.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.seltelio.mallapp.R;
import com.pribelix.curry.notifi.UpdateManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class AndTools extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		// AppUpdata sends no plugin result, so only getVersionCode answers the script callback.
		if (action.equals("AppUpdata")) {
			AppUpdata(args.getString(0));
		} else if (action.equals("getVersionCode")) {
			callbackContext.sendPluginResult(new PluginResult(
					PluginResult.Status.OK, getVersionCode()));
		} else {
			return false;
		}
		return true;
	}

	private boolean AppUpdata(String url) {

		UpdateManager up = new UpdateManager(cordova.getActivity(), url);
		up.messg = "\u66f4\u65b0\u4e2d...";
		up.notic = cordova.getActivity().getResources()
				.getString(R.string.app_name);
		up.showDownNotifi();

		return false;
	}

	/**
	 * Returns 0 when the package manager cannot find this app's own package.
	 */
	public int getVersionCode() {
		int versionCode = 0;
		PackageManager packageManager = cordova.getActivity().getApplicationContext().getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(cordova.getActivity().getApplicationContext().getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}
