/*
 * Implements every callback method as a no-op, so a subclass overrides only the stages it needs.
 */
package com.fennelin.ls.common.module;

import com.fennelin.ls.common.error.ApiException;

public abstract class SimpleResultCallback implements ResultCallback{
	
	public static final ResultCallback EMPTY_CALLBACK = new EmptyResultCallback();
	
	public void onStart() {
	}

	public void onSuccess(Object data) {
		
	}
	
	public void onError(ApiException e) {
	}
	
	public void onFinish() {
		
	}
	
}
