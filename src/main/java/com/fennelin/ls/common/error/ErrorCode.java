/*
 * Failure kinds that request code reports, each pairing a numeric code from 101 to 104 with a
 * message that ApiException.toString prints.
 */
package com.fennelin.ls.common.error;

public enum ErrorCode {

	Network_Error(101, "Problem downloading content from internet"),
	Network_NoConnected(102, "current network is not avalible"),
	Parse_Json_Error(103, "Problem parsing JSON content"),
	NO_DATA(104,"数据异常,请稍后再试");

	public int code;
	public String message;

	private ErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

}
