package com.belvilio.sdk.iab.google.gutils;

/** Base64 without line breaks, by android.util.Base64. */
public class Base64 {

	public static String encode(byte[] source) {
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}
}
