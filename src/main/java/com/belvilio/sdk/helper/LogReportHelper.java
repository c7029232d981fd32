/*
 * Sends log reports to the server in the background and runs a repeating online report.
 * startUserOnlineHelper stores a context and posts mRunnable, which reports the role held in
 * SDKConstants.UNLOCK_ROLEDATA and reposts itself while the context is set. stopUserOnlineHelper
 * removes pending posts and clears the context, so a later start can begin a new loop. userReport,
 * facebookReport and adsReport each build one request and pass it to reportAsync. reportAsync runs
 * NetworkUtil.doRequest through UnlockAsyncTask and maps the reply to success or error on the
 * callback. Every callback supplied here has empty bodies, so the results of these reports are
 * discarded.
 */
package com.belvilio.sdk.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.belvilio.frame.callback.UnlockCallback;
import com.belvilio.sdk.config.SDKConstants;
import com.belvilio.sdk.entity.request.LogAdsRequestData;
import com.belvilio.sdk.entity.request.LogFacebookRequestData;
import com.belvilio.sdk.entity.request.LogUserOnlineRequestData;
import com.belvilio.sdk.entity.request.LogUserRequestData;
import com.belvilio.sdk.entity.request.RequestData;
import com.belvilio.sdk.entity.response.LogReportResponseData;
import com.belvilio.sdk.entity.response.ResponseData;
import com.belvilio.sdk.execute.UnlockAsyncTask;
import com.belvilio.sdk.execute.UnlockExecuteCallback;
import com.belvilio.sdk.execute.UnlockRunnable;
import com.belvilio.sdk.util.BlackLog;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.NetworkUtil;

public class LogReportHelper {
	
	/**
	 * Doubles as the running flag: non-null means the online loop has been started and not yet
	 * stopped.
	 */
	private static Context mContext = null;
	
	/**
	 * A Handler built with the no-argument constructor binds to the looper of the thread that
	 * initializes this class, so mRunnable runs on that thread.
	 */
	private static Handler mHandler = new Handler();
	
	private static Runnable mRunnable = new Runnable() {
		
		@Override
		public void run() {
			// After stopUserOnlineHelper clears mContext, a run that still fires neither reports
			// nor reposts, which ends the loop.
			if(mContext != null){

				userOnlineReport(mContext);
				
				BlackLog.showLogE("userOnlineReport come ");
				
				// Posts itself again every USER_ONLINE_LOOP_TIME (15 minutes) for as long as
				// mContext is set.
				mHandler.postDelayed(mRunnable, SDKConstants.USER_ONLINE_LOOP_TIME);
			}
		}
	};

	public static void startUserOnlineHelper(Context context){
		// A second start while the loop is running is ignored and the first context is kept, so
		// only one loop ever runs.
		if(mContext == null){
			mContext = context;
			// post rather than postDelayed sends the first report right away instead of after one
			// interval.
			mHandler.post(mRunnable);
			BlackLog.showLogE("startUserOnlineHelper success ");
		}else{
			BlackLog.showLogE("startUserOnlineHelper fail ");
		}
	}
	
	public static void stopUserOnlineHelper(){
		if(mContext != null && mHandler!= null){
			
			// Removes the queued repost before the context is cleared, so no further report is
			// scheduled.
			mHandler.removeCallbacks(mRunnable);
			if(mContext != null)
				mContext = null;
			
			BlackLog.showLogE("stopUserOnlineHelper success ");
		}else{
			BlackLog.showLogE("stopUserOnlineHelper fail ");
		}
	}
	
