/*
 * Holds one game role's identity as seven strings that setRoleData replaces together and the
 * getters read back. The shared instance in SDKConstants.UNLOCK_ROLEDATA feeds ad reports and the
 * periodic online report.
 */
package com.belvilio.sdk.entity;

import android.text.TextUtils;

public class UnlockRoleData {
	/**
	 * Every field starts as an empty string, so the getters return "" rather than null until
	 * setRoleData runs.
	 */
	private String mUser_id = "";//游戏用户ID
	private String mGame_name = "";//游戏名称
	private String mServer_id = "";//游戏区ID
	private String mServer_name = "";//游戏区名
	private String mRole_id = "";//游戏角色ID
	private String mRole_name = "";//游戏角色名
	private String mRole_level = "";//游戏角色当前等级字符串
	
	/**
	 * Stores each argument exactly as given, so a null passed in replaces the empty default.
	 */
	public void setRoleData( String user_id, String game_name, String server_id, String server_name, String role_id, String role_name, String role_level )
	{
		mUser_id = user_id;
		mGame_name = game_name;
		mServer_id = server_id;
		mServer_name = server_name;
		mRole_id = role_id;
		mRole_name = role_name;
		mRole_level = role_level;
	}
	
	public String getUserId(){
		return mUser_id;
	}
	
	public String getGameName(){
		return mGame_name;
	}
	
	public String getServerId(){
		return mServer_id;
	}
	
	public String getServerName(){
		return mServer_name;
	}
	
	public String getRoleId(){
		return mRole_id;
	}
	
	public String getRoleName(){
		return mRole_name;
	}
	
	public String getRoleLevel(){
		return mRole_level;
	}
	
	/**
	 * True only when all seven fields are neither null nor empty, because TextUtils.isEmpty treats
	 * both as empty; a single "" role level makes the whole check false.
	 */
	public boolean getAllDataNotEmpty(){
		return ( !TextUtils.isEmpty(mUser_id) && !TextUtils.isEmpty(mGame_name) && !TextUtils.isEmpty(mServer_id) &&
				!TextUtils.isEmpty(mServer_name) && !TextUtils.isEmpty(mRole_id) && !TextUtils.isEmpty(mRole_name) &&
				!TextUtils.isEmpty(mRole_level) );
	}
	
}
