package com.belvilio.sdk.entity.response;

/** The answer to user.init. */
public class InitResponseData extends ResponseData {

	public InitResponseData(String result) {
		super(result);
	}
}
