package com.belvilio.sdk.entity.response;

import com.belvilio.frame.callback.Error;
import com.belvilio.sdk.config.SDKConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The portal's answer: {"state":..,"message":..,"data":..}. State 1 is success; an answer that
 * is not JSON counts as SDKConstants.NULL_FLAG.
 */
public class ResponseData {

	protected int mState;
	protected String mMessage;
	protected Object mData;

	public ResponseData(String result) {
		try {
			JSONObject json = new JSONObject(result);
			mState = json.optInt(SDKConstants._STATE, 0);
			mMessage = json.optString(SDKConstants._MSG, "");
			mData = json.opt(SDKConstants._DATA);
		} catch (JSONException e) {
			mState = SDKConstants.NULL_FLAG;
			mMessage = "bad response: " + result;
		}
	}

	public boolean isSuccess() {
		return mState == SDKConstants.STATE_SUCCESS;
	}

	/** The data part as a string ("" when absent). */
	public String getData() {
		return mData == null ? "" : mData.toString();
	}

	/** One field of the data object, "" when absent. */
	public String getDataValue(String key) {
		return mData instanceof JSONObject ? ((JSONObject) mData).optString(key, "") : "";
	}

	public Error getError() {
		return new Error(mState, mMessage);
	}
}
