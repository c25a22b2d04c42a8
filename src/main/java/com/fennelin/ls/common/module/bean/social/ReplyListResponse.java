/*
 * Wraps a list of topic replies in the common response shape.
 */
package com.fennelin.ls.common.module.bean.social;

import com.fennelin.ls.common.module.bean.CommonResponse;

import java.util.List;

public class ReplyListResponse extends CommonResponse {
	public List<TopicResponse.Reply> replies;
}
