/*
 * The SDK's Facebook calls, each a static method over FacebookStandIn. A dialog's answer goes to
 * an Answer subclass. It turns the Bundle on success into FbInviteResult, FbLikeResult or
 * FbShareResult, and turns a cancel or an error into FbICallback.onCancel or onError with an
 * FbError. The three lifecycle methods pair onResume with activateApp and onStop with
 * deactivateApp. init passes only the application context.
 */
package com.belvilio.sdk.facebook;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.belvilio.sdk.facebook.callbacks.FbICallback;
import com.belvilio.sdk.facebook.entity.FbError;
import com.belvilio.sdk.facebook.entity.FbInviteResult;
import com.belvilio.sdk.facebook.entity.FbLikeResult;
import com.belvilio.sdk.facebook.entity.FbShareResult;
import com.facebook.FacebookStandIn;

/**
 * The SDK's one door to Facebook: each dialog's answer is turned into the Fb* result types.
 */
public class UnlockFbApi {

	public static void init(Context context) {
		FacebookStandIn.sdkInitialize(context.getApplicationContext());
	}

	public static void appInvite(Context context, String appLinkUrl, String previewImageUrl,
			String promotionText, String promotionCode, final FbICallback<FbInviteResult> callback) {
		// The anonymous Answer adds only onSuccess; cancel and error come from the base class.
		FacebookStandIn.invite(appLinkUrl, previewImageUrl, promotionText, promotionCode,
				new Answer(callback) {

					@Override
					public void onSuccess(Bundle result) {
						callback.onSuccess(new FbInviteResult(result));
					}
				});
	}

	public static void likePage(Context context, String pageUrl,
			final FbICallback<FbLikeResult> callback) {
		FacebookStandIn.like(pageUrl, new Answer(callback) {

			@Override
			public void onSuccess(Bundle result) {
				callback.onSuccess(new FbLikeResult(result));
			}
		});
	}

	public static void shareLink(Context context, String title, String contentUrl,
			String description, String imageUrl, FbICallback<FbShareResult> callback) {
		// Only contentUrl reaches FacebookStandIn.shareLink.
		FacebookStandIn.shareLink(contentUrl, new ShareAnswer(callback));
	}

	public static void sharePhoto(Context context, Bitmap photo, String contentUrl,
			FbICallback<FbShareResult> callback) {
		FacebookStandIn.sharePhoto(photo, new ShareAnswer(callback));
	}

	public static void onCreate(Activity act) {
		FacebookStandIn.onCreate(act);
	}

	/**
	 * Activation is tied to resume and deactivation to stop, not pause.
	 */
	public static void onResume(Activity act) {
		FacebookStandIn.activateApp(act);
	}

	public static void onStop(Activity act) {
		FacebookStandIn.deactivateApp(act);
	}

	/** Cancel and error are mapped alike for every dialog. */
	private static abstract class Answer implements FacebookStandIn.Callback {

		/**
		 * Wildcard-typed so one base class serves every result type; it can forward cancel and
		 * error but cannot pass a typed result.
		 */
		private FbICallback<?> mCallback;

		Answer(FbICallback<?> callback) {
			mCallback = callback;
		}

		@Override
		public void onCancel() {
			mCallback.onCancel();
		}

		@Override
		public void onError(int code, String description) {
			// Code and description are passed on unchanged.
			mCallback.onError(new FbError(code, description));
		}
	}

	private static class ShareAnswer extends Answer {

		/**
		 * Kept with its exact type because the wildcard field above cannot accept an
		 * FbShareResult.
		 */
		private FbICallback<FbShareResult> mShareCallback;

		ShareAnswer(FbICallback<FbShareResult> callback) {
			super(callback);
			mShareCallback = callback;
		}

		@Override
		public void onSuccess(Bundle result) {
			// Bundle.getString returns null when "postId" is missing, so the result may carry a
			// null id.
			mShareCallback.onSuccess(new FbShareResult(result.getString("postId")));
		}
	}
}
