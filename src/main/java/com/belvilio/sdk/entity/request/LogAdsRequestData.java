/*
 * Builds one ad-event log request. The constructor captures the user, ad network, placement, event
 * and result state, and getRequestUrl points at the ad log endpoint. buildRequestParams adds these
 * values to the base device parameters from RequestData. The role fields are not passed in; they
 * are read from the shared SDKConstants.UNLOCK_ROLEDATA when the parameters are built.
 */
package com.belvilio.sdk.entity.request;

import android.content.Context;

import com.belvilio.sdk.config.NetUrlConfig;
import com.belvilio.sdk.config.SDKConstants;
import com.belvilio.sdk.util.RequestParamsMap;

public class LogAdsRequestData  extends RequestData{

	//广告来源
	public static final String ADS_TYPE_VUNGLE = "vungle";
	public static final String ADS_TYPE_APPLOVIN = "applovin";
	public static final String ADS_TYPE_FACEBOOK = "facebook";
	public static final String ADS_TYPE_UNITY = "unity";
	
	//广告事件
	public static final String ADS_EVENT_START = "adsstart";
	public static final String ADS_EVENT_END = "adsend";
	
	//广告事件结果
	public static final int ADS_STATE_FAIL = 0;//失败
	/**
	 * Result codes are sent as the decimal text of the int in ads_state.
	 */
	public static final int ADS_STATE_SUCCESS = 1;//正常看完，成功
	public static final int ADS_STATE_SUCCESS_JUMPAPP = 2;//跳转到应用商店，成功
	public static final int ADS_STATE_SUCCESS_SHUTEARLY = 3;//提前关闭，但成功
	
	protected String mUserid;
	
	//广告来源
	protected String mAdsType;
	
	//广告位置
	protected String mAdsPosition;
	
	//广告事件
	protected String mAdsEvent;
	
	//广告事件结果
	protected int mAdsState;
	
	//广告上报数据构造
	public LogAdsRequestData(Context c , String userid , String adstype , String adsposition , String adsevent , int adsstate){
		super(c);
		mUserid = userid;
		mAdsType = adstype;
		mAdsPosition = adsposition;
		mAdsEvent = adsevent;
		mAdsState = adsstate;
		
	}
	
	@Override
	public String getRequestUrl() {
		return NetUrlConfig.API_LOG_ADS;
	}

	@Override
	public RequestParamsMap buildRequestParams() {
		final RequestParamsMap params = super.buildRequestParams();
				
		params.put("user_id", mUserid);
		params.put("ads_type", mAdsType);
		params.put("ads_position", mAdsPosition);
		params.put("ads_event", mAdsEvent);
		// Concatenating with "" turns the int into text, so ADS_STATE_SUCCESS_JUMPAPP is sent as
		// "2".
		params.put("ads_state", mAdsState + "");
		
		//上报角色数据
		params.put("game_name", SDKConstants.UNLOCK_ROLEDATA.getGameName());
		params.put("server_id", SDKConstants.UNLOCK_ROLEDATA.getServerId());
		params.put("server_name", SDKConstants.UNLOCK_ROLEDATA.getServerName());
		params.put("role_id", SDKConstants.UNLOCK_ROLEDATA.getRoleId());
		params.put("role_name", SDKConstants.UNLOCK_ROLEDATA.getRoleName());
		params.put("role_level", SDKConstants.UNLOCK_ROLEDATA.getRoleLevel());
		
		return params;
	}

}
