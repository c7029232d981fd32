package com.belvilio.sdk.util;

import android.content.Context;

import com.belvilio.sdk.helper.MetadataHelper;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters, kept sorted by key. The sign is an MD5 over the sorted parameters and the
 * game's key (meta-data unlock_game_key); a null value is sent as "".
 */
public class RequestParamsMap extends TreeMap<String, String> {

	@Override
	public String put(String key, String value) {
		return super.put(key, value == null ? "" : value);
	}

	/** k1=v1&k2=v2, not encoded */
	@Override
	public String toString() {
		return join(false);
	}

	public String getURLEncodeStr() {
		return join(true);
	}

	/** MD5(k1=v1&k2=v2...&key=gamekey), without a "sign" entry */
	public String getSign(Context context) {
		return md5(join(false) + "&key=" + MetadataHelper.getUnlockGameKey(context));
	}

	/** The other form: MD5 of the values alone, in key order, then the game key */
	public String getOtherSign(Context context) {
		StringBuilder sb = new StringBuilder();
		for (String value : values()) {
			sb.append(value);
		}
		return md5(sb + MetadataHelper.getUnlockGameKey(context));
	}

	public String getSignAndURLEncodeStr(Context context) {
		put("sign", getSign(context));
		return getURLEncodeStr();
	}

	private String join(boolean encode) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(e.getKey()).append('=')
						.append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
