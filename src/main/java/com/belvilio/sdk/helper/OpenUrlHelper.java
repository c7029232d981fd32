package com.belvilio.sdk.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenUrlHelper {

	/** Opens the url in whatever app views it, usually the browser. */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
