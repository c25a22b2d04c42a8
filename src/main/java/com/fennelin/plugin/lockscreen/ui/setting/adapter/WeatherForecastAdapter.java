/*
 * Feeds daily forecasts to a list view, one row per day showing weekday, icon, description and
 * temperature range. setForecasts swaps in a new list and notifies the view. Both setForecasts and
 * the constructor turn a null list into an empty one, so getCount and getView do not need a null
 * check.
 */
package com.fennelin.plugin.lockscreen.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo.WeatherForcastInfo;
import com.fennelin.plugin.lockscreen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Weather forecast data adapter.
 */
public final class WeatherForecastAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Reused for whichever row getView is binding; it carries no state between calls.
	 */
	private WeatherHolder holder; // Weather item holder

	private List<WeatherForcastInfo> forecasts; // Weather forecast items

	public WeatherForecastAdapter(Context ctx, List<WeatherForcastInfo> data) {
		context = ctx;
		forecasts = data;
		ensureList();
	}

	private WeatherForcastInfo getForecast(int index) {
		return forecasts.get(index);
	}

	/**
	 * Replaces a null list with a new empty one, so getCount returns 0 instead of failing.
	 */
	private void ensureList() {
		forecasts = (forecasts == null) ? new ArrayList<WeatherForcastInfo>() : forecasts;
	}

	/**
	 * Update the weather forecast list.
	 * 
	 * @param weatherInfo Weather updated
	 */
	public final void setForecasts(List<WeatherForcastInfo> weatherInfo) {
		// The given list is kept, not copied. notifyDataSetChanged then makes the view redraw from
		// it.
		forecasts = weatherInfo;
		ensureList();
		notifyDataSetChanged();
	}

	/**
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return forecasts.size();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return getForecast(position);
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new WeatherHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.plugin_weather_list_item, null);

			holder.weekText = (TextView) convertView.findViewById(R.id.weather_item_week);
			holder.weatherIcon = (ImageView) convertView.findViewById(R.id.weather_item_img);
			holder.weatherText = (TextView) convertView.findViewById(R.id.weather_item_weather);
			holder.forecastText = (TextView) convertView.findViewById(R.id.weather_item_forcast);

			convertView.setTag(holder);
		} else {
			holder = (WeatherHolder) convertView.getTag();
		}

		WeatherForcastInfo info = getForecast(position);
		holder.weekText.setText(info.week);
		holder.weatherIcon.setImageResource(info.daySmallIconRes);
		holder.weatherText.setText(info.dayWeather);
		// The night temperature comes first, as the low end. For example, nightTemp 12 and dayTemp
		// 20 give "12° ~ 20°".
		holder.forecastText.setText(String.format("%s° ~ %s°", info.nightTemp, info.dayTemp));
		return convertView;
	}
}
