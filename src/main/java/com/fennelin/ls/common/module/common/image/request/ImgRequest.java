/*
 * Builds the preview image list URL once in the constructor from the base URL and the shared query
 * string, then parses the JSON reply into an ImgResponse.
 */
package com.fennelin.ls.common.module.common.image.request;

import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse;
import com.google.gson.Gson;

public final class ImgRequest extends BaseRequest {

	/**
	 * @param ver
	 *            数据版本号，仅当>0时才附加到请求参数中
	 */
	public ImgRequest(int ver) {
		StringBuilder builder = new StringBuilder();
		builder.append(UrlConstants.previewImgListUrl);
		builder.append(getQueryString());
		if (ver > 0) {
			builder.append("&ver=" + ver);
		}
		url = builder.toString();
	}

	@Override
	protected final Object parseResponse(Object serverData) {
		Gson gson = new Gson();
		// serverData must be the raw JSON String; any other type fails the cast.
		return gson.fromJson((String) serverData, ImgResponse.class);
	}

	@Override
	protected final String getUrl() {
		return url;
	}
}
