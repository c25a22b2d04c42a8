package com.fennelin.ps.lockscreen.task;

import com.fennelin.ps.lockscreen.bean.ReplyListResponse;

/** 回复列表加载完成监听器 **/
public interface ReplyListCallback {
	/** 回复列表加载完成 **/
	void onReplyListLoaded(ReplyListResponse replyList);
}
