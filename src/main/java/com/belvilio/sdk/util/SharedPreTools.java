/*
 * Reads and writes boolean and string flags in a single private preferences file named by
 * SDKConstants.UNLOCK_GAME_SDK. Every call fetches the file again through getSp.
 */
package com.belvilio.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvilio.sdk.config.SDKConstants;

/**
 * The SDK's flags, kept in its own preferences file.
 */
public class SharedPreTools {

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(SDKConstants.UNLOCK_GAME_SDK, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getSp(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit writes synchronously, so the flag is already stored when the call returns.
		getSp(context).edit().putBoolean(key, value).commit();
	}

	public static String getString(Context context, String key) {
		// A key that was never written reads as "", not null.
		return getSp(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		getSp(context).edit().putString(key, value).commit();
	}
}
