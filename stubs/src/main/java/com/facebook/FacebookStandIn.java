package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * STAND-IN for Facebook's SDK (its start, app events, and the invite, like and share dialogs):
 * Facebook's service is not rebuilt here. It answers on the calling thread from what it is given:
 * a share gets a post id made for it, a like toggles the page's liked state, an invite completes
 * with its link, and content without its link or photo is refused.
 */
public class FacebookStandIn {

	public static final int ERROR_NOT_INITIALIZED = 1;
	public static final int ERROR_NO_CONTENT = 2;

	/** What a dialog answers. */
	public interface Callback {
		void onSuccess(Bundle result);

		void onCancel();

		void onError(int code, String description);
	}

	private static boolean sInitialized;
	private static Activity sHostActivity;
	private static boolean sAppActive;
	private static int sPostCount;
	private static final Set<String> sLikedPages = new HashSet<String>();

	public static void sdkInitialize(Context context) {
		sInitialized = true;
	}

	/** The activity that hosts the dialogs. */
	public static void onCreate(Activity act) {
		sHostActivity = act;
	}

	public static Activity getHostActivity() {
		return sHostActivity;
	}

	/** App events: the app is in front between activateApp and deactivateApp. */
	public static void activateApp(Activity act) {
		sAppActive = true;
	}

	public static void deactivateApp(Activity act) {
		sAppActive = false;
	}

	public static boolean isAppActive() {
		return sAppActive;
	}

	public static void invite(String appLinkUrl, String previewImageUrl, String promotionText,
			String promotionCode, Callback callback) {
		if (refused(appLinkUrl, callback)) {
			return;
		}
		Bundle result = new Bundle();
		result.putBoolean("didComplete", true);
		result.putString("appLinkUrl", appLinkUrl);
		callback.onSuccess(result);
	}

	public static void like(String pageUrl, Callback callback) {
		if (refused(pageUrl, callback)) {
			return;
		}
		boolean liked = sLikedPages.add(pageUrl);
		if (!liked) {
			sLikedPages.remove(pageUrl);
		}
		Bundle result = new Bundle();
		result.putBoolean("objectIsLiked", liked);
		result.putString("completionGesture", liked ? "like" : "unlike");
		callback.onSuccess(result);
	}

	public static void shareLink(String contentUrl, Callback callback) {
		if (!refused(contentUrl, callback)) {
			post(callback);
		}
	}

	public static void sharePhoto(Bitmap photo, Callback callback) {
		if (!refused(photo == null ? null : "photo", callback)) {
			post(callback);
		}
	}

	private static void post(Callback callback) {
		Bundle result = new Bundle();
		result.putString("postId", "post_" + (++sPostCount) + "_" + System.currentTimeMillis());
		callback.onSuccess(result);
	}

	private static boolean refused(String content, Callback callback) {
		if (!sInitialized) {
			callback.onError(ERROR_NOT_INITIALIZED, "Facebook SDK is not initialized");
		} else if (TextUtils.isEmpty(content)) {
			callback.onError(ERROR_NO_CONTENT, "the content has no link or photo");
		} else {
			return false;
		}
		return true;
	}
}
