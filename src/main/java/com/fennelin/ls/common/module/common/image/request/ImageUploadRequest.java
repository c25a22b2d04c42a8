/*
 * Uploads local image files one at a time to the image upload endpoint and condenses the results
 * into a single UploadImgResponse. handlePost compresses each path and sends it through
 * uploadImage together with shared device and location fields. It records successes in the
 * caller's responses map, keyed by path, and keeps the message of the first failure. uploadImage
 * makes its own blocking HTTP post with a new client for each image and turns every outcome into a
 * status code instead of throwing. Location is read once in the constructor, so every image in one
 * request carries the same coordinates.
 */
package com.fennelin.ls.common.module.common.image.request;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse;
import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse.OneImgUploadResponse;
import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationManager;
import com.fennelin.util.image.BitmapCompressor;
import com.fennelin.util.log.LogUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class ImageUploadRequest extends BaseRequest {

	/**
	 * Map owned by the caller and filled in place; after handlePost it holds the paths whose
	 * upload returned SUCCESS.
	 */
	private Map<String, UploadImgResponse.OneImgUploadResponse> responses;
	/**
	 * Format given to the compressor for every path; the constructor sets it to JPEG, and since it
	 * is public it can be changed before posting.
	 */
	public Bitmap.CompressFormat compressFormat;
	private List<String> paths;
	public int type;
	private LocationInfo locationInfo;

	private static OneImgUploadResponse uploadImage(byte[] bytes,
			Map<String, String> otherParam) {

		OneImgUploadResponse serverRes = null;
		// Starts as URL_ENCODE_ERR so that an UnsupportedEncodingException, whose catch block is
		// empty, ends with this status.
		int status = OneImgUploadResponse.URL_ENCODE_ERR;

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(2);
		try {

			// A null array still sends an image field, with an empty value.
			if (bytes != null) {
				String imageString = Base64.encodeBase64String(bytes);
				BasicNameValuePair pair = new BasicNameValuePair(
						URLEncoder.encode("image", "UTF-8"), imageString);
				params.add(pair);
			} else {
				BasicNameValuePair pair = new BasicNameValuePair(
						URLEncoder.encode("image", "UTF-8"), "");
				params.add(pair);
			}

			// Every extra field is added after image, with key and value both passed through
			// URLEncoder; a null value makes URLEncoder throw, which the generic catch turns into
			// OTHER_ERR.
			Iterator<String> keys = otherParam.keySet().iterator();
			while (keys.hasNext()) {
				String key = keys.next();

				BasicNameValuePair pair = new BasicNameValuePair(
						URLEncoder.encode(key, "UTF-8"),
						URLEncoder.encode(otherParam.get(key), "UTF-8"));
				params.add(pair);
			}

			// Connection attempts longer than 3 s or socket silences longer than 10 s surface as
			// an IOException and become TIME_OUT.
			HttpParams httpParameters = new BasicHttpParams();
			// 配置HTTP协议版本
			HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_0);
			// 配置连接超时
			HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
			// 配置socket超时
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);

			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpPost httpPost = new HttpPost(UrlConstants.uploadImgUrl);

			UrlEncodedFormEntity requestEntity = new UrlEncodedFormEntity(
					params);
			httpPost.setEntity(requestEntity);
			HttpResponse res = httpClient.execute(httpPost);
			int statusCode = res.getStatusLine().getStatusCode();
			// A non-200 code or an empty body falls through to SERVER_ERR.
			if (HttpStatus.SC_OK == statusCode) {
				HttpEntity resEntity = res.getEntity();
				String body = EntityUtils.toString(resEntity);
				// Only a 200 response with a non-empty body is parsed, and the server's own status
				// and msg are returned as Gson fills them.
				if (body != null && !TextUtils.isEmpty(body)) {

					Gson gson = new Gson();
					serverRes = gson.fromJson(body,
							UploadImgResponse.OneImgUploadResponse.class);
					return serverRes;
				}
			}
			// 响应码不是200或响应内容为空
			status = OneImgUploadResponse.SERVER_ERR;
		} catch (UnsupportedEncodingException e) {
		} catch (ClientProtocolException e) {
			// ClientProtocolException extends IOException, so this catch must stay ahead of the
			// IOException one or the code no longer compiles.
			status = OneImgUploadResponse.NET_WORK_ERR;
		} catch (IOException e) {
			status = OneImgUploadResponse.TIME_OUT;
		} catch (Exception e) {
			status = OneImgUploadResponse.OTHER_ERR;
		}

		// Every failure path ends here with a new response on which this code sets only status, so
		// handlePost falls back to its generic message text.
		serverRes = new OneImgUploadResponse();
		serverRes.status = status;
		return serverRes;
	}

	public ImageUploadRequest(List<String> paths,
			int type,
			Map<String, UploadImgResponse.OneImgUploadResponse> responses) {
		this.compressFormat = Bitmap.CompressFormat.JPEG;
		// Location is captured once here; if it is null, the city, lat and lon fields are left out
		// of every upload.
		locationInfo = LocationManager.getInstance().loadLocation(ConfigStore
				.getContext());
		this.paths = paths;
		this.responses = responses;
		this.type = type;
	}

	@Override
	protected final Object parseResponse(Object serverData) {
		LogUtil.debug("parseServerData  ..." + serverData);
		return serverData;
	}

	@Override
	protected final Object handlePost() {
		UploadImgResponse uploadRes = new UploadImgResponse();
		// One parameter map is built and reused for every image in the loop below.
		Map<String, String> map = new HashMap<String, String>();
		map.put("udid", udid);
		map.put("tagId", String.valueOf(tagId));
		map.put("type", String.valueOf(type));
		if (locationInfo != null) {
			map.put("city", locationInfo != null ? locationInfo.city : "");
			map.put("lat", locationInfo.latitude + "");
			map.put("lon", locationInfo.longitude + "");
		}
		// Uploads run one after another on the calling thread, and each can block up to the client
		// timeouts.
		for (String path : paths) {
			byte[] bytes = BitmapCompressor.compressToBytes(
					ConfigStore.getContext(),
					Uri.fromFile(new File(path)),
					compressFormat);
			// A path that compresses to no bytes is skipped silently: it is neither recorded nor
			// counted as a failure.
			if (bytes.length == 0) {
				continue;
			}

			OneImgUploadResponse oneImgUploadResponse = ImageUploadRequest
					.uploadImage(bytes,
							map);
			// Only SUCCESS counts. Failed paths never appear in the responses map.
			if (oneImgUploadResponse.status == OneImgUploadResponse.SUCCESS) {
				responses.put(path, oneImgUploadResponse);
			}
			// Only the first failure sets status 1 and msg. For paths A, B, C where B times out
			// with no msg and C also fails, the message describes B.
			if (uploadRes.status == 0
					&& oneImgUploadResponse.status != OneImgUploadResponse.SUCCESS) {
				uploadRes.status = 1;
				// An empty server msg falls back to a generic text built from getErrorMsg for the
				// status code.
				if (TextUtils.isEmpty(oneImgUploadResponse.msg)) {
					uploadRes.msg = "图片上传失败,"
							+ OneImgUploadResponse
									.getErrorMsg(oneImgUploadResponse.status)
							+ ",请重试！";
				} else {
					uploadRes.msg = oneImgUploadResponse.msg;
				}
			}
			// Size is logged in whole kilobytes, since integer division turns 1500 bytes into 1.
			if (CommonConstants.debug) {
				LogUtil.debug("upload " + path + " size " + bytes.length / 1024
						+ " status " + oneImgUploadResponse.status);
			}
		}
		LogUtil.debug("handle post  ..." + uploadRes);
		return uploadRes;
	}

	@Override
	protected final String getUrl() {
		return UrlConstants.uploadImgUrl;
	}
}
