package com.fennelin.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The stand-in server's comment service, kept in memory:
 * - comm/submitComm.do posts a comment (imgIds: keys of uploaded images, served under img/<key>);
 * - comm/commList.do pages the comments, newest first, each with its last two replies, its like
 *   count and whether the asking udid likes it (flag bit 2); plus the asker's new reminders and the
 *   notices;
 * - comm/replyComm.do posts a reply, which reminds the comment's author and the one it answers;
 * - comm/replyList.do and topic/getSpecialTopic.do page a comment's replies, newest page first,
 *   each page in time order;
 * - topic/reminderList.do pages the asker's reminders, newest first; a reminder counts as got
 *   (beenGet 1) once it has been listed;
 * - praise/submitPraise.do likes (flag 1) or unlikes (flag 0) a comment for the udid.
 * Names, genders and avatars come from the user service (user/getInfo.do) by udid.
 */
public class CommentApi {
	private static final Map<StubServer, CommentApi> APIS = new WeakHashMap<StubServer, CommentApi>();

	private final StubServer server;
	private final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> reminders = new ArrayList<Map<String, Object>>();
	private final JsonArray notices = new JsonArray();
	private int nextId = 1;

	private CommentApi(StubServer server) {
		this.server = server;
	}

	public static synchronized CommentApi of(StubServer server) {
		return APIS.get(server);
	}

	static void register(StubServer s) {
		CommentApi api = new CommentApi(s);
		synchronized (CommentApi.class) {
			APIS.put(s, api);
		}
		s.on("comm/submitComm.do", (p, path) -> api.submit(p));
		s.on("comm/commList.do", (p, path) -> api.list(p));
		s.on("comm/replyComm.do", (p, path) -> api.reply(p));
		s.on("comm/replyList.do", (p, path) -> api.replies(p));
		s.on("topic/getSpecialTopic.do", (p, path) -> api.replies(p));
		s.on("topic/reminderList.do", (p, path) -> api.reminders(p));
		s.on("praise/submitPraise.do", (p, path) -> api.praise(p));
	}

	/** Publishes a notice, shown at the top of the comment list. */
	public synchronized void addNotice(int id, String title, String url, String imgUrl) {
		JsonObject n = new JsonObject();
		n.addProperty("id", id);
		n.addProperty("title", title);
		n.addProperty("url", url);
		n.addProperty("imgUrl", imgUrl);
		notices.add(n);
	}

	private JsonObject author(String udid) throws Exception {
		Map<String, String> q = new HashMap<String, String>();
		q.put("udid", udid);
		JsonObject user = new Gson().fromJson(server.call("user/getInfo.do", q).toString(), JsonObject.class);
		JsonObject a = new JsonObject();
		a.addProperty("udid", udid);
		a.addProperty("userName", user.get("userName").getAsString());
		a.addProperty("gender", user.get("gender").getAsInt());
		a.addProperty("userIcon", user.get("userIcon").getAsString());
		a.addProperty("time", System.currentTimeMillis());
		a.addProperty("flag", 1);
		return a;
	}

	private static String result(int status, String msg) {
		JsonObject r = new JsonObject();
		r.addProperty("status", status);
		r.addProperty("msg", msg);
		return r.toString();
	}

	private synchronized String submit(Map<String, String> p) throws Exception {
		String content = p.getOrDefault("content", "").trim();
		if (content.isEmpty()) {
			return result(1, "内容不能为空");
		}
		JsonObject c = author(p.get("udid"));
		c.addProperty("id", nextId++);
		c.addProperty("content", content);
		c.addProperty("city", p.getOrDefault("city", ""));
		JsonArray imgs = new JsonArray();
		for (String key : p.getOrDefault("imgIds", "").split(",")) {
			if (!key.isEmpty()) {
				JsonObject img = new JsonObject();
				for (String size : new String[] {"sUrl", "mUrl", "lUrl"}) {
					img.addProperty(size, StubServer.BASE + "img/" + key);
				}
				imgs.add(img);
			}
		}
		c.add("imgs", imgs);
		Map<String, Object> entry = new HashMap<String, Object>();
		entry.put("json", c);
		entry.put("replies", new ArrayList<JsonObject>());
		entry.put("likes", new HashSet<String>());
		comments.add(0, entry);
		return result(0, "");
	}

