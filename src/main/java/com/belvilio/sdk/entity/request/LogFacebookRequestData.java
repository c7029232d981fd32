/*
 * Reports one Facebook action to API_LOG_FACEBOOK. It carries the action type, the user id and a
 * numeric state, on top of the base fields.
 */
package com.belvilio.sdk.entity.request;

import android.content.Context;

import com.belvilio.sdk.config.NetUrlConfig;
import com.belvilio.sdk.util.RequestParamsMap;

/** Facebook action report: fb_state 0 when started, 1 when done. */
public class LogFacebookRequestData extends RequestData {

	protected String mFbType;
	protected String mUserId;
	protected int mFbState;

	public LogFacebookRequestData(Context c, String fbtype, String userid, int fbstate) {
		super(c);
		mFbType = fbtype;
		mUserId = userid;
		mFbState = fbstate;
	}

	@Override
	public String getRequestUrl() {
		return NetUrlConfig.API_LOG_FACEBOOK;
	}

	@Override
	public RequestParamsMap buildRequestParams() {
		RequestParamsMap params = super.buildRequestParams();
		params.put("fb_type", mFbType);
		// The int is sent as text, e.g. 1 becomes "1".
		params.put("fb_state", mFbState + "");
		params.put("user_id", mUserId);
		return params;
	}
}
