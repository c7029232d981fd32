/*
 * Checks the ad flow of UnlockSDK against the VungleStandIn viewer and the portal's
 * advert.advert.advert log. The first advertReady starts a load and returns false; once the looper
 * has run, it returns true. Each play reports start and end to the UnlockAdsCallback, with an end
 * state that depends on how the viewer finished. A play with nothing loaded gives only an end with
 * state 0. The Adjust bean includes adid only after a session has begun.
 */
package com.belvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.belvilio.frame.callback.UnlockAdsCallback;
import com.belvilio.frame.data.UnlockAdjustBean;
import com.belvilio.sdk.entity.request.LogAdsRequestData;
import com.vungle.VungleStandIn;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import portal.PortalStandIn;

public class AdsAdjustTest extends UnlockTestBase {

	/**
	 * Callback events in order of arrival: "start", or "end " followed by the state number.
	 */
	private final List<String> mEvents = new ArrayList<String>();

	private final UnlockAdsCallback mCallback = new UnlockAdsCallback() {

		@Override
		public void onAdsStart(String adsPosition) {
			mEvents.add("start");
		}

		@Override
		public void onAdsEnd(String adsPosition, int adsState) {
			mEvents.add("end " + adsState);
		}
	};

	@After
	public void stopVungle() {
		unlock.onDestroy(act);
		// The viewer is static, so it is reset here to keep one test's outcome from leaking into
		// the next.
		VungleStandIn.viewer = placement -> VungleStandIn.WATCHED;
	}

	/** Plays one ad that the viewer ends with outcome; gives the state the callback got. */
	private String playOne(int outcome) {
		VungleStandIn.viewer = placement -> outcome;
		mEvents.clear();
		unlock.advertShow(act, "u1");
		shadowOf(Looper.getMainLooper()).idle(); // the next ad loads
		// The last event is always the end; the caller reads the start, if any, from index 0.
		return mEvents.get(mEvents.size() - 1);
	}

	@Test
	public void firstReadyStartsVungleThenAWatchedAdIsReported() throws Exception {
		unlock.init(act, false);
		assertFalse(unlock.advertReady(act, "u1", mCallback));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(unlock.advertReady(act, "u1", mCallback));

		assertEquals("end 1", playOne(VungleStandIn.WATCHED));
		assertEquals("start", mEvents.get(0));
		// Two reports, one for the start and one for the end, and both must carry the Vungle ads
		// type and state 1.
		waitFor(() -> PortalStandIn.received("advert.advert.advert").size() == 2);
		for (PortalStandIn.Received r : PortalStandIn.received("advert.advert.advert")) {
			assertEquals(LogAdsRequestData.ADS_TYPE_VUNGLE, r.params.get("ads_type"));
			assertEquals("1", r.params.get("ads_state"));
		}
	}

	@Test
	public void adEndsMapToTheirStates() throws Exception {
		unlock.advertReady(act, "u1", mCallback);
		shadowOf(Looper.getMainLooper()).idle();
		// Closing early and clicking through each map to a different LogAdsRequestData state.
		assertEquals("end " + LogAdsRequestData.ADS_STATE_SUCCESS_SHUTEARLY, playOne(VungleStandIn.CLOSED_EARLY));
		assertEquals("end " + LogAdsRequestData.ADS_STATE_SUCCESS_JUMPAPP, playOne(VungleStandIn.CLICKED));

		unlock.onDestroy(act); // nothing loaded: the play fails without a start
		assertEquals("end 0", playOne(VungleStandIn.WATCHED));
		// A size of 1 shows that the failed play sent no start before its end.
		assertEquals(1, mEvents.size());
		waitFor(() -> PortalStandIn.received("advert.advert.advert").stream()
				.anyMatch(r -> "adsend".equals(r.params.get("ads_event")) && "0".equals(r.params.get("ads_state"))));
	}

	@Test
	public void adjustBeanAfterASession() throws Exception {
		// Clears Adjust's static adid by reflection, so the first bean is built as if no session
		// had started.
		Field adid = Adjust.class.getDeclaredField("sAdid"); // a fresh install: no session yet
		adid.setAccessible(true);
		adid.set(null, null);
		assertFalse(unlock.getAdjustBean(act).getHashMap().containsKey("adid"));

		unlock.onResume(act);
		UnlockAdjustBean bean = unlock.getAdjustBean(act);
		HashMap<String, String> map = bean.getHashMap();
		assertEquals(Adjust.getAdid(), map.get("adid"));
		assertEquals("1001", map.get("game_id"));
		// 36 characters is the length of a random UUID in its standard text form.
		assertEquals(36, map.get("uuid").length());
	}
}
