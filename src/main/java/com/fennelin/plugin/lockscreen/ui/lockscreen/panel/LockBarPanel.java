/*
 * Runs the lock bar: clock, date, week banner, battery level, weather, and the open, camera,
 * add-image and unlock controls. initViews looks up the views, wires the helper listeners built in
 * the constructor, registers the battery receiver, and loads weather from a stored location or a
 * fresh location request. onShow registers the minute-tick receiver and refreshes the week banner,
 * onHide unregisters that receiver, and onDestroy unregisters the battery receiver and drops the
 * callbacks. Weather flows from CityWeatherListener to showCityWeather and back through
 * WeatherListener to showWeather, while weatherLoading marks a request in flight.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;
import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationListener;
import com.fennelin.ls.common.module.common.location.LocationManager;
import com.fennelin.ls.common.module.common.weather.WeatherCache;
import com.fennelin.ls.common.module.common.weather.WeatherManager;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.ui.lockscreen.c.ZoomInAnimator;
import com.fennelin.plugin.lockscreen.widget.UnlockListener;
import com.fennelin.plugin.lockscreen.widget.UnlockView;
import com.fennelin.util.screen.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class LockBarPanel extends BaseView {
	/**
	 * Minimum gap in milliseconds between accepted open clicks, checked by
	 * ContentBarClickListener.
	 */
	final long openIntervalMs = 1600;
	TextView batteryText;
	private TextView timeText;
	private View openButton;

	private ImageView weatherIcon;
	private TextView weatherText;
	private TextView bannerTime;
	private TextView dateText;
	private UnlockView unlockView;
	private View contentView;
	private ZoomInAnimator contentAnimator;
	private BatteryReceiver batteryReceiver;
	private TimeTickReceiver timeReceiver;
	SimpleResultCallback weatherCallback;
	LocationListener cityWeatherListener;
	/**
	 * Static, so the debounce applies across panel instances.
	 */
	static long lastOpenClickTime = 0;
	/**
	 * Set when a weather request starts and cleared by WeatherListener.onFinish, which stops a
	 * second request while one is pending.
	 */
	boolean weatherLoading;
	/**
	 * Index of the week-banner label now highlighted, or -1 before the first refresh.
	 */
	private int lastDayIndex = -1;
	View.OnClickListener clickListener;
	UnlockListener unlockCallback;

	public LockBarPanel(Activity activity) {
		super(activity);
		this.weatherCallback = new WeatherListener(this);
		this.cityWeatherListener = new CityWeatherListener(this);
		this.clickListener = new ContentBarClickListener(this);
		this.unlockCallback = new UnlockFinishListener(this);
	}

	void showWeather(WeatherInfo weatherInfo) {
		if (weatherInfo == null) {
            return;
        }
		this.weatherIcon.setImageResource(weatherInfo.smallIconRes);
		// Only the first forecast entry is used, with the night temperature first and the day
		// temperature second, e.g. night 12 and day 20.
		WeatherInfo.WeatherForcastInfo forecast = weatherInfo.forcastInfos
				.get(0);
		String text = String.format("%s\u00b0 ~ %s\u00b0",
				forecast.nightTemp, forecast.dayTemp);
		this.weatherText.setText(text);
	}

	void showCityWeather(LocationInfo location) {
		if (location == null) {
            return;
        }
		String city = location.city;
		// The single trailing character given by that escape is cut from the city name before the
		// lookup.
		if (city.endsWith("\u5e02")) {
			city = city.substring(0, city.length() - 1);
		}
		WeatherManager weatherManager = WeatherManager.getInstance();
		WeatherCache weatherCache = WeatherManager.getCache();
		// Without cached content the weather is always requested.
		if (!TextUtils.isEmpty(weatherCache.content)) {
			// Cached weather that is valid for this city is shown at once, even when a refresh
			// follows.
			if (weatherCache.isValidFor(city))
				showWeather(weatherManager.getCachedWeather());
			// A refresh is requested only if the cache says one is due for this city, no request
			// is in flight, and the network is available.
			if ((!weatherCache.shouldRefresh(city))
					|| (this.weatherLoading)
					|| (!NetworkUtil.isNetworkAvailable(getActivity()))) {
				return;
			}
		}
		// Set before the request so that another location fix cannot start a second one;
		// WeatherListener clears it.
		this.weatherLoading = true;
		WeatherManager.getInstance();
		WeatherManager.requestWeather(city, this.weatherCallback);
	}

	/**
	 * DAY_OF_WEEK runs 1 for Sunday through 7 for Saturday, so the child index runs 0 to 6 with
	 * Sunday first; a Wednesday gives 3. Today's label turns white and the previously marked day
	 * is dimmed. An index of -1 means nothing has been marked yet.
	 */
	private void refreshWeekBanner() {
		Calendar calendar = Calendar.getInstance();
		int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (dayIndex != this.lastDayIndex) {
			ViewGroup weekBanner = (ViewGroup) findView(R.id.contentbar_week_banner);
			TextView todayText = (TextView) weekBanner.getChildAt(dayIndex);
			todayText.setTextColor(Color.WHITE);
			if (this.lastDayIndex != -1) {
				TextView lastDayText = (TextView) weekBanner
						.getChildAt(this.lastDayIndex);
				lastDayText.setTextColor(getActivity().getResources()
						.getColor(R.color.white_a30));
			}
		}
		this.lastDayIndex = dayIndex;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.plugin_contentbar;
	}

	/**
	 * true shows the time and makes the content view non-clickable. false sets the time to GONE
	 * and leaves clickability alone.
	 */
	public final void setBarVisible(boolean visible) {
		int visibility = View.VISIBLE;
		if (visible)
			this.contentView.setClickable(false);
		if (!visible)
			visibility = View.GONE;
		this.timeText.setVisibility(visibility);
	}

	@Override
	protected final void initViews() {
		this.batteryText = (TextView) findView(R.id.topbar_battery_level);
		this.timeText = (TextView) findView(R.id.topbar_time);
		this.timeText.setVisibility(View.GONE);
		this.openButton = findView(R.id.topbar_open);
		this.openButton.setOnClickListener(this.clickListener);
		this.batteryReceiver = new BatteryReceiver(this);
		this.batteryReceiver.register();
		View cameraButton = findView(R.id.lockbar_camera);
		cameraButton.setOnClickListener(this.clickListener);
		View addImageButton = findView(R.id.add_img_to_lockscreen);
		addImageButton.setOnClickListener(this.clickListener);
		// Bit flags with a default of 1: bit 0x1 keeps the camera button and bit 0x2 keeps the
		// add-image button. The default 1 hides add-image, and 3 shows both.
		int flags = ConfigStore.getInt("LOCK_SCREEN_CONTENT_BAR_FLAG", 1);
		if ((flags & 0x1) == 0)
			cameraButton.setVisibility(View.GONE);
		if ((flags & 0x2) == 0)
			addImageButton.setVisibility(View.GONE);
		this.unlockView = ((UnlockView) findView(R.id.lockbar_lockview));
		this.unlockView.setUnlockListener(this.unlockCallback);
		// Created here but registered only in onShow, so minute ticks update the clock only while
		// the panel is shown.
		this.timeReceiver = new TimeTickReceiver(this);
		this.weatherIcon = ((ImageView) findView(R.id.contentbar_weather_img));
		this.weatherText = ((TextView) findView(R.id.contentbar_weather_forcast));
		this.bannerTime = ((TextView) findView(R.id.contentbar_timebanner_time));
		this.dateText = ((TextView) findView(R.id.contentbar_date));
		this.contentView = findView(R.id.contentbar_content);
		this.contentView.setOnClickListener(this.clickListener);
		this.contentAnimator = new ZoomInAnimator(this.contentView);
		// Fills the clock and week banner now rather than waiting for the first tick.
		updateTime();
		refreshWeekBanner();
		LocationManager.getInstance();
		LocationInfo location = LocationManager
				.loadLocation(getActivity());
		// With no stored location a location request is made, and CityWeatherListener calls
		// showCityWeather when the fix arrives.
		if (location == null)
			LocationManager.getInstance().requestLocation(
					this.cityWeatherListener);
		else
			showCityWeather(location);
	}

	public final void setOpenEnabled(boolean enabled) {
		// Ignored until initViews has set openButton.
		if (this.openButton != null)
			this.openButton.setEnabled(enabled);
	}

	@Override
	public final void onShow() {
		refreshWeekBanner();
		this.timeReceiver.register();
	}

	@Override
	public final void onHide() {
		this.timeReceiver.unregister();
	}

	@Override
	public final void onDestroy() {
		// Null before initViews, or after this method has already run once, in which case
		// unregistering is skipped.
		if (this.batteryReceiver != null)
			this.batteryReceiver.unregister();
		this.batteryReceiver = null;
		this.weatherCallback = null;
		this.cityWeatherListener = null;
		System.gc();
	}

	public final void showContent() {
		// Makes the content area visible and clickable and hides the time view, the reverse of
		// setBarVisible(true).
		this.contentView.setVisibility(View.VISIBLE);
		this.contentView.setClickable(true);
		setBarVisible(false);
	}

	public final void updateTime() {
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",
				Locale.getDefault());
		// 24-hour time such as 09:05, written to both the top bar and the banner.
		String time = timeFormat.format(new Date());
		this.timeText.setText(time);
		this.bannerTime.setText(time);
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"M月dd日",Locale.getDefault());
		String date = dateFormat.format(new Date());
		this.dateText.setText(date);
	}

	public final void refreshContent() {
		this.contentAnimator.start();
	}
}
