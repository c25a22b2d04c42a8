/*
 * Turns weather JSON text into a WeatherInfo. The first element of "weathers" supplies current
 * conditions (temperature, icon, humidity, release time, AQI), and every element adds one forecast
 * entry. Icon numbers are turned into drawable resource ids looked up by name ("wl" for big, "ws"
 * for small, plus the number), and into description text from a map loaded once from the asset
 * "weatherMap". That map is built when the class is first initialized, using the ConfigStore
 * context.
 */
package com.fennelin.ls.common.module.common.weather;

import android.content.Context;
import android.text.TextUtils;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;
import com.fennelin.util.log.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气的解析
 */
public final class WeatherParser {
    /**
     * Keys are icon numbers; values come from tab-separated lines of the asset.
     */
    private static Map<Integer, String> weatherDescriptions; // 天气图标编号对应的天气描述

    private Context context;

    public WeatherParser() {
        context = ConfigStore.getContext();
    }

    static {
        weatherDescriptions = loadWeatherDescriptions();
    }

    /** 获取大图标资源ID */
    private int getBigIconResId(String iconIndex) {
        // Integer.valueOf drops leading zeros, so "07" looks up "wl7". A non-numeric icon throws
        // NumberFormatException, and getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier("wl" + Integer.valueOf(iconIndex), "drawable", context.getPackageName());
    }

