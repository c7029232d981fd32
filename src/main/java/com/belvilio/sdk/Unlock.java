/*
 * Implements the IUnlock entry points by logging each call at error level and then passing the
 * work to SDK helpers. init sets the API URLs, the debug flag, the Facebook wrapper, InitHelper
 * and the in-app billing singleton. The four role-report methods write the current role into the
 * static SDKConstants.UNLOCK_ROLEDATA and start or stop online-time reporting. The Facebook
 * methods log a start event with 0 and a success event with 1, and turn wrapper results into
 * UnlockCallback calls. The Activity lifecycle hooks pass events on to the ads helper, Adjust and
 * the Facebook wrapper.
 */
package com.belvilio.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.adjust.sdk.Adjust;
import com.belvilio.IUnlock;
import com.belvilio.UnlockApplication;
import com.belvilio.UnlockSDK;
import com.belvilio.frame.callback.Error;
import com.belvilio.frame.callback.UnlockAdsCallback;
import com.belvilio.frame.callback.UnlockCallback;
import com.belvilio.frame.data.UnlockAdjustBean;
import com.belvilio.sdk.ads.AdsHelper;
import com.belvilio.sdk.ads.VungleAdsHelper;
import com.belvilio.sdk.config.NetUrlConfig;
import com.belvilio.sdk.config.SDKConstants;
import com.belvilio.sdk.entity.AdjustBean;
import com.belvilio.sdk.entity.UnlockRoleData;
import com.belvilio.sdk.facebook.UnlockFbApi;
import com.belvilio.sdk.facebook.callbacks.FbICallback;
import com.belvilio.sdk.facebook.entity.FbError;
import com.belvilio.sdk.facebook.entity.FbInviteResult;
import com.belvilio.sdk.facebook.entity.FbLikeResult;
import com.belvilio.sdk.facebook.entity.FbShareResult;
import com.belvilio.sdk.helper.InitHelper;
import com.belvilio.sdk.helper.LogReportHelper;
import com.belvilio.sdk.helper.MetadataHelper;
import com.belvilio.sdk.helper.OpenUrlHelper;
import com.belvilio.sdk.iab.IabApi;
import com.belvilio.sdk.iab.google.query.GetIabProductsHelper;
import com.belvilio.sdk.util.ResourceUtil;
import com.belvilio.sdk.view.dialog.LoginDialog;
import com.belvilio.sdk.view.dialog.SplashDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The only shared state here is the static role holder in SDKConstants. Every public method logs
 * its raw arguments, including user and role fields, before delegating.
 */
public class Unlock implements IUnlock {

	/**
	 * Appended twice to every LogE line, so each error-level entry carries the SDK build number.
	 */
	public static final int SDK_VERSION = 1290;

	/**
	 * Used both as the logcat tag and as the prefix inside each message.
	 */
	private static String TAG = "UnlockI";

	/**
	 * For example, LogE("login") writes "UnlockI:login 1290 - SDK_VERSION = 1290" at error level.
	 */
	private void LogE(String logStr) {
		Log.e(TAG, TAG + ":" + logStr + " " + SDK_VERSION + " - SDK_VERSION = "
				+ SDK_VERSION);
	}

	/**
	 * Debug-level counterpart of LogE; it keeps the tag prefix but adds no version suffix.
	 */
	private void LogD(String logStr) {
		Log.d(TAG, TAG + ":" + logStr);
	}

	/**
	 * isFormal controls only the debug flag. The test or live API choice is read separately from
	 * UnlockApplication.isTestUrl, so the two settings can differ.
	 */
	@Override
	public void init(Context context, boolean isFormal) {
		LogE("init -> isFormal = " + isFormal);
		NetUrlConfig.refreshApiUrl(UnlockApplication.isTestUrl); // 刷新api地址(是用正式API,还是测试的API)
		UnlockSDK.setDebug(!isFormal); // 控制log日志打印
		UnlockFbApi.init(context); // 初始化FaceBook
		InitHelper.init(context);
		IabApi.getInstance().init(context); // 初始化Google支付
	}

