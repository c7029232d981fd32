/*
 * Login request to API_LOGIN. It adds user_name and password, as given, to the base fields.
 */
package com.belvilio.sdk.entity.request;

import android.content.Context;

import com.belvilio.sdk.config.NetUrlConfig;
import com.belvilio.sdk.util.RequestParamsMap;

/** Account login with user name and password. */
public class LoginRequestData extends RequestData {

	protected String mUserName;
	protected String mPassword;

	public LoginRequestData(Context c, String userName, String password) {
		super(c);
		mUserName = userName;
		mPassword = password;
	}

	@Override
	public String getRequestUrl() {
		return NetUrlConfig.API_LOGIN;
	}

	@Override
	public RequestParamsMap buildRequestParams() {
		// The base fields go in first, then the credentials.
		RequestParamsMap params = super.buildRequestParams();
		params.put("user_name", mUserName);
		params.put("password", mPassword);
		return params;
	}
}
