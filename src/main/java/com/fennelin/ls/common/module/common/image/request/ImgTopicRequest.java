/*
 * Builds the request URL for adding an image to a topic in the constructor, from the shared query,
 * user and location parameters plus the image, topic and add-type values. The JSON reply is parsed
 * into a CommonResponse.
 */
package com.fennelin.ls.common.module.common.image.request;

import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.bean.CommonResponse;
import com.google.gson.Gson;

public final class ImgTopicRequest extends BaseRequest {

	public ImgTopicRequest(String imgId, int topicId, int addType) {
		StringBuilder builder = new StringBuilder();
		builder.append(UrlConstants.addLockScreenImgUrl);
		builder.append(getQueryString());
		builder.append(getUserParams());
		// Only imgId goes through encodeParam; the integer values render as plain digits.
		builder.append("&imgId=" + encodeParam(imgId));
		builder.append("&topicId=" + topicId);
		builder.append("&addType=" + addType);
		builder.append(getLocationParams());
		url = builder.toString();
	}

	@Override
	protected final Object parseResponse(Object serverData) {
		Gson gson = new Gson();
		return gson.fromJson((String) serverData, CommonResponse.class);
	}

	@Override
	protected final String getUrl() {
		return url;
	}
}
