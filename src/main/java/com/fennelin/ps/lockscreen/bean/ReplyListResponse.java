/*
 * Adds a reply list and a hasMore value to the common status and message.
 */
package com.fennelin.ps.lockscreen.bean;

import java.util.List;

/**
 * 回复网络请求响应json
 */
public class ReplyListResponse extends CommonResponse {
    public List<CommentResponse.Reply> replies;
    public int hasMore;
}
