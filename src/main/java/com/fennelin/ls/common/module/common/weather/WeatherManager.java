/*
 * A singleton holding one WeatherParser, with static helpers to send a city weather request
 * through LoaderFactory and to read the stored WeatherCache. getCachedWeather joins the last
 * stored location with the cache, and parses the cached JSON only when it was saved today for that
 * location's city.
 */
package com.fennelin.ls.common.module.common.weather;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.loader.LoaderFactory;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;
import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationManager;
import com.fennelin.ls.common.module.common.weather.request.CityWeatherRequest;
import com.fennelin.ls.common.result.HttpMethod;

/**
 * 负责天气信息的读取和解析
 */
public final class WeatherManager {

    private static WeatherManager instance = null;

    private WeatherParser parser;

    private WeatherManager() {
        parser = new WeatherParser();
    }

    public static synchronized WeatherManager getInstance() {
        if (instance == null) {
            instance = new WeatherManager();
        }
        return instance;
    }

    /**
     * 根据城市请求天气
     */
    public static void requestWeather(String cityName, ResultCallback resultCallback) {
        // cityName must not be null. Every "市" is removed before the request is built.
        cityName = cityName.replace("市", "");
        CityWeatherRequest request = new CityWeatherRequest(cityName);
        LoaderFactory.create().load(request, HttpMethod.GET, resultCallback);
    }

    /**
     * 获取天气缓存
     */
    public static WeatherCache getCache() {
        return WeatherCache.load();
    }

    /** 返回天气信息（或null），来自缓存 */
    public final WeatherInfo getCachedWeather() {
        // The result stays null when no location is stored, when the cache is stale or for another
        // city, or when parsing throws.
        LocationInfo location = LocationManager.getInstance().loadLocation(ConfigStore.getContext());
        WeatherInfo weatherInfo = null;

        if (location != null) {
            WeatherCache weatherCache = WeatherCache.load();
            if (weatherCache.isValidFor(location.city)) {
                try {
                    // ParseException and JSONException from the parser are printed here and leave
                    // the result null.
                    weatherInfo = parser.parseWeather(location.city, weatherCache.content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return weatherInfo;
    }
}
