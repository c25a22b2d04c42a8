/*
 * Possible outcomes of an ApiRequest call, each paired with a display message.
 */
package com.fennelin.ps.lockscreen.comment;

public enum RequestState {
	
	OK("服务正常"), 
	NO_NET("网络异常,请检查网络"), 
	TIME_OUT("网络不给力,请重试"), 
	SERVER_ERROR("服务错误,请重试"), 
	NO_DATA("数据异常,请稍后再试"),
	PARSE_ERROR("解析错误,请重试");

	public final String message;

	RequestState(String msg) {
		this.message = msg;
	}
}
