package com.belvilio.sdk.util;

import android.util.Log;

/**
 * Log lines that are always printed, whatever the debug switch says.
 */
public class BlackLog {

	private static final String TAG = "UnlockBlack";

	public static void showLogE(String msg) {
		Log.e(TAG, msg);
	}

	public static void showLogI(String msg) {
		Log.i(TAG, msg);
	}
}
