/*
 * Reports a finished Google purchase to the pay-callback URL. The purchase fields come from
 * PlaceOrderRequestData; the portal order id, purchase JSON and signature are added on top. The
 * getters let PayResultDbHelper store a rejected result.
 */
package com.belvilio.sdk.entity.request;

import android.content.Context;

import com.belvilio.sdk.config.NetUrlConfig;
import com.belvilio.sdk.entity.UnlockPayData;
import com.belvilio.sdk.util.RequestParamsMap;

/**
 * A Google purchase handed to the portal: the portal's order id, the purchase's original JSON
 * and its signature, with the purchase fields.
 */
public class GooglePayResultRequestData extends PlaceOrderRequestData {

	/**
	 * Portal order id from place-order, sent back under the key "order".
	 */
	private String mOrder_id;
	private String mOriginal_json;
	private String mPurchase_signature;

	public GooglePayResultRequestData(Context c, UnlockPayData payData, String order_id,
			String original_json, String purchase_signature) {
		super(c, payData);
		mOrder_id = order_id;
		mOriginal_json = original_json;
		mPurchase_signature = purchase_signature;
	}

	@Override
	public String getRequestUrl() {
		return NetUrlConfig.API_PAY_CALLBACK;
	}

	@Override
	public RequestParamsMap buildRequestParams() {
		// The base and purchase fields come first, from PlaceOrderRequestData.
		RequestParamsMap params = super.buildRequestParams();
		params.put("order", mOrder_id);
		params.put("inapp_purchase_data", mOriginal_json);
		params.put("purchase_signature", mPurchase_signature);
		return params;
	}

	public String getOrder_id() {
		return mOrder_id;
	}

	public String getOriginal_json() {
		return mOriginal_json;
	}

	public String getPurchase_signature() {
		return mPurchase_signature;
	}
}
