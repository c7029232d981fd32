/*
 * A Facebook error's numeric code and description, as the dialog reported them.
 */
package com.belvilio.sdk.facebook.entity;

public class FbError {

	private int mCode;
	private String mDescription;

	public FbError(int code, String description) {
		mCode = code;
		mDescription = description;
	}

	public int getCode() {
		return mCode;
	}

	public String getDescription() {
		return mDescription;
	}
}
