package com.belvilio.frame.callback;

/**
 * An SDK error: the server's state (or a local flag from SDKConstants) and its message.
 */
public class Error {

	private int mState;
	private String mMsg;

	public Error() {
	}

	public Error(int state, String msg) {
		mState = state;
		mMsg = msg;
	}

	public int getState() {
		return mState;
	}

	public void setState(int state) {
		mState = state;
	}

	public String getMsg() {
		return mMsg;
	}

	public void setMsg(String msg) {
		mMsg = msg;
	}
}
