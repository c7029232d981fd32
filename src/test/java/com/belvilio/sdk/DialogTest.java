/*
 * Drives the SDK's dialogs under Robolectric. It covers the splash in both looks and its timed
 * close, and login through the portal with success, refusal and cancel. It also covers the
 * log-info screen with its failed-order list, the copy to the clipboard, and the way back to
 * login. Views are found by resource name just as the SDK finds them. waitFor covers answers that
 * come back from background requests.
 */
package com.belvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilio.sdk.entity.request.GooglePayResultRequestData;
import com.belvilio.sdk.iab.google.PayResultDbHelper;
import com.belvilio.sdk.util.ResourceUtil;
import com.belvilio.sdk.view.dialog.LoginDialog;
import com.belvilio.sdk.view.dialog.SplashDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalStandIn;

public class DialogTest extends UnlockTestBase {

	/**
	 * The cast is unchecked and follows the type the caller expects; a wrong type surfaces as a
	 * ClassCastException where the view is used.
	 */
	private <T> T view(Dialog dialog, String idName) {
		return (T) dialog.findViewById(ResourceUtil.getIdIdentifier(act, idName));
	}

	private void click(Dialog dialog, String idName) {
		this.<View>view(dialog, idName).performClick();
	}

	private LoginDialog openLogin(Answer<String> answer) throws Exception {
		unlock.init(act, false);
		unlock.login(act, answer);
		// login shows its window immediately, so the most recent dialog is taken to be the login
		// one.
		return (LoginDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void splashShowsBothLooksAndGoesAfterTwoSeconds() throws Exception {
		unlock.splash(act, true);
		Dialog landscape = ShadowDialog.getLatestDialog();
		unlock.splash(act, false);
		Dialog portrait = ShadowDialog.getLatestDialog();
		assertTrue(landscape instanceof SplashDialog && landscape.isShowing() && portrait.isShowing());
		// The first child of the content frame is the root of the inflated layout, and its
		// orientation distinguishes landscape from portrait.
		LinearLayout land = (LinearLayout) ((ViewGroup) landscape.findViewById(android.R.id.content)).getChildAt(0);
		LinearLayout port = (LinearLayout) ((ViewGroup) portrait.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(LinearLayout.HORIZONTAL, land.getOrientation());
		assertEquals(LinearLayout.VERTICAL, port.getOrientation());

		// After 1.5 s of real time the splash must still be showing, so its close comes later;
		// that close is awaited below.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(landscape.isShowing());
		waitFor(() -> !landscape.isShowing() && !portrait.isShowing());
	}

	@Test
	public void loginWithNameAndPassword() throws Exception {
		Answer<String> answer = new Answer<String>();
		LoginDialog dialog = openLogin(answer);
		assertTrue(dialog.isShowing());
		// Opening the window sends user.active once, through InitHelper.active in the dialog's
		// onCreate.
		waitFor(() -> PortalStandIn.received("user.active").size() == 1);

		((EditText) view(dialog, "login_username_et")).setText("ann");
		((EditText) view(dialog, "login_password_et")).setText("secret");
		click(dialog, "login_btn");
		waitFor(() -> answer.kind != null);
		assertEquals("success", answer.kind);
		assertEquals("ann", new JSONObject(answer.data).getString("user_name"));
		assertFalse(dialog.isShowing());
		// The password reaches the portal exactly as typed.
		assertEquals("secret", PortalStandIn.received("user.login").get(0).params.get("password"));

		// The new window runs onCreate again, but the count stays at 1 because the device is
		// already active.
		unlock.login(act, new Answer<String>()); // activated already: no second user.active
		Thread.sleep(200);
		assertEquals(1, PortalStandIn.received("user.active").size());
	}

	@Test
	public void refusedLoginShowsTheMessageAndStaysOpen() throws Exception {
		Answer<String> answer = new Answer<String>();
		LoginDialog dialog = openLogin(answer);
		((EditText) view(dialog, "login_username_et")).setText("ann");
		click(dialog, "login_btn");
		// The portal refuses the empty password, and its message appears as the latest toast.
		waitFor(() -> "password is empty".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(dialog.isShowing());
		assertNull(answer.kind);

		// Unlike dismiss, cancel runs the dialog's cancel listener, which passes onCancel to the
		// game.
		dialog.cancel();
		waitFor(() -> "cancel".equals(answer.kind));
	}

	@Test
	public void logInfoScreen() throws Exception {
		LoginDialog dialog = openLogin(new Answer<String>());
		((EditText) view(dialog, "login_username_et")).setText("ann");
		click(dialog, "login_loginfo_tv");
		TextView content = view(dialog, "loginfo_content_tv");
		assertEquals("No info", content.getText().toString());
		assertEquals("1.2.9.0", this.<TextView>view(dialog, "loginfo_version_code_tv").getText().toString());

		// a result stored now shows only when the option is chosen anew
		new PayResultDbHelper(act).save(new GooglePayResultRequestData(act, null, "UL7", "{\"p\":1}", "sig7"));
		click(dialog, "loginfo_failed_order_tv");
		assertEquals("No info", content.getText().toString());
		click(dialog, "loginfo_network_state_iv");
		assertEquals("No info", content.getText().toString());
		click(dialog, "loginfo_failed_order_iv");
		assertTrue(content.getText().toString().contains("UL7"));

		click(dialog, "loginfo_confirmcopy_btn");
		ClipboardManager clip = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
		// Each failed order is copied as a numbered block holding the order id, the original json
		// and the signature.
		assertEquals("[Num.1]\nOrder_id -> UL7\nOriginal_json -> {\"p\":1}\nPurchase_signature -> sig7\n",
				clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());

		// Back shows the login layout again, and restoreState fills in the name that was saved
		// before the switch.
		click(dialog, "loginfo_back_iv");
		assertNotNull(view(dialog, "login_btn"));
		assertEquals("ann", this.<EditText>view(dialog, "login_username_et").getText().toString());
	}
}
