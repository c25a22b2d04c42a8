/*
 * Works like the soft loader but wraps the request in a StrongCallbackTask, so the task keeps a
 * strong reference to the callback.
 */
package com.fennelin.ls.common.loader;

import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ls.common.result.HttpMethod;
import com.fennelin.util.AppUtils;

public final class StrongCallbackLoader implements LoaderStrategy{

	@Override
	public void load(BaseRequest request, HttpMethod method,
					 ResultCallback callback) {
		new AppUtils(new StrongCallbackTask(request,method,callback)).start();
	}

}
