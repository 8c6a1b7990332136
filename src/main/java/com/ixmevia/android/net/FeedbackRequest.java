/*
 * Posts feedback or a report to feedback/send and returns the reply as OptionResponse; network
 * failures are thrown to the caller.
 */
package com.ixmevia.android.net;

import com.ixmevia.android.bean.response.OptionResponse;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.Map;

/**
 * Feedback and reports: feedback/send.
 */
public class FeedbackRequest {

	public OptionResponse sendFeedback(Map<String, String> params) throws HttpException, IOException {
		return ApiClient2.call("feedback/send", params, OptionResponse.class);
	}
}
