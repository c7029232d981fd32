package com.belvilio.frame.callback;

/**
 * Video ad events. adsState is one of LogAdsRequestData.ADS_STATE_*.
 */
public interface UnlockAdsCallback {

	void onAdsStart(String adsPosition);

	void onAdsEnd(String adsPosition, int adsState);
}
