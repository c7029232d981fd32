/*
 * Registration request with only the base RequestData fields, sent to API_INIT.
 */
package com.belvilio.sdk.entity.request;

import android.content.Context;

import com.belvilio.sdk.config.NetUrlConfig;

/** Device registration, sent once after install. */
public class InitRequestData extends RequestData {

	public InitRequestData(Context context) {
		super(context);
	}

	@Override
	public String getRequestUrl() {
		return NetUrlConfig.API_INIT;
	}
}
