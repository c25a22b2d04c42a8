/*
 * Sends like (flag 1) or unlike (flag 0) votes for a comment as GET requests through the loader
 * the factory returns.
 */
package com.fennelin.ls.common.module.comment;

import com.fennelin.ls.common.loader.LoaderFactory;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.comment.request.CommentFlagRequest;
import com.fennelin.ls.common.result.HttpMethod;

public final class CommentVoter {

	public static void like(int commentId) {
		submit(new CommentFlagRequest(1, commentId));
	}

	public static void unlike(int commentId) {
		submit(new CommentFlagRequest(0, commentId));
	}

	/**
	 * No callback is passed, so the result, whether success or error, is only logged by the task.
	 */
	private static void submit(BaseRequest request) {
		LoaderFactory.create().load(request, HttpMethod.GET, null);
	}

}
