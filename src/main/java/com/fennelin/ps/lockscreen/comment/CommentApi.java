/*
 * Builds GET URLs for the comment, reply and reminder endpoints and sends them all through one
 * ApiRequest. After each call, callers read that request's state to tell network, data and parse
 * failures apart. Every method first sets state to OK, then builds the URL as a base address,
 * "?udid=", and further "&" parameters, then casts the parsed object. Load methods return null
 * when a request fails. The post methods return whatever request gives, which can be null, and
 * build an ERROR-status response only when an exception escapes.
 */
package com.fennelin.ps.lockscreen.comment;

import android.content.Context;
import android.text.TextUtils;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ps.lockscreen.SApplication;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.bean.CommonResponse;
import com.fennelin.ps.lockscreen.bean.NewReplyResponse;
import com.fennelin.ps.lockscreen.bean.ReplyListResponse;
import com.fennelin.ps.lockscreen.util.ResultCode;

import java.util.Iterator;

public final class CommentApi {

	/**
	 * Public so tasks can inspect client.state after a call returns.
	 */
	public ApiRequest client;
	private Context context;
	
	/** api请求类 **/
	public CommentApi(Context context) {
		client = new ApiRequest(context);
		this.context = context;
	}

	/** 加载评论列表 **/
	public final CommentResponse loadComments(int page) {
		try {
			// Without this reset, a failure left from an earlier call would make request skip
			// parsing and return null for every later call on this instance.
			client.state = RequestState.OK;
			
			StringBuilder url = new StringBuilder().append(UrlConstants.commListUrl);
			url.append("?udid=" + SApplication.getInstance().uid);
			url.append("&page=" + page);
			url.append("&tagId=" + CommonConstants.tagId);
			url.append("&pageSize=20");
			url.append(ApiRequest.getLocationParams());
			url.append(ApiRequest.getDeviceParams());
			
			// A null result means failure. client.state holds the reason.
			return (CommentResponse) client.request(url.toString(), CommentResponse.class);
		} catch (Exception e) {
			client.state = RequestState.PARSE_ERROR;
			e.printStackTrace();
		}
		return null;
	}

	/** 发表吐槽 **/
	public final CommonResponse postComment(CommentResponse.Comment comment) {
		try {
			client.state = RequestState.OK;
			
			StringBuilder url = new StringBuilder().append(UrlConstants.submitCommUrl);
			// Uses the comment's own udid rather than the app uid, and content is URL-encoded.
			url.append("?udid=" + comment.udid);
			url.append("&tagId=" + CommonConstants.tagId);
			url.append("&content=" + ApiRequest.urlEncode(comment.content));
			url.append(ApiRequest.getLocationParams());
			// The image id parameter is sent only when imgKeys is neither null nor empty.
			if(!TextUtils.isEmpty(comment.imgKeys)){
				url.append("&imgIds=" + ApiRequest.urlEncode(comment.imgKeys));
			}
			url.append(ApiRequest.getDeviceParams());
			return (CommonResponse) client.request(url.toString(), CommonResponse.class);
		} catch (Exception e) {
			client.state = RequestState.PARSE_ERROR;
			e.printStackTrace();
		}
		// Reached only when an exception is thrown while building or requesting. A null from
		// request is returned unchanged above.
		CommonResponse commRes = new CommonResponse();
		commRes.status = ResultCode.ERROR.code;
		return commRes;

	}

	/** 回复吐槽 **/
	public final CommonResponse postReply(CommentResponse.Reply reply, int commentId, int replyId) {
		try {
			client.state = RequestState.OK;
			
			StringBuilder url = new StringBuilder().append(UrlConstants.replyCommUrl);
			// The udid goes in unencoded. atUserName and atUdid are encoded, and a null value
			// becomes empty.
			url.append("?udid=" + reply.udid);
			url.append(ApiRequest.getLocationParams());
			url.append("&content=" + ApiRequest.urlEncode(reply.content));
			url.append("&commentId=" + commentId);
			url.append("&atUserName=" + ApiRequest.urlEncode(reply.atUserName));
			url.append("&atUdid=" + ApiRequest.urlEncode(reply.atUdid));
			// A replyId of 0 is what PostReplyTask passes when it answers the comment itself.
			url.append("&replyId=" + replyId);
			url.append(ApiRequest.getDeviceParams());
			// 发表回复
			return (CommonResponse) client.request(url.toString(), CommonResponse.class);
		} catch (Exception e) {
			client.state = RequestState.PARSE_ERROR;
			e.printStackTrace();
		}
		CommonResponse commRes = new CommonResponse();
		commRes.status = ResultCode.ERROR.code;
		return commRes;
	}

	/** 加载回复列表 **/
	public final ReplyListResponse loadReplies(int page, int commentId, int type) {
		try {
			client.state = RequestState.OK;
			
			StringBuilder url = new StringBuilder();
			// A type of 1 selects the special-topic address, and any other value selects the
			// normal reply list. Unlike loadComments, no tagId is sent here.
			if (type == 1) {
				url.append(UrlConstants.specialTopicUrl);
			} else {
				url.append(UrlConstants.replyListUrl);
			}
			url.append("?udid=" + SApplication.getInstance().uid);
			url.append("&page=" + page);
			url.append("&pageSize=20");
			url.append("&commentId=" + commentId);
			url.append(ApiRequest.getLocationParams());
			url.append(ApiRequest.getDeviceParams());
			return (ReplyListResponse) client.request(url.toString(), ReplyListResponse.class);
		} catch (Exception e) {
			client.state = RequestState.PARSE_ERROR;
			e.printStackTrace();
		}
		return null;
	}

	/** 加载最新提醒的回复列表 **/
	public final NewReplyResponse loadNewReplies(int page) {
		try {
			client.state = RequestState.OK;
			
			StringBuilder url = new StringBuilder().append(UrlConstants.reminderListUrl);
			url.append("?udid=" + SApplication.getInstance().uid);
			url.append("&page=" + page);
			url.append("&tagId=" + CommonConstants.tagId);
			url.append("&pageSize=20");
			// No location parameters are sent for reminders.
			url.append(ApiRequest.getDeviceParams());
			// 得到最新回复列表
			NewReplyResponse res = (NewReplyResponse) client.request(url.toString(), NewReplyResponse.class);
			// Drops any reminder that is null or lacks comm or reply, so callers can use both
			// fields without checks. For example, [a, null, b with reply null] becomes [a].
			if (res != null && res.reminders != null && !res.reminders.isEmpty()) {
				Iterator<NewReplyResponse.NewReply> iterator = res.reminders.iterator();
				while (iterator.hasNext()) {
					NewReplyResponse.NewReply newReply = iterator.next();
					if (newReply == null || newReply.comm == null || newReply.reply == null) {
						iterator.remove();
					}
				}
			}
			return res;
		} catch (Exception e) {
			client.state = RequestState.PARSE_ERROR;
			e.printStackTrace();
		}
		return null;

	}
}
