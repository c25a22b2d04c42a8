/*
 * Starts a request by wrapping it, with its method and callback, in a SoftCallbackTask, handing
 * that task to AppUtils and calling start.
 */
package com.fennelin.ls.common.loader;

import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ls.common.result.HttpMethod;
import com.fennelin.util.AppUtils;

public final class SoftCallbackLoader implements LoaderStrategy {

	@Override
	public final void load(BaseRequest request,HttpMethod method,ResultCallback callback) {
		new AppUtils(new SoftCallbackTask(request,method,callback)).start();
	}

}
