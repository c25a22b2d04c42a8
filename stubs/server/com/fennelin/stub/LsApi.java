package com.fennelin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in server's image, weather, upload and version services:
 * - preview/imgList.do: the lock images of stubs/server/images, numbered 1..n in name order, from
 *   the asked ver on, newest first; the bytes are served under img/<name>.
 * - api/weather: the forecast of a city of its own table (UrlConstants.weatherApiUrl points here in
 *   runs and tests); an unknown city gives result false.
 * - share/uploadImg.do: keeps the posted image under a new key (served under img/<key>) with the
 *   fields posted beside it.
 * - preview/addLockScreenImg.do: keeps an image a user added to his lock screen (an uploaded key,
 *   or addType 1: an image of a topic), with the fields sent beside it.
 * - versioncheck/getVersion.do: the latest version published, its APK served under img/<fileName>.
 */
public class LsApi {
	private static final Map<StubServer, LsApi> APIS = new WeakHashMap<StubServer, LsApi>();
	private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
	private static final String[] INFO = {"晴", "多云", "阴", "阵雨", "雷阵雨", "雷阵雨伴有冰雹", "雨夹雪", "小雨", "中雨"};
	/** city -> aqi, humidity, then one day each: day icon, night icon, high, low, wind. */
	private static final Map<String, String[]> CITIES = new LinkedHashMap<String, String[]>();

	static {
		CITIES.put("北京", new String[] {"85", "35%", "0,1,26,14,北", "1,2,25,15,东北", "7,7,21,13,东"});
		CITIES.put("上海", new String[] {"48", "70%", "3,7,24,18,东南", "8,7,23,19,东", "1,0,26,19,南"});
		CITIES.put("广州", new String[] {"40", "82%", "4,3,31,24,南", "4,4,30,25,南", "1,1,32,25,西南"});
	}

	private final StubServer server;
	private final List<String> lockImages = new ArrayList<String>();
	private JsonObject latest;
	private int nextKey = 1;
	/** What was posted with each uploaded image, by key. */
	public final Map<String, Map<String, String>> uploads = new ConcurrentHashMap<String, Map<String, String>>();
	/** The images users added to their lock screens, in the order reported: what was sent for each. */
	public final List<Map<String, String>> lockScreenImgs = new CopyOnWriteArrayList<Map<String, String>>();

	private LsApi(StubServer server) {
		this.server = server;
	}

	public static synchronized LsApi of(StubServer server) {
		return APIS.get(server);
	}

