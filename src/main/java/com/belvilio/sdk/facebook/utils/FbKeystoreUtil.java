package com.belvilio.sdk.facebook.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

public class FbKeystoreUtil {

	/**
	 * The key hashes Facebook asks for: Base64 of the SHA-1 of each of the app's signing
	 * certificates, comma-separated; "" when they can't be read.
	 */
	public static String getKeyHashes(Context context) {
		StringBuilder sb = new StringBuilder();
		try {
			Signature[] signatures = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			for (Signature signature : signatures == null ? new Signature[0] : signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA-1");
				md.update(signature.toByteArray());
				sb.append(sb.length() > 0 ? "," : "")
						.append(Base64.encodeToString(md.digest(), Base64.NO_WRAP));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
