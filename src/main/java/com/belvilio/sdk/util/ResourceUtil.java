/*
 * Finds resource ids by type and name in the running app's package, so layouts, views, strings,
 * drawables and styles are all looked up at run time. Each public method only fixes the type
 * string passed to the shared lookup.
 */
package com.belvilio.sdk.util;

import android.content.Context;

/**
 * Resource ids looked up by name, so the SDK's resources work inside the game's package.
 */
public class ResourceUtil {

	private static int getIdentifier(Context context, String name, String type) {
		// Resources.getIdentifier returns 0 when no resource has that name and type; the methods
		// here pass that 0 on as it is.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutIdentifier(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getIdIdentifier(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getStringIdentifer(Context context, String name) {
		return getIdentifier(context, name, "string");
	}

	public static int getDrawableIdentifer(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getStyleIdentifer(Context context, String name) {
		return getIdentifier(context, name, "style");
	}
}
