/*
 * Shows short toasts, either from text given directly or from a string resource found by its name.
 */
package com.belvilio.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showByResName(Context context, String stringName) {
		show(context, context.getString(ResourceUtil.getStringIdentifer(context, stringName)));
	}
}
