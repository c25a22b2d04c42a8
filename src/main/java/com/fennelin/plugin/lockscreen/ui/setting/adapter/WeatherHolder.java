package com.fennelin.plugin.lockscreen.ui.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the four views of a forecast row. It is stored in the row's tag.
 */
final class WeatherHolder {

	TextView weekText; // Week indicator
	ImageView weatherIcon; // Weather flag
	TextView weatherText; // Weather desc
	TextView forecastText; // Forecast
}
