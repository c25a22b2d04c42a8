/*
 * Builds a vote URL from the submit URL, the shared query string, the comment id, the flag and the
 * user params, and parses the reply into a CommonResponse.
 */
package com.fennelin.ls.common.module.comment.request;

import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.bean.CommonResponse;

public final class CommentFlagRequest extends BaseRequest {
	
	/**
	 * Example: commentId 42 and doAction 1 append "&commentId=42&flag=1" after the query string,
	 * followed by "&udid=...&userId=...".
	 */
	public CommentFlagRequest(int doAction, int commentId) {
		url = UrlConstants.submitPraiseUrl
				+ getQueryString()
				+ "&commentId=" + commentId
				+ "&flag=" + doAction
				+ getUserParams();
	}

	@Override
	protected final Object parseResponse(Object responseBody) {
		return parseJson(responseBody, CommonResponse.class);
	}

	@Override
	protected final String getUrl() {
		return url;
	}
}
