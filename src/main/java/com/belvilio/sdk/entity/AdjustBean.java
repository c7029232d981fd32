package com.belvilio.sdk.entity;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.belvilio.sdk.helper.MetadataHelper;
import com.belvilio.sdk.util.DeviceUtil;

import java.util.HashMap;

/**
 * Adjust's values for the game, with the game id and device uuid. The Adjust id is left out
 * until Adjust has had a session.
 */
public class AdjustBean {

	private HashMap<String, String> mHashMap = new HashMap<String, String>();

	public AdjustBean(Context context) {
		String adid = Adjust.getAdid();
		if (adid != null) {
			mHashMap.put("adid", adid);
		}
		mHashMap.put("game_id", MetadataHelper.getUnlockGameId(context));
		mHashMap.put("uuid", DeviceUtil.getUuId(context));
	}

	public HashMap<String, String> getHashMap() {
		return mHashMap;
	}
}
