package com.belvilio.sdk.entity.request;

import android.content.Context;

import com.belvilio.sdk.config.NetUrlConfig;

/** Device activation, sent when the login window first opens. */
public class ActiveRequestData extends RequestData {

	public ActiveRequestData(Context context) {
		super(context);
	}

	@Override
	public String getRequestUrl() {
		return NetUrlConfig.API_ACTIVE;
	}
}
