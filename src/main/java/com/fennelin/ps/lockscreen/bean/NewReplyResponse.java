/*
 * Response listing reminders, where each NewReply pairs a comment with a reply and keeps a read
 * marker in beenGet.
 */
package com.fennelin.ps.lockscreen.bean;

import java.util.List;

/**
 * 提醒详情相响应数据
 */
public class NewReplyResponse extends CommonResponse {
	public int hasMore;
    public List<NewReply> reminders;

    /**
     * 提醒实体类
     */
    public static class NewReply {
        private static final int READED = 1;
        public CommentResponse.Comment comm;
        public CommentResponse.Reply reply;
        public int beenGet;//1代表已读

        public boolean isReaded() {
            // Only the value 1 counts as read, so the default 0 reads as unread.
            return beenGet == READED;
        }

        public void setReaded() {
            // Marks the reminder as read locally by setting beenGet to 1.
            beenGet = READED;
        }

    }
}
