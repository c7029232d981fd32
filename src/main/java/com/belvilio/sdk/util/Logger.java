package com.belvilio.sdk.util;

import android.util.Log;

import com.belvilio.UnlockSDK;

/**
 * Debug log: prints only while UnlockSDK.setDebug(true).
 */
public class Logger {

	private static final String TAG = "UnlockSDK";

	public static void d(String msg) {
		if (UnlockSDK.isDebug()) {
			Log.d(TAG, msg);
		}
	}
}
