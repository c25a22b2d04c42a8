package com.fennelin.ls.common.result;

public enum ResultCode {
	OK(0, "正常"),
	ERROR(1, "错误"),
	NAME_DUPLICATE(100002, "用户名重复"),
	NAME_PROTECTED(100003, "用户名受保护");
	
	/**
	 * Public and mutable; isOk compares against OK's current code.
	 */
	public int code;
	public String message;
	
	private ResultCode(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	/**
	 * True only for the code of OK, which is 0.
	 */
	public static boolean isOk(int code) {
		return OK.code == code;
	}
}
