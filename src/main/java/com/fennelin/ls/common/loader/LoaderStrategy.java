/*
 * Contract for starting a request: an implementation runs the request with the given method and
 * reports its stages to the callback.
 */
package com.fennelin.ls.common.loader;

import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ls.common.result.HttpMethod;

public interface LoaderStrategy {

	void load(BaseRequest request,HttpMethod method,ResultCallback callback);
	
}
