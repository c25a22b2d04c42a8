/*
 * Keeps one weather JSON text and the city it belongs to in the "WeatherCache" SharedPreferences
 * file. saveTime is when the content was stored, and decides whether it still counts for today and
 * that city. updateTime is written separately by markUpdated and throttles refresh attempts in
 * shouldRefresh. load reads all four keys, while save writes content, city and saveTime but leaves
 * updateTime alone.
 */
package com.fennelin.ls.common.module.common.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.common.ConfigStore;
import com.fennelin.util.screen.NetworkUtil;

import java.util.Calendar;

/**
 * 天气缓存
 */
public final class WeatherCache {

    /**
     * 天气内容缓存
     */
    public String content;

    /**
     * 内容缓存是针对城市的
     */
    public String city;

    /**
     * Milliseconds since the epoch; isValidFor compares only its calendar day.
     */
    private long saveTime;

    /**
     * 0 when built with the public constructor; only load fills it from storage.
     */
    private long updateTime;

    /**
     * 构造一个天气缓存
     *
     * @param content  内容
     * @param cityName 匹配的城市
     * @param saveTime 保存时间
     */
    public WeatherCache(String content, String cityName, long saveTime) {
        this(content, cityName, saveTime, 0);
    }

    private WeatherCache(String content, String cityName, long saveTime, long updateTime) {
        this.content = content;
        // The city is stored normalized, so later comparisons with normalized names can match.
        this.city = normalizeCity(cityName);
        this.saveTime = saveTime;
        this.updateTime = updateTime;
    }

    /**
     * 加载
     */
    public static WeatherCache load() {
        SharedPreferences weatherPrefs = getPreferences();
        // On first use the defaults give empty content and city and zero times. Those times fall
        // on a past day, so such a cache is never valid for today.
        String weatherContent = weatherPrefs.getString("weatherContent", "");
        String cityName = weatherPrefs.getString("weatherCity", "");
        long saveTime = weatherPrefs.getLong("weatherSaveTime", 0);
        long updateTime = weatherPrefs.getLong("weatherUpdateTime", 0);
        return new WeatherCache(weatherContent, cityName, saveTime, updateTime);
    }

    /**
     * 去掉城市名中的“市”字，空名称返回空字符串
     */
    private static String normalizeCity(String cityName) {
        String normalized = "";
        if (!TextUtils.isEmpty(cityName)) {
            // Removes every "市", not just a trailing one, and trims the result: "北京市 " becomes
            // "北京".
            normalized = cityName.replace("市", "").trim();
        }
        return normalized;
    }

    /**
     * 记录本次更新时间
     */
    public static void markUpdated() {
        SharedPreferences weatherPrefs = getPreferences();
        SharedPreferences.Editor editor = weatherPrefs.edit();
        editor.putLong("weatherUpdateTime", System.currentTimeMillis()); // 保存上次校正时间
        // commit writes synchronously and blocks until the value is stored.
        editor.commit();
    }

    /**
     * 获取SharedPreferences
     */
    private static SharedPreferences getPreferences() {
        return ConfigStore.getContext().getSharedPreferences("WeatherCache", Context.MODE_PRIVATE);
    }

    /** 缓存是否为今天保存且属于该城市 */
    public final boolean isValidFor(String cityName) {
        cityName = normalizeCity(cityName);

        Calendar now = Calendar.getInstance();
        Calendar lastRefresh = Calendar.getInstance();
        lastRefresh.setTimeInMillis(saveTime);
        // Compares year and day of year in the default time zone, so content saved at 23:50 stops
        // being valid at 00:10 the next day.
        return now.get(Calendar.YEAR) == lastRefresh.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == lastRefresh.get(Calendar.DAY_OF_YEAR)
                && city.equals(cityName);
    }

    /**
     * 保存到SharedPreferences
     */
    public final void save() {
        SharedPreferences weatherPrefs = getPreferences();
        SharedPreferences.Editor editor = weatherPrefs.edit();
        editor.putString("weatherContent", content);
        editor.putLong("weatherSaveTime", saveTime);
        editor.putString("weatherCity", city);
        editor.commit();
    }

    /**
     * 是否需要更新
     */
    public final boolean shouldRefresh(String cityName) {
        // 候选城市和缓存城市不为空且不相同时，要进行更新
        cityName = normalizeCity(cityName);
        // An empty cached city skips this check and falls through to the timing rule.
        if (!TextUtils.isEmpty(city) && !city.equals(cityName)) {
            return true;
        }

        // 如果更新距离小于预期的则不更新
        long elapsed = Math.abs(System.currentTimeMillis() - updateTime);
        String normalizedCity = normalizeCity(cityName);
        // The base interval is one hour. Wifi makes it 30 minutes; an invalid cache makes it 10
        // minutes off wifi or 5 on wifi; debug on wifi divides by 30 again, down to 1 minute
        // (valid) or 10 seconds (invalid). All the divisions come out exact.
        long expectTime = 3600000;
        boolean wifi = NetworkUtil.isWifi(ConfigStore.getContext());
        if (wifi) {
            expectTime /= 2; // wifi，更新频率是非wifi的两倍
        }
        if (!isValidFor(normalizedCity)) {
            expectTime /= 6; // 缓存已过期或不属于该城市，更新间隔缩短为六分之一
        }
        if (wifi && CommonConstants.debug) {
            expectTime /= 30; // wifi并且在调试状态下，更新频率再呈30倍
        }
        return elapsed > expectTime;
    }
}
