/*
 * Fetches a URL's text through HttpUtil and parses it with Gson into a requested class, recording
 * the outcome in the mutable public field state. Static helpers build query-string fragments that
 * each begin with "&", so they can be appended after a "?udid=..." part: location parameters,
 * present only when a city is known, and device parameters. Nothing here resets state. Callers set
 * it to OK before each request, because request only parses when state is still OK.
 */
package com.fennelin.ps.lockscreen.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationManager;
import com.fennelin.ps.lockscreen.SApplication;
import com.fennelin.ps.lockscreen.util.HttpUtil;
import com.fennelin.ps.lockscreen.util.LogUtil;
import com.fennelin.util.screen.ScreenUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;

public final class ApiRequest {
	public static String TAG = LogUtil.TAG;
	/** 状态 **/
	public RequestState state = RequestState.OK;
	
	public Context context;

	public ApiRequest(Context context) {
		this.context = context;
	}

	/** 读取当前所在位置信息 **/
	public static String getLocationParams() {
		LocationInfo location = LocationManager.getInstance().loadLocation(SApplication.getInstance());
		if (location != null && !TextUtils.isEmpty(location.city)) {
			// Only the city is URL-encoded. Latitude and longitude are appended as their plain
			// numeric string forms.
			return "&city=" + urlEncode(location.city) + "&lat=" + location.latitude + "&lon=" + location.longitude;
		}
		return "";
	}

	/** URL 编码 **/
	public static String urlEncode(String url) {
		// A null input becomes an empty value. If UTF-8 encoding throws, the input is returned
		// unencoded.
		if (url == null) {
			url = "";
		} else {
			try {
				url = URLEncoder.encode(url, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return url;
	}

	/** 发送请求时携带当前app版本号、屏幕尺寸和tagId **/
	public static String getDeviceParams() {
		StringBuilder sb = new StringBuilder();
		sb.append("&appVersion=" + SApplication.getInstance().versionCode);
		sb.append("&width=" + ScreenUtil.getScreenWidth(SApplication.getInstance()));
		sb.append("&height=" + ScreenUtil.getScreenHeight(SApplication.getInstance()));
		sb.append("&tagId=" + CommonConstants.tagId);
		return sb.toString();
		
	}

	/** 请求服务器，得到结果 ----NOTE如果请求出错则返回NULL **/
	private String requestRaw(String url) {
		String jsonString = null;
		long startTime = System.currentTimeMillis();
		try {
			jsonString = HttpUtil.fetchUrlContent(url);
		} catch (IOException e) {
			// SocketException maps to NO_NET, and every other IOException maps to TIME_OUT. On
			// success state is left unchanged.
			if (e instanceof SocketException) {
				state = RequestState.NO_NET;
			} else if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
				state = RequestState.TIME_OUT;
			} else {
				state = RequestState.TIME_OUT;
			}
		}
		long endTime = System.currentTimeMillis();
		if (CommonConstants.debug) {
			Log.d(TAG, state.name() + " cost " + (endTime-startTime) + " hasResult " + (jsonString != null) + " " + url);
		}
		return jsonString;
	}

	/** 向服务器请求并解析返回结果 **/
	public final Object request(String url, Class<?> cls) {
		try {
			String json = requestRaw(url);
			// For example, a timeout sets TIME_OUT and returns a null json, so this branch is
			// skipped and null is returned with state still TIME_OUT rather than NO_DATA.
			if (state == RequestState.OK) {
				// 服务正常
				if (json == null) {
					// 服务器数据问题
					state = RequestState.NO_DATA;
				} else {
					// A Gson parse failure is caught below and turns state into PARSE_ERROR.
					return new Gson().fromJson(json, cls);
				}
			}
		} catch (Exception e) {
			// 解析问题
			state = RequestState.PARSE_ERROR;
			e.printStackTrace();
		}
		//解析失败
		return null;
	}
}
