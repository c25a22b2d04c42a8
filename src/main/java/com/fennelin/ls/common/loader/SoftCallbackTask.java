/*
 * Runs one request and relays its stages to a callback on the main thread. run calls doRequest,
 * which posts message 1 (start), then either 2 with the data or 3 with an ApiException, then 4
 * (finish), and handleMessage maps each code to the matching callback method. The callback is held
 * through a SoftReference, so once it has been collected, the remaining messages are only logged.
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

import java.lang.ref.SoftReference;

public final class SoftCallbackTask extends Handler implements Runnable {

	private BaseRequest request;
	/**
	 * Stays null when no callback is given, and handleMessage then only logs.
	 */
	private SoftReference<ResultCallback> callback;
	private HttpMethod method;

	public SoftCallbackTask(BaseRequest request,HttpMethod method,
			ResultCallback callback) {
		// Binding to the main looper makes handleMessage, and so every callback method, run on the
		// main thread, whatever thread calls run.
		super(Looper.getMainLooper());
		this.request = request;
		this.method = method;
		if (callback != null)
			this.callback = new SoftReference<ResultCallback>(callback);

	}

	private Object doRequest() {
		Object data = null;
		ApiException e;
		LogUtil.debug("request"+"  start");
		this.sendEmptyMessage(1);
		// Without a connection the request is never executed, and the callback sees onStart,
		// onError with Network_NoConnected, then onFinish.
		if (!NetworkUtil.isNetworkAvailable(ConfigStore.getContext())) {
			e = ApiException.networkUnavailable();
			LogUtil.debug("request"+"  fail, network is not avalible");
			this.sendMessage(this.obtainMessage(3, e));
		} else {
			try {
				data = request.execute(method);
				LogUtil.debug("request"+"  success, data=" + data);
				this.sendMessage(this.obtainMessage(2, data));
			} catch (ApiException ex) {
				e = ex;
				LogUtil.debug("request"+"  fail, e=" + e);
				e.printStackTrace();
				this.sendMessage(this.obtainMessage(3, e));
			}
		}
		LogUtil.debug("request"+"  end");
		this.sendEmptyMessage(4);
		return data;
	}

	@Override
	public final void handleMessage(Message msg) {
		if(callback!=null&&callback.get()!=null){
			ResultCallback cb = callback.get();
			switch (msg.what) {
			case 1:
				cb.onStart();
				break;
			case 3:
				cb.onError((ApiException) msg.obj);
				break;
			case 2:
				cb.onSuccess(msg.obj);
				break;
			case 4:
				cb.onFinish();
				break;
			default:
				break;
			}
		}else {
			LogUtil.debug("callback is not avalible");
		}
	}

	@Override
	public final void run() {
		this.doRequest();
	}
}
