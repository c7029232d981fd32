/*
 * Builds the login screen inside LoginDialog, keeps the typed name and password in fields, and
 * sends them as a LoginRequestData through present(). Success closes the window and passes the
 * answer's data to the dialog's callback; an error only shows a toast. Because setContentView
 * replaces the views whenever a layout is shown, saveState copies the typed text out before a
 * switch, and initView puts it back.
 */
package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.belvilio.frame.callback.Error;
import com.belvilio.sdk.entity.request.LoginRequestData;
import com.belvilio.sdk.entity.response.ResponseData;
import com.belvilio.sdk.util.ResourceUtil;
import com.belvilio.sdk.util.ToastUtil;
import com.belvilio.sdk.view.dialog.LoginDialog;

/**
 * Account login: user name and password. Success hands the answer's data to the game and closes
 * the dialog; a refusal shows the portal's message and leaves it open.
 */
public class LoginLayout extends BaseLayout {

	public static final int TYPE_LOGIN = 1;

	private LoginDialog mDialog;
	private EditText mUserNameEt;
	private EditText mPasswordEt;
	private View mLoginBtn;
	private View mLogInfoTv;

	private String mUserName = "";
	private String mPassword = "";

	public LoginLayout(LoginDialog dialog, Activity act) {
		super(act);
		mDialog = dialog;
	}

	@Override
	protected void initView() {
		// Replaces the dialog's whole content, so the views of any previous layout are gone and
		// every view below must be looked up again.
		mDialog.setContentView(ResourceUtil.getLayoutIdentifier(mCtx, "unlock_layout_login"));
		mUserNameEt = (EditText) findView("login_username_et");
		mPasswordEt = (EditText) findView("login_password_et");
		mLoginBtn = findView("login_btn");
		mLogInfoTv = findView("login_loginfo_tv");
		mLoginBtn.setOnClickListener(this);
		mLogInfoTv.setOnClickListener(this);
		// Restores whatever saveState kept; on the first show both values are "".
		restoreState();
	}

	private View findView(String idName) {
		return mDialog.findViewById(ResourceUtil.getIdIdentifier(mCtx, idName));
	}

	@Override
	protected void initPresenter() {
	}

	@Override
	protected void onLoadingDialogCancel() {
	}

	@Override
	public void onClick(View v) {
		if (mLoginBtn == v) {
			// The request is built from the fields saveState has just filled, not from the
			// EditTexts, so saveState must run first.
			saveState();
			present(TYPE_LOGIN, new LoginRequestData(mCtx, mUserName, mPassword));
		} else if (mLogInfoTv == v) {
			saveState();
			mDialog.displayLogInfoLayout();
		}
	}

	@Override
	public void onPresentSuccess(int type, ResponseData data) {
		// dismiss does not trigger the dialog's cancel listener, so the game receives onSuccess
		// without also receiving onCancel.
		mDialog.dismiss();
		mDialog.getCallback().onSuccess(data.getData());
	}

	@Override
	public void onPresentError(int type, Error error) {
		// The dialog stays open, and the typed values remain for another try.
		ToastUtil.show(mCtx, error.getMsg());
	}

	/** The typed name and password outlive a visit to another layout. */
	@Override
	protected void saveState() {
		mUserName = mUserNameEt.getText().toString();
		mPassword = mPasswordEt.getText().toString();
	}

	@Override
	protected void restoreState() {
		mUserNameEt.setText(mUserName);
		mPasswordEt.setText(mPassword);
	}
}