	private Map<String, Object> find(String id) {
		for (Map<String, Object> c : comments) {
			if (String.valueOf(((JsonObject) c.get("json")).get("id").getAsInt()).equals(id)) {
				return c;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static JsonObject show(Map<String, Object> c, String udid, int lastReplies) {
		JsonObject json = ((JsonObject) c.get("json")).deepCopy();
		List<JsonObject> replies = (List<JsonObject>) c.get("replies");
		Set<String> likes = (Set<String>) c.get("likes");
		JsonArray shown = new JsonArray();
		for (JsonObject r : replies.subList(Math.max(0, replies.size() - lastReplies), replies.size())) {
			shown.add(r);
		}
		json.add("replies", shown);
		json.addProperty("replyNum", replies.size());
		json.addProperty("supportNum", likes.size());
		json.addProperty("flag", 1 | (likes.contains(udid) ? 2 : 0));
		return json;
	}

	private static int[] page(Map<String, String> p, int size) {
		int pageSize = Integer.parseInt(p.getOrDefault("pageSize", "20"));
		int from = Math.min(size, (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * pageSize);
		return new int[] {from, Math.min(size, from + pageSize)};
	}

	private synchronized String list(Map<String, String> p) {
		String udid = p.get("udid");
		int[] range = page(p, comments.size());
		JsonArray comms = new JsonArray();
		for (Map<String, Object> c : comments.subList(range[0], range[1])) {
			comms.add(show(c, udid, 2));
		}
		int unread = 0;
		for (Map<String, Object> r : reminders) {
			if (r.get("to").equals(udid) && !(Boolean) r.get("got")) {
				unread++;
			}
		}
		JsonObject res = new JsonObject();
		res.addProperty("status", 0);
		res.addProperty("hasMore", range[1] < comments.size() ? 1 : 0);
		res.addProperty("reminderNumber", unread);
		res.add("comms", comms);
		res.add("notice", notices.deepCopy());
		return res.toString();
	}

	@SuppressWarnings("unchecked")
	private synchronized String reply(Map<String, String> p) throws Exception {
		Map<String, Object> c = find(p.get("commentId"));
		if (c == null) {
			return result(1, "评论不存在");
		}
		String content = p.getOrDefault("content", "").trim();
		if (content.isEmpty()) {
			return result(1, "内容不能为空");
		}
		String udid = p.get("udid");
		JsonObject r = author(udid);
		r.addProperty("id", nextId++);
		r.addProperty("content", content);
		r.addProperty("city", p.getOrDefault("city", ""));
		r.addProperty("atUserName", p.getOrDefault("atUserName", ""));
		r.addProperty("atUdid", p.getOrDefault("atUdid", ""));
		((List<JsonObject>) c.get("replies")).add(r);
		Set<String> to = new HashSet<String>();
		to.add(((JsonObject) c.get("json")).get("udid").getAsString());
		to.add(p.getOrDefault("atUdid", ""));
		to.remove(udid);
		to.remove("");
		for (String t : to) {
			Map<String, Object> reminder = new HashMap<String, Object>();
			reminder.put("to", t);
			reminder.put("comment", c);
			reminder.put("reply", r);
			reminder.put("got", false);
			reminders.add(0, reminder);
		}
		return result(0, "");
	}

	@SuppressWarnings("unchecked")
	private synchronized String replies(Map<String, String> p) {
		Map<String, Object> c = find(p.get("commentId"));
		if (c == null) {
			return result(1, "评论不存在");
		}
		List<JsonObject> all = new ArrayList<JsonObject>((List<JsonObject>) c.get("replies"));
		Collections.reverse(all);
		int[] range = page(p, all.size());
		List<JsonObject> shown = new ArrayList<JsonObject>(all.subList(range[0], range[1]));
		Collections.reverse(shown);
		JsonArray replies = new JsonArray();
		for (JsonObject r : shown) {
			replies.add(r);
		}
		JsonObject res = new JsonObject();
		res.addProperty("status", 0);
		res.addProperty("msg", "");
		res.addProperty("hasMore", range[1] < all.size() ? 1 : 0);
		res.add("replies", replies);
		return res.toString();
	}

	@SuppressWarnings("unchecked")
	private synchronized String reminders(Map<String, String> p) {
		String udid = p.get("udid");
		List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : reminders) {
			if (r.get("to").equals(udid)) {
				mine.add(r);
			}
		}
		int[] range = page(p, mine.size());
		JsonArray list = new JsonArray();
		for (Map<String, Object> r : mine.subList(range[0], range[1])) {
			JsonObject item = new JsonObject();
			item.add("comm", show((Map<String, Object>) r.get("comment"), udid, 0));
			item.add("reply", (JsonObject) r.get("reply"));
			item.addProperty("beenGet", (Boolean) r.get("got") ? 1 : 0);
			r.put("got", true);
			list.add(item);
		}
		JsonObject res = new JsonObject();
		res.addProperty("status", 0);
		res.addProperty("msg", "");
		res.addProperty("hasMore", range[1] < mine.size() ? 1 : 0);
		res.add("reminders", list);
		return res.toString();
	}

	@SuppressWarnings("unchecked")
	private synchronized String praise(Map<String, String> p) {
		Map<String, Object> c = find(p.get("commentId"));
		if (c == null) {
			return result(1, "评论不存在");
		}
		Set<String> likes = (Set<String>) c.get("likes");
		if ("1".equals(p.get("flag"))) {
			likes.add(p.get("udid"));
		} else {
			likes.remove(p.get("udid"));
		}
		return result(0, "");
	}
}
