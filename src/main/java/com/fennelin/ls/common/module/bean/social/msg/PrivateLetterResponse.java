/*
 * Lists private-letter summaries, each with a user, a time, content and an unread count.
 */
package com.fennelin.ls.common.module.bean.social.msg;

import com.fennelin.ls.common.module.bean.CommonResponse;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;

import java.util.List;

public class PrivateLetterResponse  extends CommonResponse {
	public List<PrivateLetter> letters;

	/**
	 * A result exists only for a non-null list with at least one letter.
	 */
	@Override
	public boolean hasResult() {
		return letters != null && letters.size() > 0;
	}

	public static class PrivateLetter {
		public UserInfo user;
		public long time;
		public String content = "";
		public int unReadCount;
	}
}
