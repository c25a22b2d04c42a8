/*
 * PostCommentTask calls onSuccess or onFailure, then onFinish.
 */
package com.fennelin.ps.lockscreen.task;

public interface PostCommentCallback {
	/** 评论发表成功 **/
	void onSuccess();
	/** 评论发表失败 **/
	void onFailure();
	/** 评论发表任务结束 **/
	void onFinish();
}
