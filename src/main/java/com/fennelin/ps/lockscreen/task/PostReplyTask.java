/*
 * Posts a reply to a comment, or to one of its replies, behind a "回复中" progress dialog. On success
 * it appends the same locally built Reply to the comment's list and refreshes the adapter, so the
 * reply appears without a reload. The constructor builds that Reply on the calling thread from the
 * stored user info, stored location, app uid and current time. The reply is addressed to the
 * replied-to reply's author, or to the comment's author when there is no replyTo. doInBackground
 * sends the reply through CommentApi.postReply. onPostExecute checks the shared request state and
 * the response status before touching the UI.
 */
package com.fennelin.ps.lockscreen.task;

import android.app.Activity;

import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationManager;
import com.fennelin.ls.common.module.common.user.UserManager;
import com.fennelin.ps.lockscreen.SApplication;
import com.fennelin.ps.lockscreen.adapter.CommentAdapter;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.bean.CommonResponse;
import com.fennelin.ps.lockscreen.comment.CommentApi;
import com.fennelin.ps.lockscreen.comment.RequestState;
import com.fennelin.ps.lockscreen.util.ResultCode;
import com.fennelin.ps.lockscreen.util.ToastUtil;

import java.util.ArrayList;

/** 回复评论的异步任务 **/
public final class PostReplyTask extends LoadingTask<Void, Void, CommonResponse> {

	private CommentApi api;
	private Activity activity;
	PostReplyCallback listener;
	private CommentResponse.Comment comment;
	private CommentResponse.Reply replyTo;
	private CommentAdapter adapter;
	private CommentResponse.Reply reply;

	/**
	 * replyTo is the reply being answered, or null to answer the comment itself. The field reply
	 * is a new Reply built from the current user, location and time. It is both sent
	 * and shown locally.
	 */
	public PostReplyTask(Activity activity, String content, CommentAdapter adapter, PostReplyCallback listener, CommentResponse.Comment comment,
			CommentResponse.Reply replyTo) {
		super(activity);
		this.message = "回复中";
		this.api = new CommentApi(activity);
		this.activity = activity;
		this.adapter = adapter;
		this.listener = listener;
		this.comment = comment;
		this.replyTo = replyTo;
		// The location may be null, and the city then falls back to an empty string.
		LocationInfo location = LocationManager.getInstance().loadLocation(activity);
		this.reply = new CommentResponse.Reply();
		this.reply.time = System.currentTimeMillis();
		this.reply.content = content;
		// userInfo is used without a null check, so a stored user must exist when the task is
		// created.
		UserInfo userInfo = UserManager.getInstance().loadUserInfo();
		this.reply.userName = userInfo.userName;
		this.reply.gender = userInfo.gender;
		this.reply.city = location != null ? location.city : "";
		this.reply.udid = SApplication.getInstance().uid;
		if (replyTo != null) {
			this.reply.atUdid = replyTo.udid;
			this.reply.atUserName = replyTo.userName;
		} else {
			this.reply.atUdid = comment.udid;
			this.reply.atUserName = comment.userName;
		}

	}

	@Override
	public final CommonResponse doInBackground(Void... params) {
		// The replyId is the target reply's id, or 0 when answering the comment. For example, a
		// replyTo with id 57 sends replyId=57 together with that reply's udid as atUdid.
		return api.postReply(reply, comment.id, replyTo != null ? replyTo.id : 0);
	}

	@Override
	public final void onPostExecute(CommonResponse result) {
		super.onPostExecute(result);
		// The dialog is already dismissed at this point. Toasts and adapter updates are skipped
		// for a closing activity.
		if (activity.isFinishing()) {
			return;
		}
		if (api.client.state == RequestState.OK && result != null && ResultCode.isOk(result.status)) {
			ToastUtil.showToast("回复成功", activity);
			// The list is created on demand, so the first reply on a comment without replies still
			// gets stored.
			if (comment.replies == null) {
				comment.replies = new ArrayList<CommentResponse.Reply>();
			}
			// The added entry carries the client time and fields set in the constructor, not data
			// returned by the server.
			comment.replies.add(reply);
			adapter.notifyDataSetChanged();
			listener.onReplied();
		} else {
			ToastUtil.showResponseError("回复失败", api.client.state, activity, result);
		}
	}

}
