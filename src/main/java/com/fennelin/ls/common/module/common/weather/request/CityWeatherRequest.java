/*
 * A request for one city's weather. It builds a GET URL from weatherApiUrl with key and city
 * parameters, and on a successful response saves the JSON into WeatherCache and parses it into a
 * WeatherInfo. Every non-null response calls markUpdated whether or not it succeeded, so failed
 * attempts also count toward the shouldRefresh throttle.
 */
package com.fennelin.ls.common.module.common.weather.request;

import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;
import com.fennelin.ls.common.module.common.weather.WeatherCache;
import com.fennelin.ls.common.module.common.weather.WeatherParser;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据城市读取天气
 */
public final class CityWeatherRequest extends BaseRequest {

    private final String apiKey = "YOUR_WEATHER_API_KEY";
    private String city;

    public CityWeatherRequest(String city) {
        // The field holds the name without "市" for caching and parsing. encodeParam receives the
        // constructor parameter as given, since that parameter hides the field here.
        this.city = city.replace("市", "").trim(); // 去掉市字后保存
        url = UrlConstants.weatherApiUrl + "?key=" + apiKey + "&city=" + encodeParam(city); // 生成URL
    }

    @Override
    protected final Object parseResponse(Object rawContent) throws ParseException, JSONException {
        WeatherInfo weatherInfo = null;
        if (rawContent != null) {
            String json = (String) rawContent;
            JSONObject jsonObj;

            jsonObj = new JSONObject(json);
            boolean result = jsonObj.optBoolean("result");  // 成功则是true
            String message = jsonObj.optString("message"); // 成功时为OK

            // Success needs result true and message "OK" in any case. Otherwise null is returned
            // and the stored cache is left as it was.
            if (result && "OK".equalsIgnoreCase(message)) {
                // The cache is saved before parsing. If parsing throws, the JSON is already
                // stored, but the markUpdated call below is skipped.
                new WeatherCache(json, city, System.currentTimeMillis()).save();
                WeatherParser parser = new WeatherParser();
                weatherInfo = parser.parseWeather(city, json);
            }

            WeatherCache.markUpdated();
        }
        return weatherInfo;
    }

    @Override
    protected final String getUrl() {
        return url;
    }
}
