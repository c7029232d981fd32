package com.belvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvilio.sdk.iab.google.PayResultDbHelper;
import com.google.billing.BillingStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import portal.PortalStandIn;

public class PayTest extends UnlockTestBase {

	@Before
	public void setUpBilling() {
		BillingStandIn.addProduct("gem_60", "$0.99");
		BillingStandIn.addProduct("gem_300", "$4.99");
		unlock.init(act, true);
	}

	@After
	public void nobodyPays() {
		// The payer field is static, so without this reset a payer installed by paidWith would
		// carry into later tests.
		BillingStandIn.payer = (id, payload) -> null;
	}

	private Answer<String> pay(String thirdGoodsId) throws Exception {
		Answer<String> answer = new Answer<String>();
		unlock.pay(act, "u1", "0.99", "USD", "Game", "s2", "Server 2", "r3", "Ann", "10", "g60",
				"60 gems", "a pack", thirdGoodsId, "Gems", "cp-1", "ext", false, answer);
		return answer;
	}

	/** The test pays: a purchase of the product with the given signature. */
	private void paidWith(String signature) {
		// The payload is echoed into the JSON, so the stored purchase data carries the product id
		// that refusedPurchaseIsStored looks for.
		BillingStandIn.payer = (id, payload) -> new BillingStandIn.Purchase(
				"{\"productId\":\"" + id + "\",\"developerPayload\":\"" + payload + "\"}", signature);
	}

	@Test
	public void unpaidGooglePayIsCancelled() throws Exception {
		Answer<String> answer = pay("gem_60");
		waitFor(() -> answer.kind != null);
		assertEquals("cancel", answer.kind);
		assertEquals("gem_60", PortalStandIn.received("pay.order").get(0).params.get("third_goods_id"));
	}

	@Test
	public void paidGooglePayGoesToThePortal() throws Exception {
		paidWith("sig-1");
		Answer<String> answer = pay("gem_60");
		waitFor(() -> answer.kind != null);
		assertEquals("success", answer.kind);
		PortalStandIn.Received callback = PortalStandIn.received("pay.callback").get(0);
		assertEquals(answer.data, callback.params.get("order"));
		assertEquals("sig-1", callback.params.get("purchase_signature"));
		assertTrue(new PayResultDbHelper(act).getAllPayResults().isEmpty());
	}

	@Test
	public void refusedPurchaseIsStored() throws Exception {
		paidWith("");
		Answer<String> answer = pay("gem_60");
		waitFor(() -> answer.kind != null);
		assertEquals("purchase_signature is empty", answer.error.getMsg());
		assertEquals(0, answer.error.getState());
		assertTrue(new PayResultDbHelper(act).getAllPayResults().get(0).getOriginal_json().contains("gem_60"));
	}

	@Test
	public void orderWithPayUrlOpensTheThirdPayPage() throws Exception {
		// With an empty third goods id the portal's order answer includes a pay_url, so the SDK
		// opens that page with a VIEW intent and has not answered the callback by then.
		Answer<String> answer = pay("");
		waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		Intent intent = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		String url = intent.getDataString();
		assertTrue(url, url.startsWith(PortalStandIn.start() + "?ct=pay&ac=pay_list&"));
		assertTrue(url, url.contains("&goods_id=g60&") && url.contains("&sign=") && url.contains("ext_data=ZXh0"));
		assertNull(answer.kind);
	}

	@Test
	public void productPrices() throws Exception {
		Answer<HashMap<String, String>> found = new Answer<HashMap<String, String>>();
		unlock.getGoogleProducts(act, new ArrayList<String>(Arrays.asList("gem_60", "gem_300", "nope")), found);
		Answer<HashMap<String, String>> none = new Answer<HashMap<String, String>>();
		unlock.getGoogleProducts(act, new ArrayList<String>(Arrays.asList("nope")), none);
		waitFor(() -> found.kind != null && none.kind != null);
		// A TreeMap sorts the keys, so the compare does not depend on HashMap order; "nope" is
		// absent because the catalogue lacks it.
		assertEquals("{gem_300=$4.99, gem_60=$0.99}", new java.util.TreeMap<String, String>(found.data).toString());
		assertEquals("error", none.kind);
	}
}
