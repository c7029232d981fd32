package com.belvilio.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.belvilio.frame.callback.UnlockCallback;
import com.belvilio.sdk.helper.InitHelper;
import com.belvilio.sdk.view.layout.LogInfoLayout;
import com.belvilio.sdk.view.layout.LoginLayout;

/**
 * The login window. It shows one layout at a time: the login layout, or the log-info layout.
 * Cancelling it gives the game's onCancel.
 */
public class LoginDialog extends Dialog {

	private Activity mAct;
	private UnlockCallback<String> mCallback;
	private LoginLayout mLoginLayout;
	private LogInfoLayout mLogInfoLayout;

	public LoginDialog(Activity act, final UnlockCallback<String> callback) {
		super(act);
		mAct = act;
		mCallback = callback;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				callback.onCancel();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InitHelper.active(mAct); // the device is activated when the login window first opens
		displayLoginLayout();
	}

	public UnlockCallback<String> getCallback() {
		return mCallback;
	}

	public void displayLoginLayout() {
		if (mLoginLayout == null) {
			mLoginLayout = new LoginLayout(this, mAct);
		}
		mLoginLayout.show();
	}

	public void displayLogInfoLayout() {
		if (mLogInfoLayout == null) {
			mLogInfoLayout = new LogInfoLayout(this, mAct);
		}
		mLogInfoLayout.show();
	}
}
