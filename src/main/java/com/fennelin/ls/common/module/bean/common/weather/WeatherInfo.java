/*
 * Plain data holders for weather. WeatherInfo carries one city's current readings as display
 * strings, drawable resource ids for a big and a small icon, and a list of WeatherForcastInfo.
 * Each forecast entry splits the day into day and night fields of the same shape.
 */
package com.fennelin.ls.common.module.bean.common.weather;

import java.util.List;

/**
 * The weather of one city as WeatherParser builds it: current conditions and the forecast days.
 */
public class WeatherInfo {
    public String city;
    public String icon;
    /**
     * Icon fields are int resource ids, and they stay 0, the Java default, until set.
     */
    public int bigIconRes;
    public int smallIconRes;
    public String temp;
    public String weather;
    public String humidity;
    public String releaseTime;
    public String aqi;
    public String aqiLevel;
    public List<WeatherForcastInfo> forcastInfos;

    /** One forecast day: index 0 of the source is the day, index 1 the night. */
    public static class WeatherForcastInfo {
        public String week;
        public String dayTemp;
        public String dayIcon;
        public String dayWeather;
        public String dayWindDirection;
        public String dayWindPower;
        public int dayBigIconRes;
        public int daySmallIconRes;
        public String nightTemp;
        public String nightIcon;
        public String nightWeather;
        public String nightWindDirection;
        public String nightWindPower;
        public int nightBigIconRes;
        public int nightSmallIconRes;
    }
}
