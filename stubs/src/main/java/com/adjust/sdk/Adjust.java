package com.adjust.sdk;

import java.util.UUID;

/**
 * STAND-IN for the Adjust SDK, which is not rebuilt here: sessions start on onResume and end on
 * onPause; the Adjust id is made on the first session and stays.
 */
public class Adjust {

	private static String sAdid;
	private static boolean sSessionActive;

	public static void onResume() {
		if (sAdid == null) {
			sAdid = UUID.randomUUID().toString().replace("-", "");
		}
		sSessionActive = true;
	}

	public static void onPause() {
		sSessionActive = false;
	}

	public static boolean isSessionActive() {
		return sSessionActive;
	}

	/** null until the first session. */
	public static String getAdid() {
		return sAdid;
	}
}
