package com.vungle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * STAND-IN for the Vungle ads SDK, which is not rebuilt here. After start an ad loads (posted on
 * the main looper) and stays playable until played; a play ends in what the viewer does, then the
 * next ad loads. Nothing loads before start or after destroy.
 */
public class VungleStandIn {

	public static final int WATCHED = 0;
	public static final int CLICKED = 1;
	public static final int CLOSED_EARLY = 2;

	/** The person in front of the ad: WATCHED, CLICKED or CLOSED_EARLY. */
	public interface Viewer {
		int watch(String placement);
	}

	public interface AdListener {
		void onAdStart(String placement);

		void onAdEnd(String placement, boolean completed, boolean clicked);

		void onAdError(String placement, String reason);
	}

	/** Watches every ad to its end unless told otherwise. */
	public static Viewer viewer = new Viewer() {

		@Override
		public int watch(String placement) {
			return WATCHED;
		}
	};

	private static boolean sStarted;
	private static boolean sLoaded;
	private static boolean sPaused;

	public static void init(Context context) {
		sStarted = true;
		loadAd();
	}

	public static boolean isInitialized() {
		return sStarted;
	}

	public static boolean canPlayAd() {
		return sStarted && sLoaded;
	}

	public static void playAd(String placement, AdListener listener) {
		if (!canPlayAd()) {
			listener.onAdError(placement, "no ad loaded");
			return;
		}
		sLoaded = false;
		listener.onAdStart(placement);
		int outcome = viewer.watch(placement);
		listener.onAdEnd(placement, outcome != CLOSED_EARLY, outcome == CLICKED);
		loadAd();
	}

	private static void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				sLoaded = sStarted;
			}
		});
	}

	public static void onResume() {
		sPaused = false;
	}

	public static void onPause() {
		sPaused = true;
	}

	public static boolean isPaused() {
		return sPaused;
	}

	public static void onDestroy() {
		sStarted = false;
		sLoaded = false;
	}
}