	/**
	 * The dialog is shown at once and a new thread dismisses it after sleeping 2000 ms. splash
	 * returns without waiting for that.
	 */
	@Override
	public void splash(Context context, boolean isLandscape) {
		LogE("splash -> isLandscape = " + isLandscape);
		final SplashDialog dialog = new SplashDialog(context, isLandscape,
				ResourceUtil.getStyleIdentifer(context,
						"unlock_splashdialog_style"));
		dialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(2000);
					dialog.dismiss();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The result reaches the caller through the dialog, which takes the callback. This method
	 * returns before the user does anything.
	 */
	@Override
	public void login(Activity act, UnlockCallback<String> callback) {
		LogE("login");
		new LoginDialog(act, callback).show();
	}

	/**
	 * After logging, every argument goes unchanged and in the same order to the billing singleton,
	 * which reports back through callback.
	 */
	@Override
	public void pay(Activity act, String user_id, String money,
			String money_type, String game_name, String server_id,
			String server_name, String role_id, String role_name,
			String role_level, String goods_id, String goods_name,
			String goods_desc, String third_goods_id, String third_goods_name,
			String cp_trade_sn, String ext_data, boolean isGameCurrency,
			UnlockCallback<String> callback) {
		LogE("pay -> user_id = " + user_id + " money = " + money
				+ " money_type = " + money_type + " game_name = " + game_name
				+ " server_id = " + server_id + " server_name = " + server_name
				+ " role_id = " + role_id + " role_name = " + role_name
				+ " role_level = " + role_level + " goods_id = " + goods_id
				+ " goods_name = " + goods_name + " goods_desc = " + goods_desc
				+ " third_goods_id = " + third_goods_id
				+ " third_goods_name = " + third_goods_name + " cp_trade_sn = "
				+ cp_trade_sn + " ext_data = " + ext_data
				+ " isGameCurrency = " + isGameCurrency);
		IabApi.getInstance().pay(act, user_id, money, money_type, game_name,
				server_id, server_name, role_id, role_name, role_level,
				goods_id, goods_name, goods_desc, third_goods_id,
				third_goods_name, cp_trade_sn, ext_data, isGameCurrency,
				callback);
	}

	@Override
	public void reportCreateRole(Context context, String user_id,
			String game_name, String server_id, String server_name,
			String role_id, String role_name, String role_level) {
		LogE("reportCreateRole -> user_id = " + user_id + " game_name = "
				+ game_name + " server_id = " + server_id + " server_name = "
				+ server_name + " role_id = " + role_id + " role_name = "
				+ role_name + " role_level = " + role_level);
		// Created on first use. Each of the four report methods overwrites all seven fields, so
		// the holder keeps the role from the latest of those calls.
		if (SDKConstants.UNLOCK_ROLEDATA == null)
			SDKConstants.UNLOCK_ROLEDATA = new UnlockRoleData();
		SDKConstants.UNLOCK_ROLEDATA.setRoleData(user_id, game_name, server_id,
				server_name, role_id, role_name, role_level);
		LogReportHelper.userReport(context, "create",
				user_id, game_name, server_id, server_name, role_id, role_name,
				role_level);
		// create, enter and levelup all start the online-time helper. quitRole is the only one of
		// the four that stops it.
		LogReportHelper.startUserOnlineHelper(context);
	}

	@Override
	public void reportEnterGame(Context context, String user_id,
			String game_name, String server_id, String server_name,
			String role_id, String role_name, String role_level) {
		LogE("reportEnterGame -> user_id = " + user_id + " game_name = "
				+ game_name + " server_id = " + server_id + " server_name = "
				+ server_name + " role_id = " + role_id + " role_name = "
				+ role_name + " role_level = " + role_level);
		if (SDKConstants.UNLOCK_ROLEDATA == null)
			SDKConstants.UNLOCK_ROLEDATA = new UnlockRoleData();
		SDKConstants.UNLOCK_ROLEDATA.setRoleData(user_id, game_name, server_id,
				server_name, role_id, role_name, role_level);
		LogReportHelper
				.userReport(context, "enter", user_id,
						game_name, server_id, server_name, role_id, role_name,
						role_level);
		LogReportHelper.startUserOnlineHelper(context);
	}

	@Override
	public void reportLevelUp(Context context, String user_id,
			String game_name, String server_id, String server_name,
			String role_id, String role_name, String role_level) {
		LogE("reportLevelUp -> user_id = " + user_id + " game_name = "
				+ game_name + " server_id = " + server_id + " server_name = "
				+ server_name + " role_id = " + role_id + " role_name = "
				+ role_name + " role_level = " + role_level);
		// Unlike the other three report methods, levelup sends its report before updating the
		// shared role data. The holder therefore still has the previous role while this call runs.
		LogReportHelper
				.userReport(context, "levelup", user_id,
						game_name, server_id, server_name, role_id, role_name,
						role_level);
		if (SDKConstants.UNLOCK_ROLEDATA == null)
			SDKConstants.UNLOCK_ROLEDATA = new UnlockRoleData();
		SDKConstants.UNLOCK_ROLEDATA.setRoleData(user_id, game_name, server_id,
				server_name, role_id, role_name, role_level);
		LogReportHelper.startUserOnlineHelper(context);
	}

	@Override
	public void reportQuitRole(Context context, String user_id,
			String game_name, String server_id, String server_name,
			String role_id, String role_name, String role_level) {
		LogE("reportQuitRole -> user_id = " + user_id + " game_name = "
				+ game_name + " server_id = " + server_id + " server_name = "
				+ server_name + " role_id = " + role_id + " role_name = "
				+ role_name + " role_level = " + role_level);
		if (SDKConstants.UNLOCK_ROLEDATA == null)
			SDKConstants.UNLOCK_ROLEDATA = new UnlockRoleData();
		SDKConstants.UNLOCK_ROLEDATA.setRoleData(user_id, game_name, server_id,
				server_name, role_id, role_name, role_level);
		LogReportHelper.userReport(context, "quit",
				user_id, game_name, server_id,
				server_name, role_id, role_name, role_level);
		// This stop is what ends online-time reporting after a create, enter or levelup report
		// started it.
		LogReportHelper.stopUserOnlineHelper();// 退出游戏,关闭在线时长上报
	}

	@Override
	public void fbAppInvite(final Context context, final String user_id,
			String inviteAppLinkUrl, String invitePreviewImageUrl,
			String invitePromotionText, String invitePromotionCode,
			final UnlockCallback<Bundle> callback) {
		LogE("fbAppInvite -> user_id = " + user_id + " inviteAppLinkUrl = "
				+ inviteAppLinkUrl + " invitePreviewImageUrl = "
				+ invitePreviewImageUrl + " invitePromotionText = "
				+ invitePromotionText + " invitePromotionCode = "
				+ invitePromotionCode);
		// The 0 report is sent before the invite dialog opens. The matching 1 report is sent only
		// on success, and neither error nor cancel adds a report.
		LogReportHelper.facebookReport(context,
				"appinvite", user_id, 0);
		UnlockFbApi.appInvite(context, inviteAppLinkUrl,
				invitePreviewImageUrl, invitePromotionText,
				invitePromotionCode, new FbICallback<FbInviteResult>() {

					@Override
					public void onSuccess(FbInviteResult t) {
						// The caller gets the result Bundle before the success report is sent.
						callback.onSuccess(t.getData());
						LogReportHelper
								.facebookReport(
										context,
										"appinvite",
										user_id, 1);
					}

					@Override
					public void onError(FbError error) {
						// FbError is translated field by field: code becomes state and description
						// becomes msg.
						Error err = new Error();
						err.setState(error.getCode());
						err.setMsg(error.getDescription());
						callback.onError(err);
					}

					@Override
					public void onCancel() {
						callback.onCancel();
					}
				});
	}

	@Override
	public void fbLikePage(final Context context, final String user_id,
			String likePageUrl, final UnlockCallback<Bundle> callback) {
		LogE("fbLikePage -> user_id = " + user_id + " likePageUrl = "
				+ likePageUrl);
		// Same start and success reporting as the invite, under the "likepage" key.
		LogReportHelper.facebookReport(context,
				"likepage", user_id, 0);
		UnlockFbApi.likePage(context, likePageUrl,
				new FbICallback<FbLikeResult>() {

					@Override
					public void onSuccess(FbLikeResult t) {
						Bundle data = t.getData();
						// A missing completionGesture defaults to "cancel". Only "like" counts as
						// success and sends the 1 report, while "cancel", "unlike" and any other
						// value all call onCancel.
						String state = data.getString("completionGesture",
								"cancel");
						if (state.equals("like")) {
							// 点赞
							callback.onSuccess(data);
							LogReportHelper.facebookReport(context,
									"likepage",
									user_id, 1);
						} else if (state.equals("cancel")) {
							// 取消
							callback.onCancel();
						} else if (state.equals("unlike")) {
							// 取消
							callback.onCancel();
						} else {
							// 其他
							callback.onCancel();
						}
					}

					@Override
					public void onError(FbError error) {

						// Same error translation as the invite path.
						Error err = new Error();
						err.setState(error.getCode());
						err.setMsg(error.getDescription());
						callback.onError(err);
					}

					@Override
					public void onCancel() {
						callback.onCancel();
					}
				});
	}

	@Override
	public void fbShareLink(final Context context, final String user_id,
			String linkContentTitle, String linkContentUrl,
			String linkContentDescription, String linkImageUrl,
			final UnlockCallback<String> callback) {
		LogE("fbShareLink -> user_id = " + user_id + " linkContentTitle = "
				+ linkContentTitle + " linkContentUrl = " + linkContentUrl
				+ " linkContentDescription = " + linkContentDescription
				+ " linkImageUrl = " + linkImageUrl);
		// A success here passes the post id String to the caller, not a Bundle, and then sends the
		// "sharelink" 1 report.
		LogReportHelper.facebookReport(context,
				"sharelink", user_id, 0);
		UnlockFbApi.shareLink(context, linkContentTitle, linkContentUrl,
				linkContentDescription, linkImageUrl,
				new FbICallback<FbShareResult>() {

					@Override
					public void onSuccess(FbShareResult t) {
						callback.onSuccess(t.getPostId());
						LogReportHelper.facebookReport(context,
								"sharelink", user_id, 1);
					}

					@Override
					public void onError(FbError error) {
						// Error mapping matches the other Facebook calls.
						Error err = new Error();
						err.setState(error.getCode());
						err.setMsg(error.getDescription());
						callback.onError(err);
					}

					@Override
					public void onCancel() {
						callback.onCancel();
					}
				});
	}

	@Override
	public void fbSharePhoto(final Context context, final String user_id,
			Bitmap sharedPhoto, String sharedContentUrl,
			final UnlockCallback<String> callback) {
		LogE("fbSharePhoto -> user_id = " + user_id + " sharedPhoto = "
				+ sharedPhoto + " sharedContentUrl = " + sharedContentUrl);
		// Works like shareLink but sends a Bitmap. It uses the "sharephoto" report key and also
		// returns the post id on success.
		LogReportHelper.facebookReport(context,
				"sharephoto", user_id, 0);
		UnlockFbApi.sharePhoto(context, sharedPhoto, sharedContentUrl,
				new FbICallback<FbShareResult>() {

					@Override
					public void onSuccess(FbShareResult t) {
						callback.onSuccess(t.getPostId());
						LogReportHelper.facebookReport(context,
								"sharephoto", user_id,
								1);
					}

					@Override
					public void onError(FbError error) {
						// Error mapping matches the other Facebook calls.
						Error err = new Error();
						err.setState(error.getCode());
						err.setMsg(error.getDescription());
						callback.onError(err);
					}

					@Override
					public void onCancel() {
						callback.onCancel();
					}
				});
	}

	@Override
	public boolean advertReady(Activity act, String user_id,
			UnlockAdsCallback callback) {
		LogE("AdvertReady -> user_id = " + user_id);
		// The boolean comes straight from AdsHelper.initReady. Ad events go to the callback passed
		// here.
		return AdsHelper.initReady(act, user_id, callback);
	}

	@Override
	public void advertShow(Activity act, String user_id) {
		LogE("AdvertShow -> user_id = " + user_id);
		// Shows whatever AdsHelper has prepared for this user. advertReady is the call that
		// registers the callback.
		AdsHelper.showAds(act, user_id);
	}

	@Override
	public void openLinks(Activity act, String pageUrl) {
		LogE("openLinks -> pageUrl = " + pageUrl);
		// The URL goes to OpenUrlHelper unchanged.
		OpenUrlHelper.openUrl(act, pageUrl);
	}

	@Override
	public UnlockAdjustBean getAdjustBean(Context c) {
		LogE("getAdjustBean");
		// Builds an AdjustBean from the context and wraps its map in the UnlockAdjustBean type
		// that the IUnlock interface returns.
		return new UnlockAdjustBean(new AdjustBean(c).getHashMap());
	}

	@Override
	public void getGoogleProducts(Context context,
			ArrayList<String> googleProductIDs,
			UnlockCallback<HashMap<String, String>> callback) {
		LogE("getGoogleProducts");
		// The lookup is started through execute(), and product data reaches the caller through the
		// callback map rather than a return value.
		new GetIabProductsHelper(context, googleProductIDs, callback).execute();
	}

	/**
	 * TextUtils.isEmpty treats null the same as "", so a null argument also produces the empty
	 * string. game_id is appended as read from metadata, without Uri.encode.
	 */
	@Override
	public String getFbShareLink(Context context, String user_id,
			String server_id, String role_id, String role_name,
			String role_level, String invite_code) {
		// Returns an empty string unless the meta-data game id and all six arguments are
		// non-empty. The arguments are URL-encoded and appended after NetUrlConfig.API_FB_SHARE_LINK.
		// For example, game_id "7", user_id "u1", server_id "s2", role_id "r3", role_name "Ann",
		// role_level "10" and invite_code "X9" give that base followed by
		// "&game_id=7&user_id=u1&server_id=s2&role_id=r3&role_name=Ann&role_level=10&invite_code=X9".
		String game_id = MetadataHelper.getUnlockGameId(context); // 获取meta-data
																	// 中
																	// unlock_game_id的值
		return !TextUtils.isEmpty(game_id) && !TextUtils.isEmpty(user_id)
				&& !TextUtils.isEmpty(server_id)
				&& !TextUtils.isEmpty(role_id)
				&& !TextUtils.isEmpty(role_name)
				&& !TextUtils.isEmpty(role_level)
				&& !TextUtils.isEmpty(invite_code) ? NetUrlConfig.API_FB_SHARE_LINK
				+ "&game_id="
				+ game_id
				+ "&user_id="
				+ Uri.encode(user_id)
				+ "&server_id="
				+ Uri.encode(server_id)
				+ "&role_id="
				+ Uri.encode(role_id)
				+ "&role_name="
				+ Uri.encode(role_name)
				+ "&role_level="
				+ Uri.encode(role_level)
				+ "&invite_code="
				+ Uri.encode(invite_code)
				: "";
	}

	@Override
	public void onCreate(Activity act, Bundle savedInstanceState) {
		LogE("onCreate");
		// Only the Facebook wrapper takes part in creation.
		UnlockFbApi.onCreate(act);
	}

	@Override
	public void onStart(Activity act) {
		LogE("onStart");
	}

	/**
	 * Resume order is ads helper, then Adjust, then the Facebook wrapper.
	 */
	@Override
	public void onResume(Activity act) {
		LogE("onResume");
		VungleAdsHelper.onResume();
		LogD("Adjust - Adjust.onResume()");
		Adjust.onResume();
		LogD("Facebook - UnlockFbApi.onResume()");
		UnlockFbApi.onResume(act);
	}

	/**
	 * Pauses the ads helper and Adjust only. The Facebook wrapper gets its matching call in onStop
	 * instead.
	 */
	@Override
	public void onPause(Activity act) {
		LogE("onPause");
		VungleAdsHelper.onPause();
		LogD("Adjust - Adjust.onPause()");
		Adjust.onPause();
	}

	@Override
	public void onStop(Activity act) {
		LogE("onStop");

		/** Facebook App-Event - On Stop */
		LogD("Facebook - AppEventsLogger.onStop()");
		UnlockFbApi.onStop(act);
	}

	/**
	 * Only the ads helper is torn down here.
	 */
	@Override
	public void onDestroy(Activity act) {
		LogE("onDestroy");
		VungleAdsHelper.onDestroy();
	}

	@Override
	public void onNewIntent(Activity act, Intent intent) {
		LogE("onNewIntent");
	}

	/**
	 * Logs only; no helper here receives the request code, result code or intent.
	 */
	@Override
	public void onActivityResult(Activity act, int requestCode, int resultCode,
			Intent data) {
		LogE("onActivityResult");
	}

	@Override
	public void onSaveInstanceState(Activity act, Bundle outState) {
		LogE("onSaveInstanceState");
	}

	/**
	 * Logs each touch event passed in; the event itself is not forwarded.
	 */
	@Override
	public void dispatchTouchEvent(Activity act, MotionEvent ev) {
		LogE("dispatchTouchEvent");
	}
}
