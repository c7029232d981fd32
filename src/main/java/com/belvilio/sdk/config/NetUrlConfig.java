/*
 * Holds the request URLs of the remote API as mutable static strings, each built by appending a
 * fixed query or path to a host base. Class initialization builds every URL from the production
 * host. refreshApiUrl rebuilds the same set from either the production host or the test host, so
 * it must run before callers read a URL for the host choice to take effect. A URL string a caller
 * copied before the refresh keeps the old host.
 */
package com.belvilio.sdk.config;

public class NetUrlConfig {
	
	/** URL */
	private static String API_HOST = "https://api.portal.example/";
	/**
	 * Read once, when the class is initialized, from the system property unlock.test.host, with
	 * the built-in test base as the fallback; setting the property later has no effect. The value
	 * must end with a slash, because the index.php URLs are appended straight to it.
	 */
	private static String API_HOST_TEST = System.getProperty("unlock.test.host", "https://api.portal-test.example/");
	
	/**
	 * Each initializer here repeats an assignment in refreshApiUrl. A URL added or changed in one
	 * place must also change in the other, or its value will depend on whether refreshApiUrl has
	 * run.
	 */
	public static String API_INIT = API_HOST + "?method=user.init";
	public static String API_ACTIVE = API_HOST + "?method=user.active";
	public static String API_REGISTER = API_HOST + "?method=user.register";
	public static String API_LOGIN = API_HOST + "?method=user.login";
	public static String API_THIRD_LOGIN = API_HOST + "?method=user.thirdLogin";
	public static String API_PLACE_ORDER = API_HOST + "?method=pay.order";
	public static String API_QUERY_ORDER = API_HOST + "?method=pay.getOrderInfo";
	public static String API_PAY_CALLBACK = API_HOST + "?method=pay.callback";
	public static String API_PAY_CALLBACK_LOG = API_HOST + "?ct=paylog&ac=google";
	public static String API_GET_THIRDURL = API_HOST + "?method=user.getThirdUrl";
	public static String API_ACCOUNTBINDING = API_HOST + "?method=user.bindLogin";
	public static String API_SIGNUPBINDING = API_HOST + "?method=user.bindRegister";
	public static String API_THIRDBINDING = API_HOST + "?method=user.thirdBindGuest";
	public static String API_SENDBINDCODE = API_HOST + "?method=user.send_code_mail";
	public static String API_BINDMAIL = API_HOST + "?method=user.send_bind_safemail";
	public static String API_SENDPWDCODE = API_HOST + "?method=user.sendMail";
	public static String API_CHECKMAILCODE = API_HOST + "?method=user.checkMailCode";
	public static String API_EDITPASSWORD = API_HOST + "?method=user.editPassword";
	/**
	 * Ends at the dot after user, so this is only a prefix: a method name appended to it completes
	 * the method parameter.
	 */
	public static String API_LOG_USER_HEAD = API_HOST + "?method=user.";
	public static String API_LOG_USER_ONLINE = API_HOST + "?ct=UserOnline&ac=android_online";
	public static String API_LOG_FACEBOOK = API_HOST + "?ct=advert&ac=advert&advert_type=facebook";
	public static String API_LOG_ADS = API_HOST + "?ct=advert&ac=advert&advert_type=advert";
	/**
	 * Unlike most URLs here, this one and TERM_URL put the index.php path segment between the host
	 * and the query.
	 */
	public static String API_FB_SHARE_LINK = API_HOST + "index.php?ct=game&ac=download&share_type=facebook";
	public static String API_GET_ADSSWITCH = API_HOST + "?ct=advert&ac=advert&advert_type=advert_channel";
	
	public static String TERM_URL = API_HOST + "index.php?ct=index&ac=terms";
	public static String TEST_THIRD_PAY_URL = API_HOST + "?ct=pay&ac=pay_list";
	
	/**
	 * Passing true picks the test host and false picks the production host again, so repeated
	 * calls can switch back and forth. Each call overwrites every URL field of the class and
	 * changes nothing else.
	 */
	public static void refreshApiUrl(boolean BUILD_TEST) {
		String Host = API_HOST;
		if(BUILD_TEST){
			Host = API_HOST_TEST;
		}
		
		API_INIT = Host + "?method=user.init";
		API_ACTIVE = Host + "?method=user.active";
		API_REGISTER = Host + "?method=user.register";
		API_LOGIN = Host + "?method=user.login";
		API_THIRD_LOGIN = Host + "?method=user.thirdLogin";
		API_PLACE_ORDER = Host + "?method=pay.order";
		API_QUERY_ORDER =  Host + "?method=pay.getOrderInfo";
		API_PAY_CALLBACK = Host + "?method=pay.callback";
		API_PAY_CALLBACK_LOG = Host + "?ct=paylog&ac=google";
		API_GET_THIRDURL = Host + "?method=user.getThirdUrl";
		API_ACCOUNTBINDING = Host + "?method=user.bindLogin";
		API_SIGNUPBINDING = Host + "?method=user.bindRegister";
		API_THIRDBINDING = Host + "?method=user.thirdBindGuest";
		API_SENDBINDCODE = Host + "?method=user.send_code_mail";
		API_BINDMAIL = Host + "?method=user.send_bind_safemail";
		API_SENDPWDCODE = Host + "?method=user.sendMail";
		API_CHECKMAILCODE = Host + "?method=user.checkMailCode";
		API_EDITPASSWORD = Host + "?method=user.editPassword";
		API_LOG_USER_HEAD = Host + "?method=user.";
		API_LOG_USER_ONLINE = Host + "?ct=UserOnline&ac=android_online";
		API_LOG_FACEBOOK = Host + "?ct=advert&ac=advert&advert_type=facebook";
		API_LOG_ADS = Host + "?ct=advert&ac=advert&advert_type=advert";
		API_FB_SHARE_LINK = Host + "index.php?ct=game&ac=download&share_type=facebook";
		API_GET_ADSSWITCH = Host + "?ct=advert&ac=advert&advert_type=advert_channel";
		
		TERM_URL = Host + "index.php?ct=index&ac=terms";
		TEST_THIRD_PAY_URL = Host + "?ct=pay&ac=pay_list";
	}
}
