package com.belvilio.sdk.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the game's settings from the manifest's application meta-data.
 */
public class MetadataHelper {

	public static String getUnlockGameId(Context context) {
		return getMetaData(context, "unlock_game_id");
	}

	public static String getUnlockGameKey(Context context) {
		return getMetaData(context, "unlock_game_key");
	}

	/** A value that looks like a number comes back as an Integer, so it is read as an Object. */
	private static String getMetaData(Context context, String name) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(name);
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
