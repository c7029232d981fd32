package com.belvilio.sdk.ads;

import android.app.Activity;
import android.content.Context;

import com.belvilio.frame.callback.UnlockAdsCallback;
import com.belvilio.sdk.entity.request.LogAdsRequestData;
import com.belvilio.sdk.helper.LogReportHelper;
import com.vungle.VungleStandIn;

/**
 * Video ads for the game: each start and end is reported (LogReportHelper.adsReport) and handed
 * to the game's UnlockAdsCallback.
 */
public class AdsHelper {

	private static Context mContext;
	private static String mUserId;
	private static UnlockAdsCallback mCallback;

	/** Keeps the user and callback, starts Vungle on the first call; true when an ad can play. */
	public static boolean initReady(Activity act, String user_id, UnlockAdsCallback callback) {
		mContext = act.getApplicationContext();
		mUserId = user_id;
		mCallback = callback;
		if (!VungleAdsHelper.isStarted()) {
			VungleAdsHelper.start(act);
		}
		return VungleAdsHelper.isAdPlayable();
	}

	public static void showAds(Activity act, String user_id) {
		mContext = act.getApplicationContext();
		mUserId = user_id;
		VungleAdsHelper.playAd(new VungleStandIn.AdListener() {

			@Override
			public void onAdStart(String placement) {
				report(placement, LogAdsRequestData.ADS_EVENT_START, LogAdsRequestData.ADS_STATE_SUCCESS);
				if (mCallback != null) {
					mCallback.onAdsStart(placement);
				}
			}

			@Override
			public void onAdEnd(String placement, boolean completed, boolean clicked) {
				end(placement, getEndState(completed, clicked));
			}

			@Override
			public void onAdError(String placement, String reason) {
				end(placement, LogAdsRequestData.ADS_STATE_FAIL);
			}
		});
	}

	/** Clicked through beats watched; neither is closed early. */
	static int getEndState(boolean completed, boolean clicked) {
		if (clicked) {
			return LogAdsRequestData.ADS_STATE_SUCCESS_JUMPAPP;
		}
		return completed ? LogAdsRequestData.ADS_STATE_SUCCESS
				: LogAdsRequestData.ADS_STATE_SUCCESS_SHUTEARLY;
	}

	private static void end(String placement, int state) {
		report(placement, LogAdsRequestData.ADS_EVENT_END, state);
		if (mCallback != null) {
			mCallback.onAdsEnd(placement, state);
		}
	}

	private static void report(String placement, String event, int state) {
		LogReportHelper.adsReport(mContext, mUserId, LogAdsRequestData.ADS_TYPE_VUNGLE,
				placement, event, state);
	}
}
