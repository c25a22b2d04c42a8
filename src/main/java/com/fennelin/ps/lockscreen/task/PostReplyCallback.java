/*
 * PostReplyTask notifies this after the reply is sent and added to the comment.
 */
package com.fennelin.ps.lockscreen.task;

public interface PostReplyCallback {
	/** 评论回复成功 **/
	void onReplied();
}
