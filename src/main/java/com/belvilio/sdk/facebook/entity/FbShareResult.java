/*
 * The id of a shared post; may be null.
 */
package com.belvilio.sdk.facebook.entity;

public class FbShareResult {

	private String mPostId;

	public FbShareResult(String postId) {
		mPostId = postId;
	}

	public String getPostId() {
		return mPostId;
	}
}
