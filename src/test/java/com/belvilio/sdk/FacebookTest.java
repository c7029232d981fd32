/*
 * Checks the Facebook calls of UnlockSDK against FacebookStandIn, together with the reports each
 * call sends to advert.advert.facebook. It also checks that the lifecycle calls reach Facebook,
 * Adjust and Vungle. Reports are grouped by fb_type and compared as sorted fb_state lists, because
 * they arrive from background requests in any order.
 */
package com.belvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.FacebookStandIn;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import portal.PortalStandIn;

public class FacebookTest extends UnlockTestBase {

	/** The fb_state values reported for one fb_type, sorted (reports arrive in any order). */
	private List<String> reports(String fbType) {
		List<String> states = new ArrayList<String>();
		for (PortalStandIn.Received r : PortalStandIn.received("advert.advert.facebook")) {
			if (fbType.equals(r.params.get("fb_type"))) {
				states.add(r.params.get("fb_state"));
			}
		}
		// Sorting makes a comparison such as "[0, 1]" independent of the order in which reports
		// arrive.
		Collections.sort(states);
		return states;
	}

	@Test
	public void inviteAndShares() throws Exception {
		unlock.init(act, false);
		Answer<Bundle> invite = new Answer<Bundle>();
		unlock.fbAppInvite(act, "u1", "https://app.link/x", "https://img/p.png", "Play!", "X9", invite);
		assertEquals("https://app.link/x", invite.data.getString("appLinkUrl"));
		Answer<String> link = new Answer<String>();
		unlock.fbShareLink(act, "u1", "Title", "https://game.example/", "Desc", "https://img/p.png", link);
		Answer<String> photo = new Answer<String>();
		unlock.fbSharePhoto(act, "u1", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "", photo);
		// Both shares answer with a post id, and the two ids differ.
		assertTrue(link.data.startsWith("post_") && photo.data.startsWith("post_"));
		assertFalse(link.data.equals(photo.data));
		waitFor(() -> reports("sharephoto").size() == 2);
		// Each call reports twice; for appinvite the two states are 0 and 1.
		waitFor(() -> reports("appinvite").size() == 2 && reports("sharelink").size() == 2);
		assertEquals("[0, 1]", reports("appinvite").toString());
	}

	@Test
	public void likeThenUnlike() throws Exception {
		unlock.init(act, false);
		// nanoTime gives a page that no earlier test has liked, so the first call is a like.
		String page = "https://facebook.example/page" + System.nanoTime();
		Answer<Bundle> like = new Answer<Bundle>();
		unlock.fbLikePage(act, "u1", page, like);
		assertEquals("success", like.kind);
		Answer<Bundle> unlike = new Answer<Bundle>();
		// The same page again is an unlike, and its answer is a cancel.
		unlock.fbLikePage(act, "u1", page, unlike);
		assertEquals("cancel", unlike.kind);
		waitFor(() -> reports("likepage").size() == 3);
		// The pause lets any late report arrive before the exact list is compared.
		Thread.sleep(200);
		// Two calls give three likepage reports: two with state 0 and one with state 1.
		assertEquals("[0, 0, 1]", reports("likepage").toString());
	}

	@Test
	public void shareWithoutLinkIsAnError() {
		unlock.init(act, false);
		Answer<String> answer = new Answer<String>();
		unlock.fbShareLink(act, "u1", "Title", "", "Desc", "", answer);
		// With neither a link nor a photo, the share fails before anything is posted.
		assertEquals(FacebookStandIn.ERROR_NO_CONTENT, answer.error.getState());
		assertEquals("the content has no link or photo", answer.error.getMsg());
	}

	@Test
	public void lifecycleReachesTheStandIns() {
		unlock.onCreate(act, null);
		assertSame(act, FacebookStandIn.getHostActivity());
		unlock.onResume(act);
		// onResume starts both the Facebook app session and the Adjust session, and onPause ends
		// the Adjust one.
		assertTrue(FacebookStandIn.isAppActive() && com.adjust.sdk.Adjust.isSessionActive());
		assertFalse(com.vungle.VungleStandIn.isPaused());
		unlock.onPause(act);
		assertTrue(com.vungle.VungleStandIn.isPaused());
		assertFalse(com.adjust.sdk.Adjust.isSessionActive());
		unlock.onStop(act);
		assertFalse(FacebookStandIn.isAppActive());
		unlock.onDestroy(act);
		assertFalse(com.vungle.VungleStandIn.isInitialized());
	}
}
