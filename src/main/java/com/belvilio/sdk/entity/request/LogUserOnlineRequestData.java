package com.belvilio.sdk.entity.request;

import android.content.Context;

import com.belvilio.sdk.config.NetUrlConfig;

/** Online-time report: the role fields of a user report, on the UserOnline URL. */
public class LogUserOnlineRequestData extends LogUserRequestData {

	public LogUserOnlineRequestData(Context c, String user_id, String game_name, String server_id,
			String server_name, String role_id, String role_name, String role_level) {
		super(c, "online", user_id, game_name, server_id, server_name, role_id, role_name,
				role_level);
	}

	@Override
	public String getRequestUrl() {
		return NetUrlConfig.API_LOG_USER_ONLINE;
	}
}
