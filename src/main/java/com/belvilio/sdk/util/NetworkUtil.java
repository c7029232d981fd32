/*
 * Posts form-encoded requests over HttpURLConnection and turns the reply into the callback answers
 * used across the SDK. doRequest makes the blocking round trip and folds every failure, whether a
 * non-200 status or any exception, into an empty string. doRequestAsync runs doRequest through
 * UnlockAsyncTask and parses a non-empty body as ResponseData, so an empty string is the only
 * failure signal passed between the two.
 */
package com.belvilio.sdk.util;

import android.text.TextUtils;

import com.belvilio.frame.callback.UnlockCallback;
import com.belvilio.sdk.config.SDKConstants;
import com.belvilio.sdk.entity.request.RequestData;
import com.belvilio.sdk.entity.response.ResponseData;
import com.belvilio.sdk.execute.UnlockAsyncTask;
import com.belvilio.sdk.execute.UnlockExecuteCallback;
import com.belvilio.sdk.execute.UnlockRunnable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtil {

	/**
	 * Sends the request's signed, encoded params to its URL and returns the body; "" on any
	 * failure. Blocks: call it off the main thread.
	 */
	public static String doRequest(RequestData request) {
		HttpURLConnection conn = null;
		try {
			Logger.d("doRequest -> " + request.getRequestUrl());
			conn = (HttpURLConnection) new URL(request.getRequestUrl()).openConnection();
			conn.setRequestMethod(request.getRequestMethod());
			conn.setConnectTimeout(SDKConstants.TIME_OUT);
			conn.setReadTimeout(SDKConstants.TIME_OUT);
			// Output must be enabled before getOutputStream, because the params travel in the body
			// rather than in the URL.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os = conn.getOutputStream();
			os.write(request.getEncodedRequestParams().getBytes("UTF-8"));
			os.close();
			// Returns before reading anything, so callers cannot tell a non-200 status from a
			// network failure: both give "".
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Copies the body 4096 bytes at a time until read returns -1 at the end of the stream.
			for (int n; (n = is.read(buf)) != -1;) {
				bos.write(buf, 0, n);
			}
			is.close();
			String result = bos.toString("UTF-8");
			Logger.d("doRequest <- " + result);
			return result;
		} catch (Exception e) {
			BlackLog.showLogE("doRequest failed: " + e);
			return "";
		} finally {
			// The finally block runs on every path, including both early returns and the catch, so
			// the connection is always released.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * doRequest off the main thread; on it, state 1 gives onSuccess, another state or an empty
	 * body (SDKConstants.NULL_ERR) onError.
	 */
	public static void doRequestAsync(final RequestData request,
			final UnlockCallback<ResponseData> callback) {
		new UnlockAsyncTask<String>().start(new UnlockRunnable<String>() {

			@Override
			public String run() {
				return doRequest(request);
			}
		}, new UnlockExecuteCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// A failed request and a genuinely empty reply both arrive here as "", and both
				// become NULL_ERR without any parsing.
				if (TextUtils.isEmpty(result)) {
					callback.onError(SDKConstants.NULL_ERR);
					return;
				}
				ResponseData responseData = new ResponseData(result);
				if (responseData.isSuccess()) {
					callback.onSuccess(responseData);
				} else {
					callback.onError(responseData.getError());
				}
			}

			@Override
			public void onCancel() {
				callback.onCancel();
			}
		});
	}
}
