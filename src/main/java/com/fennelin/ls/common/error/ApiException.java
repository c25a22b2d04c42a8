/*
 * Wraps one ErrorCode in a checked exception; the constructor is private, so instances come only
 * from the four factory methods, and toString joins the code and message.
 */
package com.fennelin.ls.common.error;

public final class ApiException extends Exception {

	private ErrorCode error;

	private ApiException(ErrorCode error) {
		this.error = error;
	}
	
	public static ApiException networkError() {
		return new ApiException(ErrorCode.Network_Error);
	}
	
	public static ApiException networkUnavailable() {
		return new ApiException(ErrorCode.Network_NoConnected);
	}
	
	public static ApiException parseError() {
		return new ApiException(ErrorCode.Parse_Json_Error);
	}

	public static ApiException noData() {
		return new ApiException(ErrorCode.NO_DATA);
	}
	
	public final ErrorCode getError() {
		return error;
	}
	
	@Override
	public final String toString() {
		// Example: networkError() prints as "101:Problem downloading content from internet"
		// followed by a newline.
		return error.code + ":" + error.message + "\n";
	}

}
