package com.belvilio.sdk.facebook.entity;

import android.os.Bundle;

/** What the invite dialog gave back. */
public class FbInviteResult {

	private Bundle mData;

	public FbInviteResult(Bundle data) {
		mData = data;
	}

	public Bundle getData() {
		return mData;
	}
}
