/*
 * Shows short toasts, and picks an error toast's text in a fixed order: a non-OK request state's
 * message, then the message of a status that ResultCode.fromCode recognises, then the server's own
 * error text, then the generic error message. showResponseError pulls the status and text out of a
 * response, and uses the generic error code with empty text when the response is null.
 */
package com.fennelin.ps.lockscreen.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fennelin.ps.lockscreen.bean.CommonResponse;
import com.fennelin.ps.lockscreen.comment.RequestState;

public final class ToastUtil {
	public static void showToast(String info, Context context) {
		// A toast is skipped when its host activity is already finishing.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
	}

	public static void showErrorToast(String prompt, RequestState state, int status, Context context, String errorMessage) {
		if (state != null && state != RequestState.OK) {
			ToastUtil.showToast(prompt + "," + state.message, context);
		} else {
			final ResultCode result = ResultCode.fromCode(status);
			if (result != null) {
				ToastUtil.showToast(prompt + "," + result.message, context);
			} else if (!TextUtils.isEmpty(errorMessage)) {
				ToastUtil.showToast(errorMessage, context);
			} else {
				ToastUtil.showToast(prompt + "," + ResultCode.ERROR.message, context);
			}
		}
	}

	public static void showResponseError(String prompt, RequestState state, Context context, CommonResponse response) {
		if (response != null) {
			ToastUtil.showErrorToast(prompt, state, response.status, context, response.msg);
		} else {
			ToastUtil.showErrorToast(prompt, state, ResultCode.ERROR.code, context, "");
		}
	}
}
