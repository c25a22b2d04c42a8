/*
 * Models a topic feed made of topics, notices and counters. Topic and Reply each carry author
 * fields and a bit flag, and both build a UserInfo from those fields. The four flag constants are
 * single bits, so one flag int can hold several states at once. Topic also reads its first image
 * from cutImgs and its first image id from the comma list imgIds.
 */
package com.fennelin.ls.common.module.bean.social;

import com.fennelin.ls.common.module.bean.CommonResponse;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import android.text.TextUtils;

public class TopicResponse extends CommonResponse {
	/**
	 * Bit values 1, 2, 4 and 8 do not overlap. For example, flag 6 sets SUPPORT and TOP, so
	 * isSupport and isTop are true while isReply and isAutoLink are false.
	 */
	public static final int REPLY = 0x08;
	private static final int AUTO_LINK = 0x01;
	private static final int SUPPORT = 0x02;
	public static final int TOP = 0x04;
	
	public List<Topic> comms;
	public List<Note> notice;
	public int topicNum;
	public int reminderNumber;
	public int unReadSupportNum;
	public int hasNews;
	
	/**
	 * Only the value 2 counts as having news; 0, 1 and any other value give false.
	 */
	public boolean hasNews() {
		return hasNews == 2;
	}
	
	public static class Note {
		public String url = "";
		public String imgUrl = "";
		public String title = "";
		public int id;
	}
	
	public static class Topic implements Serializable {
		private static final long serialVersionUID = 1L;
		public long userId;
		public String userIcon = "";
		public String userName = "";
		public int gender;
		public String city = "";
		public String content = "";
		public int id;
		public long time;
		public int supportNum;
		public int replyNum;
		public ArrayList<TopicImg> imgs;
		public String imgIds = "";
		public String imgKeys = "";
		public ArrayList<TopicImg> cutImgs;
		public String cutImgIdsStr = "";
		public List<Reply> replies;
		public String udid = "";
		public boolean isDeleted;
		public int flag;
		private String[] imgIdItems;
		
		/**
		 * Copies six author fields into a new UserInfo; imgId stays empty.
		 */
		public UserInfo getUserInfo(){
			final UserInfo userInfo = new UserInfo();
			userInfo.userIcon = userIcon;
			userInfo.userName = userName;
			userInfo.gender = gender;
			userInfo.udid = udid;
			userInfo.city = city;
			userInfo.userId = userId;
			return userInfo;
		}

		/**
		 * Looks only at cutImgs, not imgs, and returns null when that list is null or empty.
		 */
		public TopicImg getFirstImg() {
			if (cutImgs != null && !cutImgs.isEmpty()) {
				return cutImgs.get(0);
			}
			return null;
		}
		
		/**
		 * The split is cached in imgIdItems on the first call and reused, so a later change to
		 * imgIds is not picked up. For "12,34" it returns "12".
		 */
		public String getFirstImgId() {
			if (TextUtils.isEmpty(imgIds)) {
				return "";
			}
			if (imgIdItems == null) {
				imgIdItems = imgIds.split(",");
			}
			return imgIdItems[0];
		}

		
		public boolean isTop() {
			return (flag & TOP) != 0;
		}
		
		public boolean isReply() {
			return (flag & REPLY) != 0;
		}
		
		public boolean isSupport() {
			return (flag & SUPPORT) != 0;
		}
		
		public boolean isAutoLink() {
			return (flag & AUTO_LINK) != 0;
		}
		
		/**
		 * XOR flips only the support bit: flag 6 becomes 4, and 4 becomes 6.
		 */
		public void toggleSupport() {
			flag ^= SUPPORT;
		}
	}
	
	public static class Reply implements Serializable {
		private static final long serialVersionUID = 1L;
		public long userId;
		public String userName = "";
		public String userIcon = "";
		public String udid = "";
		public String city = "";
		public int gender;
		public String content = "";
		public int id;
		public long time;
		public long atUserId;
		public String atUserName = "";
		public String atUdid = "";
		public int flag;

		public UserInfo getUserInfo(){
			final UserInfo userInfo = new UserInfo();
			userInfo.userIcon = userIcon;
			userInfo.userName = userName;
			userInfo.gender = gender;
			userInfo.udid = udid;
			userInfo.city = city;
			userInfo.userId = userId;
			return userInfo;
		}
		/**
		 * Fills only name, udid and id from the at-fields; icon, city and gender keep their
		 * defaults.
		 */
		public UserInfo getAtUserInfo(){
			final UserInfo userInfo = new UserInfo();
			userInfo.userName = atUserName;
			userInfo.udid = atUdid;
			userInfo.userId = atUserId;
			return userInfo;
		}

		public boolean isAutoLink() {
			return (flag & AUTO_LINK) != 0;
		}
	}
	public static class TopicImg implements Serializable {
		private static final long serialVersionUID = -2273167102911687112L;
		public String sUrl="";
		public String mUrl="";
		public String lUrl="";
	}
	public static class HotCommentNav implements Serializable {
		private static final long serialVersionUID = 2812739982830130720L;
	}
}
