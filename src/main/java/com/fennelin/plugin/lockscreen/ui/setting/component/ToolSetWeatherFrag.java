/*
 * Fills the weather screen from the cached WeatherInfo without fetching anything: city, icon,
 * current condition, today's low-to-high range, current temperature, air quality and a forecast
 * list. With no cached weather, initViews leaves every view as the layout defines it.
 */
package com.fennelin.plugin.lockscreen.ui.setting.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo.WeatherForcastInfo;
import com.fennelin.ls.common.module.common.weather.WeatherManager;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseFragment;
import com.fennelin.plugin.lockscreen.ui.setting.adapter.WeatherForecastAdapter;

import java.util.List;

/**
 * 天气模块
 */
public class ToolSetWeatherFrag extends PluginBaseFragment {
    private ImageView weatherIcon;
    private TextView cityText, weatherText, forecastText, tempText, pm25Text;
    private ListView forecastList;
    private WeatherForecastAdapter forecastAdapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.plugin_toolset_weather;
    }

    @Override
    protected final void initViews() {
        //获取天气相关的各个控件
        forecastList = (ListView) findView(R.id.toolset_cb_weatherlist);

        weatherIcon = (ImageView) findView(R.id.toolset_cb_topbar_weatherimg);
        weatherText = (TextView) findView(R.id.toolset_cb_topbar_weathertxt);
        forecastText = (TextView) findView(R.id.toolset_cb_topbar_weatherforcast);
        cityText = (TextView) findView(R.id.toolset_rb_top_weatercity);
        tempText = (TextView) findView(R.id.toolset_cb_middlebar_temp);
        pm25Text = (TextView) findView(R.id.toolset_cb_middlebar_pm25);

        //从缓存中获取天气信息
        WeatherInfo weatherInfo = WeatherManager.getInstance().getCachedWeather();
        if (weatherInfo != null) {
            //获取缓存中当日天气
            final WeatherForcastInfo forcastInfo = weatherInfo.forcastInfos.get(0);

            // smallIconRes is used directly as a drawable resource id.
            int icon = weatherInfo.smallIconRes;
            String weather = weatherInfo.weather;
            String temp = weatherInfo.temp;
            // The first forecast entry is treated as today, and its day and night temperatures
            // give the range line.
            String highTemp = forcastInfo.dayTemp;
            String lowTemp = forcastInfo.nightTemp;
            String aqi = weatherInfo.aqi;
            String aqiLevel = weatherInfo.aqiLevel;

            cityText.setText(weatherInfo.city);
            // The city label is made visible only when cached data exists.
            cityText.setVisibility(View.VISIBLE);
            weatherIcon.setImageResource(icon);
            weatherText.setText(weather);
            // Low comes first, e.g. night "3" and day "12" read "3° ~ 12°". The temperatures are
            // strings and are inserted as given, without parsing.
            forecastText.setText(String.format("%s° ~ %s°", lowTemp, highTemp));
            tempText.setText(String.format("%s°", temp));
            // Produces "pm2.5 " followed by the aqi value and its level text, separated by a
            // space.
            pm25Text.setText(String.format("pm2.5 %s %s", aqi, aqiLevel));

            List<WeatherForcastInfo> forecasts = weatherInfo.forcastInfos;
            // If initViews runs again, the existing adapter is reused, given the new list and set on
            // the new list view.
            if (forecastAdapter == null) {
                forecastAdapter = new WeatherForecastAdapter(getActivity(), forecasts);
            } else {
                forecastAdapter.setForecasts(forecasts);
            }
            forecastList.setAdapter(forecastAdapter);
        }
    }
}
