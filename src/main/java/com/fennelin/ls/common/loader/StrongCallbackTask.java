/*
 * Runs one request and relays its stages to a strongly held callback on the main thread. doRequest
 * posts 1 (start), then 2 with the data or 3 with an ApiException, then 4 (finish), and
 * handleMessage turns each code into the matching callback method.
 */
package com.fennelin.ls.common.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.error.ApiException;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ls.common.result.HttpMethod;
import com.fennelin.util.log.LogUtil;
import com.fennelin.util.screen.NetworkUtil;

public final class StrongCallbackTask extends Handler implements Runnable {

	private BaseRequest request;
	/**
	 * The callback stays reachable as long as this task is, so it is still called even if its
	 * owner is finished with it.
	 */
	private ResultCallback callback;
	private HttpMethod method;

	public StrongCallbackTask(BaseRequest request,HttpMethod method,ResultCallback callback) {
		super(Looper.getMainLooper());
		this.request = request;
		this.method = method;
		this.callback = callback;

	}

	private Object doRequest() {
		Object data = null;
		ApiException e;
		LogUtil.debug("request" + "  start");
		// All messages go to the same main-thread queue in the order they are sent, so onStart
		// comes before the result and onFinish comes last.
		this.sendEmptyMessage(1);
		if (!NetworkUtil.isNetworkAvailable(ConfigStore
				.getContext())) {
			e = ApiException.networkUnavailable();
			LogUtil.debug("request" + "  fail, network is not avalible");
			this.sendMessage(this.obtainMessage(3, e));
		} else {
			try {
				data = request.execute(method);
				LogUtil.debug("request" + "  success, data=" + data);
				this.sendMessage(this.obtainMessage(2, data));
			} catch (ApiException ex) {
				e = ex;
				LogUtil.debug("request" + "  fail, e=" + e);
				e.printStackTrace();
				this.sendMessage(this.obtainMessage(3, e));
			}
		}
		LogUtil.debug("request" + "  end");
		this.sendEmptyMessage(4);
		return data;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (callback != null)
			switch (msg.what) {
			case 1:
				callback.onStart();
				break;
			case 3:
				callback.onError((ApiException) msg.obj);
				break;
			case 2:
				callback.onSuccess(msg.obj);
				break;
			case 4:
				callback.onFinish();
				break;
			default:
				break;
		}
	}

	@Override
	public final void run() {
		this.doRequest();
	}
}
