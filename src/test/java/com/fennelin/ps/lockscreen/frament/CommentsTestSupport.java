/*
 * get sends a request to StubServer.BASE through the app's own HttpUtil and parses the body as one
 * JSON object; user, comment and reply build their queries on it. nameMe writes the nickname to
 * the server under the app's uid and also into the UserInfo kept by UserManager. find and row read
 * views from an activity that has already been built.
 */
package com.fennelin.ps.lockscreen.frament;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.common.user.UserManager;
import com.fennelin.ps.lockscreen.SApplication;
import com.fennelin.ps.lockscreen.util.HttpUtil;
import com.fennelin.stub.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Seeds the stand-in comment server over HTTP as other users, and finds views of the comment screens. */
public final class CommentsTestSupport {

	public static JsonObject get(String pathAndQuery) throws Exception {
		return JsonParser.parseString(HttpUtil.fetchUrlContent(StubServer.BASE + pathAndQuery)).getAsJsonObject();
	}

	static String enc(String s) {
		// Names and contents are URL-encoded as UTF-8 so non-ASCII text survives the query string;
		// udids and numbers go in as they are.
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	static void user(String udid, String name, int gender) throws Exception {
		get("user/updateInfo.do?udid=" + udid + "&name=" + enc(name) + "&gender=" + gender);
	}

	static void comment(String udid, String content, String imgIds) throws Exception {
		get("comm/submitComm.do?udid=" + udid + "&content=" + enc(content) + (imgIds == null ? "" : "&imgIds=" + imgIds));
	}

	static void reply(String udid, int commentId, String content) throws Exception {
		get("comm/replyComm.do?udid=" + udid + "&commentId=" + commentId + "&content=" + enc(content) + "&replyId=0");
	}

	/** Gives this device's user a nickname, here and on the server, as the nickname screen does. */
	public static void nameMe(String name) throws Exception {
		// The app's own uid is used, so the server record belongs to this device's user. The local
		// UserInfo is then loaded, changed and saved back, so the app sees the name without going
		// through its nickname screen.
		user(SApplication.getInstance().uid, name, UserInfo.Gender.Male.val);
		UserInfo me = UserManager.getInstance().loadUserInfo();
		me.userName = name;
		me.gender = UserInfo.Gender.Male.val;
		UserManager.getInstance().saveUserInfo(me);
	}

	/** The first view of the given class under root whose parent holds (id > 0) or lacks (id < 0) a view with the id; 0: any. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View root, Class<T> type, int siblingId) {
		// The parent test works both ways: (found != null) == (siblingId > 0) keeps a view whose
		// parent holds the id when siblingId is positive, and one whose parent lacks it when
		// negative. With 0, the view matches when nothing under the parent has id 0.
		if (type.isInstance(root) && (((View) root.getParent()).findViewById(Math.abs(siblingId)) != null) == siblingId > 0) {
			return (T) root;
		}
		// Searches depth-first in child order and returns the first match, or null when none is
		// found.
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				T found = find(g.getChildAt(i), type, siblingId);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The row view of the list's data item at index (headers skipped), after a layout pass. */
	static View row(ListView list, int index) {
		// An explicit measure and layout at 480 x 4000 px makes the list build its row views
		// before they are read. A row that falls beyond that height would not be a child.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		// Children exist only for visible positions, so the index is shifted by the header count
		// and by the first visible position. For example, one header, index 0 and first visible 0
		// give child 1.
		return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
	}
}
