/*
 * Builds a user lifecycle log request for role creation, entry, level-up or quit, adding the
 * constructor's values to the base device parameters. The report type does double duty: it selects
 * the endpoint and is also sent as a parameter.
 */
package com.belvilio.sdk.entity.request;

import android.content.Context;

import com.belvilio.sdk.config.NetUrlConfig;
import com.belvilio.sdk.util.RequestParamsMap;

public class LogUserRequestData  extends RequestData{
	
	//上报日志类型
	//用户创角
	public static final String USER_TYPE_CREATE = "create";
	//用户登录
	public static final String USER_TYPE_ENTER = "enter";
	//用户升级
	public static final String USER_TYPE_LEVELUP = "levelup";
	//用户退出
	public static final String USER_TYPE_QUIT = "quit";
	
	//上报日志类型
	protected String mReportType;
	
	//游戏的用户id
	protected String mUserId;
	
	//游戏名
	protected String mGameName;
	
	//游戏区id
	protected String mServerId;
	
	//游戏区名
	protected String mServerName;
	
	//游戏角色id
	protected String mRoleId;
	
	//游戏角色名
	protected String mRoleName;
	
	//游戏角色等级
	protected String mRoleLevel;
	
	//用户日志上报数据构造
	public LogUserRequestData(Context c , String report_type, String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level){
		super(c);
		mReportType = report_type;
		mUserId = user_id;
		mGameName = game_name;
		mServerId = server_id;
		mServerName = server_name;
		mRoleId = role_id;
		mRoleName = role_name;
		mRoleLevel = role_level;
	}
	
	@Override
	public String getRequestUrl() {
		// Appends the type to the endpoint head, so "levelup" produces API_LOG_USER_HEAD +
		// "levelup". A string outside the four constants still yields a URL.
		return NetUrlConfig.API_LOG_USER_HEAD + mReportType;
	}

	@Override
	public RequestParamsMap buildRequestParams() {
		RequestParamsMap params = super.buildRequestParams();

		// The same report type that chose the URL is also sent in the body as "type".
		params.put("type", mReportType);
		params.put("user_id", mUserId);
		params.put("game_name", mGameName);
		params.put("server_id", mServerId);
		params.put("server_name", mServerName);
		params.put("role_id", mRoleId);
		params.put("role_name", mRoleName);
		params.put("role_level", mRoleLevel);
		
		return params;
	}

}
