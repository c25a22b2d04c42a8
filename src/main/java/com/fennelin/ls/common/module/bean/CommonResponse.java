/*
 * Generic reply shape, filled by Gson from JSON: status, message and a more-results flag.
 */
package com.fennelin.ls.common.module.bean;

public class CommonResponse {
	
	public int status;
	public String msg = "";
	public int hasMore;
	
	public boolean hasResult() {
		return false;
	}
}
