package com.belvilio.sdk.facebook.entity;

import android.os.Bundle;

/** What the like dialog gave back; "completionGesture" is like, unlike or cancel. */
public class FbLikeResult {

	private Bundle mData;

	public FbLikeResult(Bundle data) {
		mData = data;
	}

	public Bundle getData() {
		return mData;
	}
}