    /** 读取asset文件，每行，返回List */
    private static List<String> readAssetLines(String assetFileName, Context context) {
        List<String> lines = new ArrayList<String>();
        try {
            // A missing asset prints the exception and yields an empty list, which leaves the
            // description map empty.
            InputStream in = context.getAssets().open(assetFileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                lines.add(line.trim());
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }

    /** 读取asset/weatherMap，获得天气图标编号到天气描述的Map */
    private static Map<Integer, String> loadWeatherDescriptions() {
        List<String> lines = readAssetLines("weatherMap", ConfigStore.getContext());

        Map<Integer, String> values = new HashMap<Integer, String>();
        for (String line : lines) {
            try {
                // A line such as "3\tcloudy" maps 3 to "cloudy". Extra fields are ignored, lines
                // with fewer than two fields are skipped, and a non-numeric key is caught so only
                // that line is lost.
                String[] kv = line.split("\t");
                if (kv.length >= 2) {
                    values.put(Integer.parseInt(kv[0].trim()), kv[1].trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return values;
    }

    /**
     * Uses only the first object of the element's "weather" array. It takes that object's key,
     * whose last space-separated word is the weekday, and reads the two-entry array under it:
     * index 0 fills the day fields and index 1 the night fields.
     */
    private void parseForecast(JSONObject weather, List<WeatherInfo.WeatherForcastInfo> forecasts) {
        JSONArray forecast = weather.optJSONArray("weather");
        JSONObject first = forecast.optJSONObject(0);

        String key = null;
        // Keeps whichever key the iterator yields last; with a single key, that is the one used.
        Iterator<String> keys = first.keys();
        while (keys.hasNext()) {
            key = keys.next();
        }
        LogUtil.debugWithTag("WeatherParser", "key=" + key);

        // For a key like "a b c" the weekday is "c".
        String[] keyParts = key.split(" ");
        String week = keyParts[keyParts.length - 1];

        WeatherInfo.WeatherForcastInfo forecastInfo = new WeatherInfo.WeatherForcastInfo();
        forecastInfo.week = week;

        JSONArray dayAndNight = first.optJSONArray(key);
        for (int j = 0; j < 2; j++) {// day and night
            JSONObject forecastWeather = dayAndNight.optJSONObject(j);

            String icon = forecastWeather.optString("icon");
            String info = forecastWeather.optString("info");
            // Every "风" is removed and one is appended, so "东风" and "东" both become "东风".
            String wind = forecastWeather.optString("wind").trim().replaceAll("风", "") + "风";
            String windPower = forecastWeather.optString("windPower");
            String temp = forecastWeather.optString("temp").trim();
            // "白天" marks the daytime entry, whose "高温" label is stripped; any other type has "低温"
            // stripped instead.
            if (forecastWeather.optString("type").equals("白天")) {
                temp = temp.replaceAll("高温", "");
            } else {
                temp = temp.replaceAll("低温", "");
            }

            // Position alone decides day or night; the "type" field only picks which label to
            // strip.
            if (j == 0) {
                forecastInfo.dayTemp = temp;
                forecastInfo.dayIcon = icon;
                forecastInfo.dayWeather = info;
                forecastInfo.dayWindDirection = wind;
                forecastInfo.dayWindPower = windPower;
                forecastInfo.dayBigIconRes = getBigIconResId(icon);
                forecastInfo.daySmallIconRes = getSmallIconResId(icon);
            } else {
                forecastInfo.nightTemp = temp;
                forecastInfo.nightIcon = icon;
                forecastInfo.nightWeather = info;
                forecastInfo.nightWindDirection = wind;
                forecastInfo.nightWindPower = windPower;
                forecastInfo.nightBigIconRes = getBigIconResId(icon);
                forecastInfo.nightSmallIconRes = getSmallIconResId(icon);
            }
        }

        forecasts.add(forecastInfo);
    }

    private int getSmallIconResId(String iconIndex) {
        return context.getResources().getIdentifier("ws" + Integer.valueOf(iconIndex), "drawable", context.getPackageName());
    }

    /**
     * Empty input gives null and a negative value gives "". Otherwise the value is banded at 50,
     * 100, 150, 200 and 300: for example 120 gives "轻污染". A non-numeric value throws
     * NumberFormatException up to parseWeather's caller.
     */
    private String formatAqiLevel(String aqiValue) {
        if (TextUtils.isEmpty(aqiValue)) return null;
        int aqi = Integer.valueOf(aqiValue);       
        if (aqi < 0) return "";
        else if (aqi <= 50) return "优";
        else if (aqi <= 100) return "良";
        else if (aqi <= 150) return "轻污染";
        else if (aqi <= 200) return "中度污染";
        else if (aqi <= 300) return "重度污染";
        else return "有毒";
    }
    
    /** 根据城市名称和返回的Json生成我们需要的的结构
     * @throws JSONException
     * @throws ParseException */
    public final WeatherInfo parseWeather(String city, String json) throws ParseException, JSONException {
        // Null or empty JSON gives null instead of a WeatherInfo.
        if (TextUtils.isEmpty(json)) return null;
        JSONObject jsonObj = new JSONObject(json);
        JSONArray weatherArr = jsonObj.optJSONArray("weathers");
        // A missing "weathers" array leaves weatherArr null, so length() throws here.
        int length = weatherArr.length();

        Calendar current = Calendar.getInstance(); // 当前日
        WeatherInfo weatherInfo = new WeatherInfo();
        weatherInfo.city = city.replace("市", "").trim();
        weatherInfo.forcastInfos = new ArrayList<WeatherInfo.WeatherForcastInfo>();
        for (int i = 0; i < length; i++) {
            JSONObject dataObj = weatherArr.optJSONObject(i);
            if (i == 0) {
                String aqiValue = dataObj.optString("aqi");
                String aqiLevel = formatAqiLevel(aqiValue);

                String currentTemp = dataObj.optString("temp");
                String icon = dataObj.optString("icon");
                String humidity = dataObj.optString("humidity");

                String releaseTime = dataObj.optString("processTime");
                // A processTime that does not match the pattern throws ParseException, which
                // propagates to the caller.
                Date releaseDate = new SimpleDateFormat("yyyy-M-dd hh:mm:ss", Locale.CHINESE).parse(releaseTime);
                current.setTime(releaseDate);

                weatherInfo.bigIconRes = getBigIconResId(icon);
                weatherInfo.smallIconRes = getSmallIconResId(icon);
                weatherInfo.icon = icon;
                weatherInfo.temp = currentTemp;
                // Null when the icon number is not in the asset map.
                weatherInfo.weather = weatherDescriptions.get(Integer.valueOf(icon));
                weatherInfo.humidity = humidity;
                weatherInfo.releaseTime = releaseTime;
                weatherInfo.aqi = aqiValue;
                weatherInfo.aqiLevel = aqiLevel;
            }

            // Runs for every element, including the first, so the forecast list has one entry per
            // element.
            parseForecast(dataObj, weatherInfo.forcastInfos);

            current.add(Calendar.DATE, 1);
        }

        return weatherInfo;
    }
}
