/*
 * Base class for API requests. Subclasses supply the endpoint and extend buildRequestParams, which
 * starts from a map of the game id, device, network, locale and SDK-version fields plus a
 * timestamp. getEncodedRequestParams signs and URL-encodes that map using the stored context,
 * while getRawRequestParams returns it unencoded. Both rebuild the map on every call, so device
 * values and the time are read fresh each time.
 */
package com.belvilio.sdk.entity.request;

import android.content.Context;

import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.helper.MetadataHelper;
import com.belvilio.sdk.util.DeviceUtil;
import com.belvilio.sdk.util.RequestParamsMap;

import java.util.Locale;

/**
 * 请求类基类
 *
 */
public abstract class RequestData {
    
	/**
	 * 返回该Entity的请求地址
	 * @return
	 */
	public abstract String getRequestUrl();
	
	/**
	 * 返回该Entity的请求方式
	 * @return
	 */
	public String getRequestMethod() {
		// Subclasses inherit POST unless they override this method.
		return "POST";
	}
	
	protected Context mCtx;
	public RequestData(Context context) {
		this.mCtx = context;
	}
	
	/**
	 * 返回已添加加密以及URL编码的请求数据参数，可以直接用于发起网络请求
	 * @return
	 */
	public String getEncodedRequestParams() {
		// Each call builds a new map, so two calls a second apart can carry different time values.
		return buildRequestParams().getSignAndURLEncodeStr(mCtx);
	}
    
	/**
	 * 返回原始请求数据，没有做过URL编码
	 * @return
	 */
	public String getRawRequestParams() {
		return buildRequestParams().toString();
	}
	
    /**
     * 构造请求参数
     */
    public RequestParamsMap buildRequestParams() {
    	RequestParamsMap params = new RequestParamsMap();
        params.put("game_id", MetadataHelper.getUnlockGameId(mCtx));
        params.put("platform", "android");
        params.put("uuid", DeviceUtil.getUuId(mCtx));
        params.put("imei", DeviceUtil.getIMEI(mCtx));
        params.put("dname", DeviceUtil.getModel());
        params.put("mac", DeviceUtil.getMac());
        params.put("net_type", DeviceUtil.getNetworkName(mCtx));
        params.put("google_ad_id", DeviceUtil.getGoogleAdId(mCtx));
        params.put("os_ver", DeviceUtil.getOsVersion());
        params.put("sdk_ver", String.valueOf(Unlock.SDK_VERSION));
        // Locale.toString joins language and country with an underscore, so en_US is sent as
        // "en_us".
        String language = Locale.getDefault().toString().toLowerCase();
        params.put("language", language);
        // Integer division turns milliseconds into whole seconds, so 12345678 ms is sent as
        // "12345".
        params.put("time", System.currentTimeMillis() / 1000 + "");

        return params;
    }
	
}
