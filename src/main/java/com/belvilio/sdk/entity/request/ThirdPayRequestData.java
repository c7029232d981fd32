/*
 * Turns an UnlockPayData order into a URL for a third-party payment page. The constructor builds
 * the parameter map once and caches its URL-encoded form, so the order fields and the time are
 * fixed when the object is created. getRequestUrl appends that cached string to the given base
 * URL. superBuildRequestParams collects the order fields and computes the signature.
 * buildRequestParams then adds the device fields and the time after the signature is computed.
 */
package com.belvilio.sdk.entity.request;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.entity.UnlockPayData;
import com.belvilio.sdk.helper.MetadataHelper;
import com.belvilio.sdk.iab.google.gutils.Base64;
import com.belvilio.sdk.util.DeviceUtil;
import com.belvilio.sdk.util.RequestParamsMap;

import java.util.Locale;

public class ThirdPayRequestData {
    private Context mContext;
    private UnlockPayData mPayData;
    
    private String mThirdUrl;
    private String mURLEncodeStr;
    
    public ThirdPayRequestData(Context context, UnlockPayData payData, String thirdUrl) {
        this.mContext = context;
        this.mPayData = payData;
        this.mThirdUrl = thirdUrl;
        // This line must run after mContext and mPayData are assigned, because buildRequestParams
        // reads both while the constructor is still running.
        this.mURLEncodeStr = buildRequestParams().getURLEncodeStr();
    }
    
    public String getRequestUrl() {
    	// Returns "" when either the base URL or the encoded parameters are empty, so callers only
    	// need to check one value.
    	if (TextUtils.isEmpty(mThirdUrl)) {
    		return "";
    	}
    	if (TextUtils.isEmpty(mURLEncodeStr)) {
    		return "";
    	}
        // Joins with "&", so a base of "pay?x=1" and the parameters "a=b" give "pay?x=1&a=b".
        return mThirdUrl + "&" + mURLEncodeStr;
    }
    
    private RequestParamsMap buildRequestParams() {
        RequestParamsMap params = superBuildRequestParams();
        
        // These three keys were already put with the same values during superBuildRequestParams;
        // they are put again here after the signature was computed.
        params.put("role_name", mPayData.role_name);
        
        params.put("goods_name", mPayData.goods_name);
        params.put("third_goods_name", mPayData.third_goods_name);
        
        params.put("platform", "android");
        params.put("uuid", DeviceUtil.getUuId(mContext));
        params.put("imei", DeviceUtil.getIMEI(mContext));
        params.put("dname", DeviceUtil.getModel());
        params.put("mac", DeviceUtil.getMac());
        params.put("net_type", DeviceUtil.getNetworkName(mContext));
        params.put("google_ad_id", DeviceUtil.getGoogleAdId(mContext));
        params.put("os_ver", DeviceUtil.getOsVersion());
        params.put("sdk_ver", String.valueOf(Unlock.SDK_VERSION));
        String language = Locale.getDefault().toString().toLowerCase();
        params.put("language", language);
        // The time is added after the signature was computed, so the sign value does not depend on
        // it.
        params.put("time", System.currentTimeMillis()/1000 + "");

        return params;
    }
    
    /**
     * Collects the order fields and then computes the signature from the map as it stands, before
     * any device fields are added.
     */
    private RequestParamsMap superBuildRequestParams() {
        RequestParamsMap params = new RequestParamsMap();
        
        params.put("game_id", MetadataHelper.getUnlockGameId(mContext));
        params.put("user_id", mPayData.user_id);
        params.put("money", mPayData.money);
        params.put("money_type", mPayData.money_type);
        params.put("game_name", mPayData.game_name);
        params.put("server_id", mPayData.server_id);
        params.put("server_name", mPayData.server_name);
        params.put("role_id", mPayData.role_id);
        params.put("role_name", mPayData.role_name);
        params.put("role_level", mPayData.role_level);
        
        params.put("goods_id", mPayData.goods_id);
        
        params.put("goods_name", mPayData.goods_name);
        params.put("goods_desc", mPayData.goods_desc);
        
        params.put("third_goods_id", mPayData.third_goods_id);
        params.put("third_goods_name", mPayData.third_goods_name);
        params.put("cp_trade_sn", mPayData.cp_trade_sn);
        // ext_data is Base64-encoded from its bytes in the platform default charset; a null
        // ext_data throws a NullPointerException here, inside the constructor.
        params.put("ext_data", Base64.encode(mPayData.ext_data.getBytes()));
        
        // The signature is computed at this point, so only the keys put above are in the map when
        // it is made.
        String sign = params.getOtherSign(mContext);
        //添加签名
		params.put("sign", sign);

        return params;
    }
    
}
