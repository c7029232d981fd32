/*
 * Gathers the SDK's fixed values in one place: result and error codes with two prebuilt error
 * objects, asset and storage paths, time spans, user type codes, the names of stored files, and
 * the keys of the parameters exchanged with the server. Apart from UNLOCK_ROLEDATA, which is a
 * mutable static shared by every reader, all members are static final. The two storage paths are
 * computed when the class is first initialized, so the first access to any member calls
 * Environment.
 */
package com.belvilio.sdk.config;

import android.os.Environment;

import com.belvilio.sdk.entity.UnlockRoleData;

import java.io.File;

public class SDKConstants {
    /**
     * The negative codes -1001 to -1004 are all distinct from one another, so a receiver of one
     * can tell which case produced it.
     */
    public static final	int				GOOGLE_LOGIN_ERROR_FLAG		= -1004;
	public static final int				FB_LOGIN_ERROR_FLAG			= -1003;
	
	public static final int				NULL_FLAG					= -1001;
	/**
	 * A single shared error object pairs NULL_FLAG with its message, and every use hands out this
	 * same instance; CANCEL_ERR below does the same for CANCEL_FLAG.
	 */
	public static final com.belvilio.frame.callback.Error
										NULL_ERR					= new com.belvilio.frame.callback.Error(NULL_FLAG, "response is null");
	
	public static final int				CANCEL_FLAG					= -1002;
	public static final com.belvilio.frame.callback.Error
										CANCEL_ERR					= new com.belvilio.frame.callback.Error(CANCEL_FLAG, "user cancel the operation");
	
	public static final int				PASSWORD_ERROR_FLAG			= 102;
	
	/**
	 * The codes 2001 to 2005 each name one step of the password-edit or mail-binding flows, and
	 * they must stay distinct.
	 */
	public static final int				EDITPWD_TYPE_SENDCODE_FLAG	= 2001;
	public static final int				EDITPWD_TYPE_CHECKMAILCODE_FLAG			= 2002;
	public static final int				EDITPWD_TYPE_EDITPWD_FLAG	= 2003;
	
	public static final int				BINDEMAIL_TYPE_SENDCODE_FLAG				= 2004;
	public static final int				BINDEMAIL_TYPE_CHECKEMAIL_FLAG				= 2005;
	
	public static final String			ERROR_EN_HTML				= "file:///android_asset/unlock/error_en.html";
	public static final String			ERROR_ZH_HTML				= "file:///android_asset/unlock/error_zh.html";
	
	/**
	 * 15 * 60 * 1000 = 900,000 milliseconds, which is fifteen minutes.
	 */
	public static final long			USER_ONLINE_LOOP_TIME		= 15*60*1000;
	
	public static final String			PAY_TYPE_GOOGLE			= "google";
	public static final String			PLATFORM					= "android";
	public static final int 			STATE_SUCCESS = 1;
	
	/**
	 * User types are kept as the strings "1" to "4", not as numbers, so comparing them needs
	 * equals rather than ==.
	 */
	public static final String			USER_TYPE_UNLOCKGAME		= "1";
	public static final String			USER_TYPE_UNLOCKFACEBOOK	= "2";
	public static final String			USER_TYPE_UNLOCKGOOGLE	= "3";
	public static final String			USER_TYPE_UNLOCKGUEST	= "4";
	
	public static final int				TIME_OUT					= 30000;
	
	/**
	 * 4 * 7 * 86400 = 2,419,200, which is 28 days counted in seconds. Unlike USER_ONLINE_LOOP_TIME
	 * this value is not in milliseconds, so comparing the two needs a factor of 1000.
	 */
	public static final long			VALID_TIME =  4 * 7 * 86400;
	
	/**
	 * DO_SPLIT is the regular-expression form of SPLIT for use with String.split. Each pipe is
	 * escaped because a bare || would be read as an alternation of empty patterns and would split
	 * between every character. For example, "a||b".split(DO_SPLIT) gives a and b, while joining
	 * uses SPLIT as plain text.
	 */
	public static final String			DO_SPLIT					= "\\|\\|";
	public static final String			SPLIT					= "||";

	/**
	 * Built from the external storage root with File.separator, giving
	 * root/Android/unlock/com.belvilio.sdk/. The trailing separator lets a file name be appended
	 * directly.
	 */
	public static final String			SDCARD_DIRECTORY			= Environment.getExternalStorageDirectory().getAbsolutePath() 
															+ File.separator + "Android" + File.separator + "unlock" + File.separator +"com.belvilio.sdk" + File.separator;
	
	/**
	 * Same layout as SDCARD_DIRECTORY but ending in a test folder, so files in the two directories
	 * never collide.
	 */
	public static final String			SDCARD_TEST_DIRECTORY			= Environment.getExternalStorageDirectory().getAbsolutePath() 
			+ File.separator + "Android" + File.separator + "unlock" + File.separator +"test" + File.separator;
	
