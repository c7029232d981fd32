/*
 * Handles a payment in two stages. First the purchase is placed as an order with the portal. If
 * the answer has a pay_url, the browser opens the ThirdPayRequestData URL. Otherwise Google
 * billing buys third_goods_id under the portal's order id, and the purchase is reported back in a
 * GooglePayResultRequestData. If the portal rejects that report, the result is saved in
 * PayResultDbHelper before the error reaches the game. Network errors and cancels at either
 * request pass straight to the game's callback through Answer; init must have connected billing
 * first.
 */
package com.belvilio.sdk.iab;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvilio.frame.callback.Error;
import com.belvilio.frame.callback.UnlockCallback;
import com.belvilio.sdk.config.SDKConstants;
import com.belvilio.sdk.entity.UnlockPayData;
import com.belvilio.sdk.entity.request.GooglePayResultRequestData;
import com.belvilio.sdk.entity.request.PlaceOrderRequestData;
import com.belvilio.sdk.entity.request.ThirdPayRequestData;
import com.belvilio.sdk.entity.response.ResponseData;
import com.belvilio.sdk.helper.OpenUrlHelper;
import com.belvilio.sdk.iab.google.PayResultDbHelper;
import com.belvilio.sdk.util.NetworkUtil;
import com.google.billing.BillingStandIn;

/**
 * Payment: the order is placed with the portal, then paid on the third-party page the portal
 * names, or with Google billing, whose purchase goes back to the portal.
 */
public class IabApi {

	/**
	 * Made on the first getInstance call; synchronized, so two threads get the same instance.
	 */
	private static IabApi sInstance;

	public static synchronized IabApi getInstance() {
		if (sInstance == null) {
			sInstance = new IabApi();
		}
		return sInstance;
	}

	/** Connects to billing. */
	public void init(Context context) {
		BillingStandIn.connect(context);
	}

	public void pay(final Activity act, String user_id, String money, String money_type,
			String game_name, String server_id, String server_name, String role_id,
			String role_name, String role_level, String goods_id, String goods_name,
			String goods_desc, String third_goods_id, String third_goods_name,
			String cp_trade_sn, String ext_data, boolean isGameCurrency,
			final UnlockCallback<String> callback) {
		final UnlockPayData payData = new UnlockPayData(user_id, money, money_type, game_name,
				server_id, server_name, role_id, role_name, role_level, goods_id, goods_name,
				goods_desc, third_goods_id, third_goods_name, cp_trade_sn, ext_data,
				isGameCurrency);
		NetworkUtil.doRequestAsync(new PlaceOrderRequestData(act, payData),
				new Answer(callback) {

					@Override
					public void onSuccess(ResponseData data) {
						// getDataValue gives "" for a missing key, and isEmpty also covers null.
						// So an answer without pay_url, e.g. {"state":1,"data":{"order":"A1"}},
						// takes the Google path.
						String payUrl = data.getDataValue(SDKConstants._PAY_URL);
						if (TextUtils.isEmpty(payUrl)) {
							// The portal's order id, or "" if the answer lacked one.
							googlePay(act, payData, data.getDataValue(SDKConstants._ORDER), callback);
						} else { // paid on the third-party page; the flow ends here
							OpenUrlHelper.openUrl(act,
									new ThirdPayRequestData(act, payData, payUrl).getRequestUrl());
						}
					}
				});
	}

	private void googlePay(final Activity act, final UnlockPayData payData, final String orderId,
			final UnlockCallback<String> callback) {
		// The portal order id goes to billing along with the product.
		BillingStandIn.buy(act, payData.third_goods_id, orderId,
				new BillingStandIn.PurchaseListener() {

					@Override
					public void onPurchased(BillingStandIn.Purchase purchase) {
						// Built before sending so the error branch can store the same object.
						final GooglePayResultRequestData result = new GooglePayResultRequestData(
								act, payData, orderId, purchase.originalJson, purchase.signature);
						NetworkUtil.doRequestAsync(result, new Answer(callback) {

							@Override
							public void onSuccess(ResponseData data) {
								// The game receives the portal's order id, not the purchase JSON.
								callback.onSuccess(orderId);
							}

							@Override
							public void onError(Error error) {
								// Saved before the game hears of the error, so a rejected purchase
								// stays on record even if the game's handler throws.
								new PayResultDbHelper(act).save(result);
								callback.onError(error);
							}
						});
					}

					@Override
					public void onCancelled() {
						callback.onCancel();
					}

					@Override
					public void onError(String message) {
						// Billing errors carry only a message, so the state is 0.
						callback.onError(new Error(0, message));
					}
				});
	}

	/** Hands error and cancel on to the game's callback. */
	private static abstract class Answer implements UnlockCallback<ResponseData> {

		/**
		 * The game's callback; subclasses add onSuccess.
		 */
		private UnlockCallback<String> mCallback;

		Answer(UnlockCallback<String> callback) {
			mCallback = callback;
		}

		@Override
		public void onError(Error error) {
			mCallback.onError(error);
		}

		@Override
		public void onCancel() {
			mCallback.onCancel();
		}
	}
}
