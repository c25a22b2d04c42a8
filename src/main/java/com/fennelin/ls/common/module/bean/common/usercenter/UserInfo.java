/*
 * Holds a user's profile fields as they come with a common response, and decides identity by
 * gender, id and name. equals, hashCode and clone all use just those three fields, so a clone
 * equals its source. City, icon, image id and udid play no part in comparison.
 */
package com.fennelin.ls.common.module.bean.common.usercenter;

import android.text.TextUtils;

import com.fennelin.ls.common.module.bean.CommonResponse;

import java.io.Serializable;

public class UserInfo extends CommonResponse implements Serializable {
	
	private static final long serialVersionUID = -8252803021421221036L;

	public String userName = "";
	public long userId;
	public int gender;
	public String imgId = "";
	public String userIcon = "";
	public String city = "";
	public String udid = "";

	/**
	 * The int field gender holds one of these val codes: 0, 1 or 2.
	 */
	public enum Gender {
		Unkoown(0), Male(1), Fmale(2);
		public int val;
		private Gender(int val) {
			this.val = val;
		}
	}
	
	/**
	 * True once either a gender other than 0 or a non-empty name is set. For example, gender 0
	 * with name "" gives false.
	 */
	public boolean hasVal() {
		if (gender != Gender.Unkoown.val) {
			return true;
		} else if (!TextUtils.isEmpty(userName) ){
			return true;
		} 
		return false;
	}

	/**
	 * Stricter than hasVal: it needs a name, a positive id, a city and an icon, and gender is not
	 * checked.
	 */
	public boolean hasAllVal() {
		return !TextUtils.isEmpty(userName) && userId > 0 && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(userIcon);
	}
	
	@Override
	public UserInfo clone() {
		final UserInfo userInfo = new UserInfo();
		userInfo.gender = gender;
		userInfo.userId = userId;
		userInfo.userName = userName;
		return userInfo;
	}

	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		UserInfo other = (UserInfo) obj;
		if (gender != other.gender) {
			return false;
		}
		if (userId != other.userId) {
			return false;
		}
		if (userName == null) {
			if (other.userName != null) {
				return false;
			}
		} else if (!userName.equals(other.userName)) {
			return false;
		}
		return true;
	}

	/** From the same fields as equals, so equal users hash alike. */
	@Override
	public int hashCode() {
		return (31 * gender + (int) (userId ^ (userId >>> 32))) * 31 + (userName == null ? 0 : userName.hashCode());
	}
}
