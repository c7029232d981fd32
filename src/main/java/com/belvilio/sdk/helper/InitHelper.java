/*
 * Startup and first-activation helpers. init sends the init request on a background thread only
 * while the FirstGame flag is missing or true, and clears the flag once the response reports
 * success. On every call, init also resets AutoLoginComplete, stores the SDK version and logs the
 * Facebook key hash. active follows the same once-only pattern with the FirstLogin flag and the
 * activation request. Because each flag is cleared only after success, a failed request is retried
 * the next time the method runs.
 */
package com.belvilio.sdk.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.entity.request.ActiveRequestData;
import com.belvilio.sdk.entity.request.InitRequestData;
import com.belvilio.sdk.entity.response.InitResponseData;
import com.belvilio.sdk.facebook.utils.FbKeystoreUtil;
import com.belvilio.sdk.util.BlackLog;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.NetworkUtil;
import com.belvilio.sdk.util.SharedPreTools;

import org.json.JSONException;
import org.json.JSONObject;

public class InitHelper {
	public static void init(final Context context) {

		// A missing key defaults to true, so a fresh install counts as the first run.
		boolean isFirst = SharedPreTools.getBoolean(context,
				"FirstGame", true);
		// The request is constructed on the calling thread; only the network call runs on the
		// background thread.
		final InitRequestData initRequestData = new InitRequestData(context);
		if (isFirst) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					Logger.d("init the device is called");
					String result = NetworkUtil.doRequest(initRequestData);
					final InitResponseData initResponseData = new InitResponseData(
							result);
					// The flag is cleared only on success, so a network or server failure leaves
					// it true and the next init sends the request again.
					if (initResponseData.isSuccess()) {
						// 记录已注册成功，不需要再注册
						SharedPreTools.putBoolean(context, "FirstGame",
								false);
					}

				}
			}).start();
		}

		// Runs on every init, whether or not the request was sent, and may finish before the
		// background request returns.
		SharedPreTools.putBoolean(context, "AutoLoginComplete", false);//开启游戏时，进行自动登录状态的复位

        // 保存 newest sdk version 至 sp
        putSdkVersionToSp(context);

        BlackLog.showLogI("KeyHashes = " + FbKeystoreUtil.getKeyHashes(context));
	}

	/**
	 * 设备激活接口，独立调用
	 * 
	 */
	public static void active(final Context context) {
		boolean isFirst = SharedPreTools.getBoolean(context,
				"FirstLogin", true);
		// Once a success has cleared FirstLogin, later calls only log and send nothing.
		if (isFirst) {
			Logger.d("active the device is called");
			final ActiveRequestData activeRequestData = new ActiveRequestData(
					context);
			new Thread(new Runnable() {
				@Override
				public void run() {
					String result = NetworkUtil.doRequest(activeRequestData);
					try {
						// An empty or non-JSON reply throws JSONException, which is caught and
						// printed, leaving FirstLogin true for another attempt.
						final JSONObject openJson = new JSONObject(result);
						// A reply without "state" defaults to 0, so only an explicit state of 1
						// counts as activated.
						int state = openJson.optInt("state", 0);
						if (state == 1) {
							// 记录是否已激活，不再激活
							SharedPreTools.putBoolean(context,
									"FirstLogin", false);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}).start();

		} else {

			BlackLog.showLogE("非应用安装后首次拉起登录窗口，不调用 Active接口");
		}
	}


    /**
     * 保存当前SDK的版本号至SP中
     */
    private static void putSdkVersionToSp(Context context) {
        // MODE_PRIVATE keeps this preferences file readable only by this app.
        SharedPreferences hotfixSp = context.getSharedPreferences("HotfixConfig", Context.MODE_PRIVATE);
        // commit() writes synchronously and returns whether it succeeded. The value matches the
        // sdk_ver sent in requests.
        boolean result = hotfixSp.edit()
                .putInt("NewestSdkVersion", Unlock.SDK_VERSION)
                .commit();
        // The log line appears only when commit reports that the write succeeded.
        if (result) {
            BlackLog.showLogE("SdkVersion put success -> " + Unlock.SDK_VERSION);
        }
    }

}
