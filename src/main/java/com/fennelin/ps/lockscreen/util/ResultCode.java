/*
 * Maps server result codes to named constants with readable messages.
 */
package com.fennelin.ps.lockscreen.util;

public enum ResultCode {

	OK(0, "正常"), ERROR(1, "错误"),
	/**
	 * 用户名重复
	 */
	NAME_DUPLICATE(100002, "用户名重复"),
	NAME_PROTECTED(100003, "用户名受保护");

	ResultCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int code;

	public String message;

	public static boolean isOk(int code) {
		return OK.code == code;
	}

	/**
	 * Searches every constant in turn; an unknown code returns null, so callers must check the
	 * result.
	 */
	public static ResultCode fromCode(int code) {
		ResultCode[] resultCodes = values();
		for (ResultCode rc : resultCodes) {
			if (rc.code == code) {
				return rc;
			}
		}
		return null;
	}
}
