/*
 * Order request to API_PLACE_ORDER. It is the base fields plus every purchase field from
 * UnlockPayData, which GooglePayResultRequestData then extends.
 */
package com.belvilio.sdk.entity.request;

import android.content.Context;

import com.belvilio.sdk.config.NetUrlConfig;
import com.belvilio.sdk.entity.UnlockPayData;
import com.belvilio.sdk.util.RequestParamsMap;

/** Places an order with the portal for one purchase. */
public class PlaceOrderRequestData extends RequestData {

	protected UnlockPayData mPayData;

	public PlaceOrderRequestData(Context c, UnlockPayData payData) {
		super(c);
		mPayData = payData;
	}

	@Override
	public String getRequestUrl() {
		return NetUrlConfig.API_PLACE_ORDER;
	}

	@Override
	public RequestParamsMap buildRequestParams() {
		RequestParamsMap params = super.buildRequestParams();
		// Writes the purchase fields after the base fields.
		mPayData.putTo(params);
		return params;
	}
}
