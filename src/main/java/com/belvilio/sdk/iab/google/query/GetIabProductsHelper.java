/*
 * Runs a blocking price query for a list of product ids on an AsyncTask worker thread, then hands
 * the resulting map to an UnlockCallback. The constructor only stores the ids and the callback.
 * The query starts when execute() is called, and the answer arrives in onPostExecute.
 */
package com.belvilio.sdk.iab.google.query;

import android.content.Context;
import android.os.AsyncTask;

import com.belvilio.frame.callback.Error;
import com.belvilio.frame.callback.UnlockCallback;
import com.belvilio.sdk.config.SDKConstants;
import com.google.billing.BillingStandIn;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Asks billing for the prices of the given product ids: onSuccess(id -> price), or onError when
 * none of them is known.
 */
public class GetIabProductsHelper extends AsyncTask<Void, Void, HashMap<String, String>> {

	private ArrayList<String> mProductIds;
	private UnlockCallback<HashMap<String, String>> mCallback;

	public GetIabProductsHelper(Context context, ArrayList<String> productIds,
			UnlockCallback<HashMap<String, String>> callback) {
		mProductIds = productIds;
		mCallback = callback;
	}

	@Override
	protected HashMap<String, String> doInBackground(Void... params) {
		// BillingStandIn.queryPrices may block, and it runs here on the worker thread rather than
		// the caller's.
		return BillingStandIn.queryPrices(mProductIds);
	}

	@Override
	protected void onPostExecute(HashMap<String, String> prices) {
		// An empty map is sent as an error, never as an empty success, so onSuccess always gets at
		// least one price.
		if (prices.isEmpty()) {
			mCallback.onError(new Error(SDKConstants.NULL_FLAG, "no product found"));
		} else {
			mCallback.onSuccess(prices);
		}
	}
}
