package com.belvilio.sdk.entity.response;

/** The answer to a log report. */
public class LogReportResponseData extends ResponseData {

	public LogReportResponseData(String result) {
		super(result);
	}
}
