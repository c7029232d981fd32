package com.belvilio.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.belvilio.sdk.config.SDKConstants;

import java.net.NetworkInterface;
import java.util.UUID;

/**
 * Device fields sent with every request. A field the device will not give is "".
 */
public class DeviceUtil {

	/** Made once and kept, so the portal sees the same device on every start. */
	public static String getUuId(Context context) {
		String uuid = SharedPreTools.getString(context, SDKConstants.FILENAME_SDK_DEVICEID);
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			SharedPreTools.putString(context, SDKConstants.FILENAME_SDK_DEVICEID, uuid);
		}
		return uuid;
	}

	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getImei();
			return imei == null ? "" : imei;
		} catch (Exception e) { // no READ_PHONE_STATE, or no phone
			return "";
		}
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getMac() {
		try {
			NetworkInterface nif = NetworkInterface.getByName("wlan0");
			byte[] mac = nif == null ? null : nif.getHardwareAddress();
			if (mac == null) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getNetworkName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info == null ? "" : info.getTypeName();
	}

	/** The advertising id comes from Google Play services, which the SDK does not bundle. */
	public static String getGoogleAdId(Context context) {
		return "";
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
}