	public static final String			UNLOCK_GAME_SDK				= "unlock_game_sdk";
    /**
     * These names carry no extension and no directory part.
     */
    public static final String			FILENAME_SDK_LOGININFO			= "unlock_sdk_logininfo";
    public static final String			FILENAME_SDK_ACCOUNTINFO			= "unlock_sdk_accountinfo";
    public static final String			FILENAME_SDK_DEVICEID			= "unlock_sdk_deviceid";
    public static final String			FILENAME_SDK_LOGIN_TOKEN		= "unlock_sdk_login_token";
    public static final String			FILENAME_SDK_GUEST_OPENID		= "unlock_sdk_guest_openid";
	
	/** 与服务器通信的参数 */
	public final static String			_TYPE						= "type";
	public final static String			_DATA						= "data";
	public final static String			_ORDER						= "order";
	public final static String			_MONEY						= "money";
	public final static String			_NICKNAME					= "nick_name";
	public final static String			_TOKEN						= "token";
	public final static String			_USER_NAME					= "user_name";
	public final static String			_SIGN						= "sign";
	public final static String			_APP_CHANNEL				= "app_channel";
	public final static String			_STATE						= "state";
	public final static String			_CP_TRADE_SN				= "cp_trade_sn";
	public final static String			_CODE_TOKEN					= "code_token";
	public final static String			_UUID						= "uuid";
	public final static String			_CHANNEL_TRADE_SN			= "channel_trade_sn";
	public final static String			_BINDEMAIL					= "bind_mail";
	public final static String			_MAILCODE					= "code";
	/**
	 * This key has the same value, "type", as _TYPE. Putting both into one parameter map keeps
	 * only the later value. The same holds for _MAILCODE and _CODE ("code"), _OPEN_TOKEN and
	 * _TOKEN ("token"), and _USERNAME and _USER_NAME ("user_name").
	 */
	public final static String			_EDITPWD_TYPE					= "type";
	public final static String			_PLATFORM					= "platform";
	public final static String			_OPEN_TYPE					= "open_type";
	public final static String			_OPEN_ID					= "open_id";
	public final static String			_OPEN_TOKEN					= "token";
	
	public final static String			_PASSWORD					= "password";
	public final static String			_USERNAME					= "user_name";
	public final static String			_USER_ID					= "user_id";
	
	// 发放角色
	public final static String			_SERVER_ID					= "server_id";
	public final static String			_SERVER_NAME				= "server_name";
	public final static String			_GAME_ID					= "game_id";
	public final static String			_GAME_NAME				= "game_name";
	public final static String			_USER_TYPE					= "user_type";
	
	// 凭证
	public final static String			_CODE			= "code";
	public final static String			_MSG						= "message";
	
	public final static String			_MONEY_TYPE					= "money_type";
	public final static String			_ROLE_ID					= "role_id";
	public final static String			_ROLE_NAME					= "role_name";
	public final static String			_ROLE_LEVEL					= "role_level";
	
	public final static String			_PAY_TYPE					= "pay_type";
	public final static String			_GOODS_ID					= "goods_id";
	public final static String			_GOODS_NAME					= "goods_name";
	public final static String			_GOODS_DESC					= "goods_desc";
	public final static String			_EXT_DATA					= "ext_data";
	public final static String			_THIRD_GOODS_ID					= "third_goods_id";
	public final static String			_THIRD_GOODS_NAME					= "third_goods_name";
	public final static String			_INAPP_PURCHASE_DATA 		= "inapp_purchase_data";
	public final static String			_PURCHASE_SIGNATURE 		= "purchase_signature";
	public final static String			_TIME					= "time";
	
	public final static String			_PAY_URL						= "pay_url";
	
	// 设备
	public final static String			_OS_VERSION					= "os_ver";
	public final static String			_IMEI						= "imei";
	public final static String			_MAC						= "mac";
	public final static String			_NET						= "net_type";
	public final static String			_LANGUAGE					= "language";
	public final static String			_MODEL						= "dname";
	
	public final static String			_GUEST_TOKEN						= "guest_token";
	
	public final static String			_SDK_VERSION				= "sdk_ver";
	
	public static final String 			_GOOGLE_AD_ID = "google_ad_id";
	
	public final static String			_ADS_STATE						= "ads_state";
	public final static String			_ADS_TYPE						= "ads_type";
	public final static String			_ADS_EVENT						= "ads_event";
	public final static String			_ADS_POSITION						= "ads_position";
	
	public final static String			_FB_STATE						= "fb_state";
	public final static String			_FB_TYPE						= "fb_type";
	
	public final static String			_BIND_FACEBOOK_URL						= "facebook_bindurl";
	public final static String			_BIND_GOOGLE_URL						= "google_bindurl";
	
	public final static String			_SWITCH_TYPE						= "switch_type";
	
	/**
	 * The only non-final member. Any code can replace or change this instance, and every reader of
	 * the field sees the change, so it acts as shared state for the whole app, starting as a
	 * default-constructed object.
	 */
	public static UnlockRoleData	UNLOCK_ROLEDATA			= new UnlockRoleData();
	
}
