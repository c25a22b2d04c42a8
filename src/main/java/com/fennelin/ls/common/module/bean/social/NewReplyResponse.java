/*
 * Carries reply reminders, each pairing a reply with the topic it belongs to. It reports a result
 * only when the list is non-empty.
 */
package com.fennelin.ls.common.module.bean.social;

import com.fennelin.ls.common.module.bean.CommonResponse;

import java.util.List;

public class NewReplyResponse extends CommonResponse {

	public int reminderNum;
	public List<NewReply> reminders;

	@Override
	public boolean hasResult() {
		return reminders != null && !reminders.isEmpty();
	}
	
	public static class NewReply {
		private static final int READED = 1;
		public TopicResponse.Reply reply;
		public TopicResponse.Topic comm;
		public int beenGet; // 标识是否已读
		
		/**
		 * A reminder counts as read only when beenGet equals 1; any other value counts as unread.
		 */
		public boolean isReaded() {
			return beenGet == READED;
		}
		public void setReaded() {
			beenGet = READED;
		}
	}

}
