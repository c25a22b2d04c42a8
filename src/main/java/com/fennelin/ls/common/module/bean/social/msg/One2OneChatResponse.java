/*
 * Carries a one-to-one conversation: the other user and the letters passed between the two ids.
 */
package com.fennelin.ls.common.module.bean.social.msg;

import com.fennelin.ls.common.module.bean.CommonResponse;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;

import java.util.List;

public class One2OneChatResponse extends CommonResponse {
	public UserInfo talkUser;
	public List<OneLetter> letters;
	
	public static class OneLetter {
		public String content = "";
		public long sendId;
		public long recId;
		public int id;
		
		/**
		 * Builds a letter from its sender and receiver ids; id stays 0 until it is set.
		 */
		public OneLetter(String content, long sendId, long recId) {
			this.content = content;
			this.sendId = sendId;
			this.recId = recId;
		}
	}
}
