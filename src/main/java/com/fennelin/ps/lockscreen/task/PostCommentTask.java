/*
 * Sends a comment in the background without a progress dialog. On the main thread it then shows a
 * toast and notifies the callback. It calls onSuccess when the state is OK, the response is
 * non-null and the status is OK, and onFailure otherwise. onFinish is called in both cases.
 */
package com.fennelin.ps.lockscreen.task;

import android.content.Context;

import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.bean.CommonResponse;
import com.fennelin.ps.lockscreen.comment.CommentApi;
import com.fennelin.ps.lockscreen.comment.RequestState;
import com.fennelin.ps.lockscreen.util.ResultCode;
import com.fennelin.ps.lockscreen.util.ToastUtil;

/** 发表评论 **/
public final class PostCommentTask extends CompatAsyncTask<Void, Void, CommonResponse> {

	PostCommentCallback callback;
	private CommentApi api;
	private Context context;
	private CommentResponse.Comment comment;
	

	public PostCommentTask(Context context, CommentResponse.Comment comment, PostCommentCallback listener) {
		super();
		this.api = new CommentApi(context);
		this.context = context;
		this.callback = listener;
		this.comment = comment;
	}

	@Override
	public final CommonResponse doInBackground(Void... params) {
		// The callback is dereferenced without a null check, so a non-null listener is required.
		return api.postComment(comment);
	}

	@Override
	public final void onPostExecute(CommonResponse result) {
		super.onPostExecute(result);
		// A response with a non-OK status counts as failure even when the request itself
		// succeeded.
		if (api.client.state == RequestState.OK && result != null && ResultCode.isOk(result.status)) {
			ToastUtil.showToast("发送成功", context);
			callback.onSuccess();
		} else {
			ToastUtil.showResponseError("发送失败", api.client.state, context, result);
			callback.onFailure();
		}
		callback.onFinish();
	}

}
