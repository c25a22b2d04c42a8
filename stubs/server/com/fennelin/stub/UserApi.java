package com.fennelin.stub;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's user service: one user per udid, made on its first look-up.
 * user/getInfo.do gives the user; user/updateInfo.do stores name, gender, city and avatar key
 * (the avatar's url then points at the kept image).
 */
class UserApi {
	private final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();
	private long nextId = 1000;

	static void register(StubServer s) {
		UserApi api = new UserApi();
		s.on("user/getInfo.do", (p, path) -> api.user(p.get("udid")).toString());
		s.on("user/updateInfo.do", (p, path) -> {
			JSONObject u = api.user(p.get("udid"));
			u.put("userName", p.getOrDefault("name", u.optString("userName")));
			u.put("gender", Integer.parseInt(p.getOrDefault("gender", "0")));
			if (p.containsKey("city")) {
				u.put("city", p.get("city"));
			}
			if (p.containsKey("imgId") && !p.get("imgId").isEmpty()) {
				u.put("imgId", p.get("imgId"));
				u.put("userIcon", StubServer.BASE + "img/" + p.get("imgId"));
			}
			return u.toString();
		});
	}

	private synchronized JSONObject user(String udid) throws Exception {
		if (udid == null || udid.isEmpty()) {
			throw new IllegalArgumentException("no udid");
		}
		JSONObject u = users.get(udid);
		if (u == null) {
			u = new JSONObject();
			u.put("status", 0);
			u.put("msg", "");
			u.put("userName", "");
			u.put("userId", nextId++);
			u.put("gender", 0);
			u.put("imgId", "");
			u.put("userIcon", "");
			u.put("city", "");
			u.put("udid", udid);
			users.put(udid, u);
		}
		return u;
	}
}
