/*
 * Static wrapper with no state of its own; every call forwards to VungleStandIn. AdsHelper checks
 * isStarted, calls start when needed and then asks isAdPlayable; the last three methods follow the
 * Activity lifecycle.
 */
package com.belvilio.sdk.ads;

import android.content.Context;

import com.vungle.VungleStandIn;

/**
 * The Vungle wrapper: start, playable, play, and the activity lifecycle.
 */
public class VungleAdsHelper {

	/**
	 * The only placement any playAd call asks for.
	 */
	public static final String PLACEMENT = "vungle_video";

	public static boolean isStarted() {
		return VungleStandIn.isInitialized();
	}

	public static void start(Context context) {
		// The application context is passed, so no Activity is held.
		VungleStandIn.init(context.getApplicationContext());
	}

	public static boolean isAdPlayable() {
		return VungleStandIn.canPlayAd();
	}

	public static void playAd(VungleStandIn.AdListener listener) {
		VungleStandIn.playAd(PLACEMENT, listener);
	}

	public static void onResume() {
		VungleStandIn.onResume();
	}

	public static void onPause() {
		VungleStandIn.onPause();
	}

	public static void onDestroy() {
		VungleStandIn.onDestroy();
	}
}
