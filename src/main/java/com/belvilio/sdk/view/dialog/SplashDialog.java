package com.belvilio.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.belvilio.sdk.util.ResourceUtil;

/**
 * The splash shown at game start, in a landscape or a portrait look.
 */
public class SplashDialog extends Dialog {

	public SplashDialog(Context context, boolean isLandscape, int themeId) {
		super(context, themeId);
		setCancelable(false);
		setContentView(ResourceUtil.getLayoutIdentifier(context,
				isLandscape ? "unlock_layout_splash_landscape" : "unlock_layout_splash_portrait"));
	}
}
