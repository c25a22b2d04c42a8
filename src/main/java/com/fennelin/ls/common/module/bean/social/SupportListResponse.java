/*
 * Lists support entries, each a full topic extended with the user who clicked support and the
 * click time.
 */
package com.fennelin.ls.common.module.bean.social;

import com.fennelin.ls.common.module.bean.CommonResponse;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;

import java.util.List;

public class SupportListResponse extends CommonResponse {
	public List<SupportTopic> supports;
	
	public static class SupportTopic extends TopicResponse.Topic {
		private static final long serialVersionUID = -5340060821580692820L;
		public UserInfo clickUser;
		public long clickTime;
	}
}