	static void register(StubServer s) {
		LsApi api = new LsApi(s);
		synchronized (LsApi.class) {
			APIS.put(s, api);
		}
		File[] files = new File("stubs/server/images").listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				try {
					s.images.put(f.getName(), Files.readAllBytes(f.toPath()));
					api.lockImages.add(f.getName());
				} catch (IOException e) {
					// an unreadable file is left out of the list
				}
			}
		}
		api.publishVersion(1, "1.0.0", "", false);
		s.on("preview/imgList.do", (p, path) -> api.imgList(Integer.parseInt(p.getOrDefault("ver", "0"))));
		s.on("api/weather", (p, path) -> api.weather(p.get("city")));
		s.on("share/uploadImg.do", (p, path) -> api.upload(p));
		s.on("preview/addLockScreenImg.do", (p, path) -> api.addLockScreenImg(p));
		s.on("versioncheck/getVersion.do", (p, path) -> api.latest.toString());
	}

	/** Makes this the version the server answers, with an APK of its own to download. */
	public synchronized void publishVersion(int versionCode, String versionName, String desc, boolean forbiddenUpdate) {
		String fileName = "fennelin_lockscreen_v" + versionName + ".apk";
		byte[] apk = new byte[48 * 1024];
		byte[] head = ("PK placeholder apk " + versionName).getBytes();
		System.arraycopy(head, 0, apk, 0, head.length);
		server.images.put(fileName, apk);
		JsonObject v = new JsonObject();
		v.addProperty("versionCode", versionCode);
		v.addProperty("versionName", versionName);
		v.addProperty("desc", desc);
		v.addProperty("fileName", fileName);
		v.addProperty("downloadUrl", StubServer.BASE + "img/" + fileName);
		v.addProperty("forbiddenUpdate", forbiddenUpdate);
		latest = v;
	}

	private synchronized String imgList(int ver) {
		JsonArray imgs = new JsonArray();
		int from = Math.max(ver, 1);
		for (int n = lockImages.size(); n >= from; n--) {
			String name = lockImages.get(n - 1);
			JsonObject img = new JsonObject();
			img.addProperty("url", StubServer.BASE + "img/" + name);
			img.addProperty("type", 1);
			img.addProperty("title", name.substring(0, name.lastIndexOf('.')));
			img.addProperty("content", "Lock image " + n);
			img.addProperty("link", StubServer.BASE + "page/" + n);
			imgs.add(img);
		}
		JsonObject res = new JsonObject();
		res.addProperty("status", 0);
		res.addProperty("ver", imgs.size() > 0 ? lockImages.size() : from - 1);
		res.addProperty("hasMore", 0);
		res.add("imgs", imgs);
		return res.toString();
	}

	private String weather(String city) {
		String[] row = city == null ? null : CITIES.get(city.replace("市", "").trim());
		JsonObject res = new JsonObject();
		if (row == null) {
			res.addProperty("result", false);
			res.addProperty("message", "unknown city");
			return res.toString();
		}
		JsonArray weathers = new JsonArray();
		Calendar day = Calendar.getInstance();
		for (int i = 2; i < row.length; i++) {
			String[] d = row[i].split(",");
			JsonObject w = new JsonObject();
			if (i == 2) {
				w.addProperty("aqi", row[0]);
				w.addProperty("humidity", row[1]);
				w.addProperty("icon", d[0]);
				w.addProperty("temp", String.valueOf((Integer.parseInt(d[2]) + Integer.parseInt(d[3])) / 2));
				w.addProperty("processTime", new SimpleDateFormat("yyyy-M-dd hh:mm:ss", Locale.CHINESE).format(day.getTime()));
			}
			JsonArray dayNight = new JsonArray();
			dayNight.add(half("白天", d[0], d[4], "高温" + d[2]));
			dayNight.add(half("夜间", d[1], d[4], "低温" + d[3]));
			String key = (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日 " + WEEK[day.get(Calendar.DAY_OF_WEEK) - 1];
			JsonObject byDay = new JsonObject();
			byDay.add(key, dayNight);
			JsonArray weather = new JsonArray();
			weather.add(byDay);
			w.add("weather", weather);
			weathers.add(w);
			day.add(Calendar.DATE, 1);
		}
		res.addProperty("result", true);
		res.addProperty("message", "OK");
		res.add("weathers", weathers);
		return res.toString();
	}

	private static JsonObject half(String type, String icon, String wind, String temp) {
		JsonObject h = new JsonObject();
		h.addProperty("type", type);
		h.addProperty("icon", icon);
		h.addProperty("info", INFO[Integer.parseInt(icon)]);
		h.addProperty("wind", wind + "风");
		h.addProperty("windPower", "3级");
		h.addProperty("temp", temp);
		return h;
	}

	private synchronized String upload(Map<String, String> p) {
		JsonObject res = new JsonObject();
		byte[] image = Base64.getMimeDecoder().decode(p.getOrDefault("image", ""));
		if (image.length == 0) {
			res.addProperty("status", 1005);
			res.addProperty("msg", "图片为空");
			return res.toString();
		}
		String key = "upload" + nextKey++;
		server.images.put(key, image);
		// the app URL-encodes the fields beside the image before encoding its form: decoded again
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> e : p.entrySet()) {
			if (!e.getKey().equals("image")) {
				fields.put(URLDecoder.decode(e.getKey(), StandardCharsets.UTF_8), URLDecoder.decode(e.getValue(), StandardCharsets.UTF_8));
			}
		}
		uploads.put(key, fields);
		res.addProperty("status", 1000);
		res.addProperty("msg", "");
		res.addProperty("key", key);
		return res.toString();
	}

	private synchronized String addLockScreenImg(Map<String, String> p) {
		JsonObject res = new JsonObject();
		String imgId = p.getOrDefault("imgId", "");
		if ("0".equals(p.get("addType")) ? !uploads.containsKey(imgId) : imgId.isEmpty()) {
			res.addProperty("status", 1);
			res.addProperty("msg", "图片不存在");
		} else {
			lockScreenImgs.add(new LinkedHashMap<String, String>(p));
			res.addProperty("status", 0);
			res.addProperty("msg", "");
		}
		res.addProperty("hasMore", 0);
		return res.toString();
	}
}
