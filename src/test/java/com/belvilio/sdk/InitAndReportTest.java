/*
 * Covers device init, role reports with the periodic online report, links, answer parsing and
 * request signing. Init must reach user.init once per install, with the FirstGame flag marking
 * when it has succeeded, and must be sent again if the first try failed. The online report repeats
 * while a role is in game and stops after quit. RequestParamsMap signs the sorted params with the
 * test game key.
 */
package com.belvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.belvilio.UnlockSDK;
import com.belvilio.sdk.config.NetUrlConfig;
import com.belvilio.sdk.config.SDKConstants;
import com.belvilio.sdk.entity.request.InitRequestData;
import com.belvilio.sdk.entity.response.ResponseData;
import com.belvilio.sdk.util.NetworkUtil;
import com.belvilio.sdk.util.RequestParamsMap;
import com.belvilio.sdk.util.SharedPreTools;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import portal.PortalStandIn;

public class InitAndReportTest extends UnlockTestBase {

	@Test
	public void initRegistersTheDeviceOnce() throws Exception {
		unlock.init(act, false);
		// FirstGame turns false only once init has gone through; the failing case below shows that
		// it stays true otherwise.
		waitFor(() -> !SharedPreTools.getBoolean(act, "FirstGame", true));
		// init(act, false) leaves debug on, and init(act, true) below turns it off.
		assertTrue(UnlockSDK.isDebug());
		assertEquals(1290, act.getSharedPreferences("HotfixConfig", Context.MODE_PRIVATE)
				.getInt("NewestSdkVersion", 0));
		PortalStandIn.Received init = PortalStandIn.received("user.init").get(0);
		assertEquals("1001", init.params.get("game_id"));
		// An MD5 sign in hex is always 32 characters.
		assertEquals(32, init.params.get("sign").length());

		// A second init changes the debug switch but sends no second user.init.
		unlock.init(act, true);
		Thread.sleep(200);
		assertEquals(1, PortalStandIn.received("user.init").size());
		assertFalse(UnlockSDK.isDebug());
	}

	@Test
	public void initIsSentAgainWhenTheAnswerFailed() throws Exception {
		NetUrlConfig.refreshApiUrl(true);
		NetUrlConfig.API_INIT = "http://127.0.0.1:1/?method=user.init"; // nothing listens there
		com.belvilio.sdk.helper.InitHelper.init(act);
		Thread.sleep(300);
		// The failed try leaves FirstGame true, which is why the next init sends user.init again.
		assertTrue(SharedPreTools.getBoolean(act, "FirstGame", true));

		unlock.init(act, false);
		waitFor(() -> PortalStandIn.received("user.init").size() == 1);
	}

	@Test
	public void roleReportsAndTheOnlineLoop() throws Exception {
		unlock.init(act, false);
		unlock.reportEnterGame(act, "u1", "Game", "s2", "Server 2", "r3", "Ann", "10");
		waitFor(() -> PortalStandIn.received("user.enter").size() == 1
				&& PortalStandIn.received("UserOnline.android_online").size() == 1);
		PortalStandIn.Received enter = PortalStandIn.received("user.enter").get(0);
		assertEquals("Ann", enter.params.get("role_name"));
		assertEquals("enter", enter.params.get("type"));
		assertEquals("r3", SDKConstants.UNLOCK_ROLEDATA.getRoleId());

		unlock.reportLevelUp(act, "u1", "Game", "s2", "Server 2", "r3", "Ann", "11");
		// Fifteen minutes of looper time trigger the next online report, and it carries the level
		// set by reportLevelUp.
		ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
		waitFor(() -> PortalStandIn.received("UserOnline.android_online").size() == 2);
		assertEquals("11", PortalStandIn.received("UserOnline.android_online").get(1).params.get("role_level"));

		unlock.reportQuitRole(act, "u1", "Game", "s2", "Server 2", "r3", "Ann", "11");
		waitFor(() -> PortalStandIn.received("user.quit").size() == 1);
		// After quit, thirty more minutes bring no further online report.
		ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
		Thread.sleep(200);
		assertEquals(2, PortalStandIn.received("UserOnline.android_online").size());
	}

	@Test
	public void onlineReportSkippedWhileRoleDataIsIncomplete() throws Exception {
		unlock.init(act, false);
		// An empty role name still sends user.create but starts no online report.
		unlock.reportCreateRole(act, "u1", "Game", "s2", "Server 2", "r3", "", "1");
		waitFor(() -> PortalStandIn.received("user.create").size() == 1);
		Thread.sleep(200);
		assertTrue(PortalStandIn.received("UserOnline.android_online").isEmpty());
	}

	@Test
	public void openLinksStartsAViewIntent() {
		unlock.openLinks(act, "https://example.org/page");
		Intent intent = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.org/page", intent.getDataString());
	}

	@Test
	public void fbShareLinkNeedsEveryArgument() {
		unlock.init(act, false);
		// The params are appended in this order after the share URL, with the game id added; an
		// empty invite code gives "".
		assertEquals(NetUrlConfig.API_FB_SHARE_LINK + "&game_id=1001&user_id=u1&server_id=s2"
				+ "&role_id=r3&role_name=Ann&role_level=10&invite_code=X9",
				unlock.getFbShareLink(act, "u1", "s2", "r3", "Ann", "10", "X9"));
		assertEquals("", unlock.getFbShareLink(act, "u1", "s2", "r3", "Ann", "10", ""));
		// Role values are percent-encoded, with a space as %20, & as %26 and = as %3D.
		assertTrue(unlock.getFbShareLink(act, "u1", "s2", "r3", "Ann Lee&x=1", "10", "X9")
				.contains("&role_name=Ann%20Lee%26x%3D1&role_level=10&"));
	}

	@Test
	public void answersMapToSuccessOrError() throws Exception {
		ResponseData bad = new ResponseData("{\"state\":0,\"message\":\"no\"}");
		assertFalse(bad.isSuccess());
		assertEquals(0, bad.getError().getState());
		assertEquals("no", bad.getError().getMsg());
		// A body that is not JSON gives an error with state NULL_FLAG.
		assertEquals(SDKConstants.NULL_FLAG, new ResponseData("<html>").getError().getState());

		NetUrlConfig.refreshApiUrl(true);
		NetUrlConfig.API_INIT = "http://127.0.0.1:1/?method=user.init";
		Answer<ResponseData> answer = new Answer<ResponseData>();
		NetworkUtil.doRequestAsync(new InitRequestData(act), answer);
		waitFor(() -> answer.kind != null);
		// The refused connection makes doRequest return "", which doRequestAsync turns into
		// NULL_ERR.
		assertEquals(SDKConstants.NULL_ERR, answer.error);
	}

	@Test
	public void signCoversTheSortedParamsAndTheGameKey() {
		RequestParamsMap params = new RequestParamsMap();
		params.put("b", "2 &");
		params.put("a", null);
		// TreeMap order puts a before b, the null value is stored as "", and toString leaves the
		// values unencoded.
		assertEquals("a=&b=2 &", params.toString());
		assertEquals(RequestParamsMap.md5("a=&b=2 &&key=unlock-test-key"), params.getSign(act));
		// Once encoded, "2 &" becomes "2+%26", and sign comes last because s sorts after a and b.
		assertEquals("a=&b=2+%26&sign=" + params.getSign(act), params.getSignAndURLEncodeStr(act));
	}
}
