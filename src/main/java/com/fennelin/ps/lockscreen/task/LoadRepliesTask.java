/*
 * Loads one page of replies for a comment in the background while LoadingTask shows a "获取中"
 * dialog. On success it passes the response to the ReplyListCallback, and otherwise it shows an
 * error toast. Success requires state OK, a non-null result and an OK status code.
 */
package com.fennelin.ps.lockscreen.task;

import android.app.Activity;

import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.bean.ReplyListResponse;
import com.fennelin.ps.lockscreen.comment.CommentApi;
import com.fennelin.ps.lockscreen.comment.RequestState;
import com.fennelin.ps.lockscreen.util.ResultCode;
import com.fennelin.ps.lockscreen.util.ToastUtil;

/** 加载回复列表的异步任务 **/
public final class LoadRepliesTask extends LoadingTask<Void, Void, ReplyListResponse> {

	private CommentApi api;
	private ReplyListCallback listener;
	private Activity activity;
	private CommentResponse.Comment comment;
	private int page;
	private int replyType;

	public LoadRepliesTask(Activity activity, ReplyListCallback listener, CommentResponse.Comment comment, int page, int replyType) {
		super(activity);
		this.message = "获取中";
		this.activity = activity;
		this.api = new CommentApi(activity);
		this.listener = listener;
		this.comment = comment;
		this.page = page;
		this.replyType = replyType;
	}

	@Override
	public final ReplyListResponse doInBackground(Void... params) {
		// comment must be non-null. replyType is passed as the type, so 1 selects the
		// special-topic endpoint.
		return api.loadReplies(page, comment.id, replyType);
	}

	@Override
	public final void onPostExecute(ReplyListResponse result) {
		// The dialog is dismissed first, so it also closes when the activity is finishing and the
		// rest is skipped.
		super.onPostExecute(result);
		if (activity.isFinishing()) {
			return;
		}
		if (api.client.state == RequestState.OK && result != null && ResultCode.isOk(result.status)) {
			listener.onReplyListLoaded(result);
		} else {
			// A null result is reported with the generic ERROR code.
			int code = result == null ? ResultCode.ERROR.code : result.status;			
			ToastUtil.showErrorToast("获取失败", api.client.state, code, activity, null);
		}
	}

}