	//在线日志上报
	private static void userOnlineReport(Context context){
		// The report is skipped and only logged when any role field is empty, for example an empty
		// role level before setRoleData has supplied one.
		if(SDKConstants.UNLOCK_ROLEDATA != null && SDKConstants.UNLOCK_ROLEDATA.getAllDataNotEmpty() ){

			LogUserOnlineRequestData userOnlineRequest = new LogUserOnlineRequestData(context,
					SDKConstants.UNLOCK_ROLEDATA.getUserId(),
					SDKConstants.UNLOCK_ROLEDATA.getGameName(),
					SDKConstants.UNLOCK_ROLEDATA.getServerId(),
					SDKConstants.UNLOCK_ROLEDATA.getServerName(),
					SDKConstants.UNLOCK_ROLEDATA.getRoleId(),
					SDKConstants.UNLOCK_ROLEDATA.getRoleName(),
					SDKConstants.UNLOCK_ROLEDATA.getRoleLevel()
					);
			reportAsync(userOnlineRequest, new UnlockCallback<LogReportResponseData>() {

				@Override
				public void onSuccess(LogReportResponseData data) {
				}

				@Override
				public void onError(com.belvilio.frame.callback.Error error) {
				}

				@Override
				public void onCancel() {
				}
			});
			
		}else{
			BlackLog.showLogE("userOnlineReport AllDataNotEmpty false");
		}
	}
	
	//用户创角，登陆，升级，退出日志上报
	public static void userReport(Context context ,String report_type, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level){
		// The values go straight into the request; this path does not check for empty fields,
		// unlike the online report.
		LogUserRequestData userRequest = new LogUserRequestData(context, report_type, user_id, game_name, server_id, server_name, role_id, role_name, role_level);
		reportAsync(userRequest, new UnlockCallback<LogReportResponseData>() {

			@Override
			public void onSuccess(LogReportResponseData data) {
			}

			@Override
			public void onError(com.belvilio.frame.callback.Error error) {
			}

			@Override
			public void onCancel() {
			}
		});
	}
	
	//facebook上报
	public static void facebookReport(Context context ,String fbtype, String gameuserid, int complete){
		LogFacebookRequestData facebookRequest = new LogFacebookRequestData(context, fbtype, gameuserid, complete);
		reportAsync(facebookRequest, new UnlockCallback<LogReportResponseData>() {

			@Override
			public void onSuccess(LogReportResponseData data) {
			}

			@Override
			public void onError(com.belvilio.frame.callback.Error error) {
			}

			@Override
			public void onCancel() {
			}
		});
	}
	
	//广告上报
	public static void adsReport(Context context ,String gameuserid , String adstype , String adsposition , String adsevent , int adsstate){
		LogAdsRequestData adsRequest = new LogAdsRequestData(context, gameuserid, adstype, adsposition, adsevent, adsstate);
		reportAsync(adsRequest, new UnlockCallback<LogReportResponseData>() {

			@Override
			public void onSuccess(LogReportResponseData data) {
			}

			@Override
			public void onError(com.belvilio.frame.callback.Error error) {
			}

			@Override
			public void onCancel() {
			}
		});
	}
	
	
	/**
	 * Runs the network call through UnlockAsyncTask, then turns the raw string into a callback
	 * outcome on the executor's callbacks.
	 */
	private static void reportAsync(final RequestData request, final UnlockCallback<LogReportResponseData> callback) {

		Logger.d("LogReportHelper reportAsync() is called");
		
		new UnlockAsyncTask<String>().start(new UnlockRunnable<String>() {

			@Override
			public String run() {
				return NetworkUtil.doRequest(request);
			}
			
		}, new UnlockExecuteCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// A null or empty reply is reported as SDKConstants.NULL_ERR without being parsed.
				if (TextUtils.isEmpty(result)) {
					callback.onError(SDKConstants.NULL_ERR);
					return;
				}

				// The generic ResponseData decides success. On success, the same string is parsed
				// again as LogReportResponseData for the callback.
				ResponseData responseData = new ResponseData(result);
				if (responseData.isSuccess()) {
					callback.onSuccess(new LogReportResponseData(result));
				}else{
					callback.onError(responseData.getError());
				}
				
			}

			@Override
			public void onCancel() {
				// Cancellation from the executor is passed straight through to the caller's
				// callback.
				callback.onCancel();
			}
			
		});
		
	}

}
