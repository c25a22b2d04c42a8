package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.app.Activity;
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
	private final long openIntervalMs = 1600;
	TextView batteryText;
	private TextView timeText;
	private View openButton;

	private ImageView weatherIcon;
	private TextView weatherText;
	private TextView bannerTime;
	private TextView dateText;
	private UnlockView unlockView;
	private View contentView;
	private ZoomInAnimator contentWidget;
	private BatteryReceiver batteryReceiver;
	private TimeTickReceiver timeReceiver;
	SimpleResultCallback weatherCallback;
	LocationListener cityWeatherListener;
	/**
	 * Static, so the 1600 ms open-button interval is shared by every LockBarPanel instance in the
	 * process.
	 */
	static long lastOpenClickTime = 0;
	boolean weatherLoading;
	private int lastDayIndex = -1;
	View.OnClickListener clickListener;
	UnlockListener unlockCallback;

	public LockBarPanel(Activity paramActivity) {
		super(paramActivity);
		this.weatherCallback = new WeatherListener(this);
		this.cityWeatherListener = new CityWeatherListener(this);
		this.clickListener = new ContentBarClickListener(this);
		this.unlockCallback = new UnlockFinishListener(this);
	}

	/**
	 * Uses only the first forecast entry, so forcastInfos must not be empty. With night 12 and day
	 * 20 this shows "12° ~ 20°".
	 */
	void showWeather(WeatherInfo paramWeatherInfo) {
		if (paramWeatherInfo == null) {
            return;
        }
		this.weatherIcon.setImageResource(paramWeatherInfo.smallIconRes);
		WeatherInfo.WeatherForcastInfo localWeatherForcastInfo = paramWeatherInfo.forcastInfos
				.get(0);
		String str = String.format("%s\u00b0 ~ %s\u00b0",
				new Object[] { localWeatherForcastInfo.nightTemp,
						localWeatherForcastInfo.dayTemp });
		this.weatherText.setText(str);
	}

	void showCityWeather(LocationInfo paramLocationInfo) {
		if (paramLocationInfo == null) {
            return;
        }
		String str = paramLocationInfo.city;
		if (str.endsWith("\u5e02")) {
			str = str.substring(0, -1 + str.length());
		}
		WeatherManager localWeatherManager = WeatherManager.getInstance();
		WeatherCache localWeatherCache = WeatherManager.getCache();
		// Without cached content the weather is always requested.
		if (!TextUtils.isEmpty(localWeatherCache.content)) {
			if (localWeatherCache.isValidFor(str))
				showWeather(localWeatherManager.getCachedWeather());
			if ((!localWeatherCache.shouldRefresh(str))
					|| (this.weatherLoading)
					|| (!NetworkUtil.isNetworkAvailable(getActivity()))) {
				return;
			}
		}
		// Cleared again by WeatherListener.onFinish.
		this.weatherLoading = true;
		WeatherManager.getInstance();
		WeatherManager.requestWeather(str, this.weatherCallback);
	}

	/**
	 * Calendar field 7 is DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, so the child index
	 * runs 0 to 6 with Sunday first; a Wednesday gives 3. Today's label turns white and the
	 * previously marked day is dimmed. An index of -1 means nothing has been marked yet.
	 */
	private void refreshWeekBanner() {
		Calendar localCalendar = Calendar.getInstance();
		int i = -1 + localCalendar.get(7);
		if (i != this.lastDayIndex) {
			ViewGroup localViewGroup = (ViewGroup) findView(R.id.contentbar_week_banner);
			TextView localTextView1 = (TextView) localViewGroup.getChildAt(i);
			localTextView1.setTextColor(-1);
			if (this.lastDayIndex != -1) {
				TextView localTextView2 = (TextView) localViewGroup
						.getChildAt(this.lastDayIndex);
				localTextView2.setTextColor(getActivity().getResources()
						.getColor(R.color.white_a30));
			}
		}
		this.lastDayIndex = i;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.plugin_contentbar;
	}

	/**
	 * true shows the time and makes the content view non-clickable. false sets the time to GONE
	 * (8) and leaves clickability alone.
	 */
	public final void setBarVisible(boolean paramBoolean) {
		int i = 0;
		if (paramBoolean)
			this.contentView.setClickable(false);
		TextView localTextView = this.timeText;
		if (!paramBoolean)
			i = 8;
		localTextView.setVisibility(i);
	}

	@Override
	protected final void initViews() {
		this.batteryText = (TextView) findView(R.id.topbar_battery_level);
		this.timeText = (TextView) findView(R.id.topbar_time);
		this.timeText.setVisibility(8);
		this.openButton = findView(R.id.topbar_open);
		this.openButton.setOnClickListener(this.clickListener);
		this.batteryReceiver = new BatteryReceiver(this, (byte) 0);
		this.batteryReceiver.register();
		View localView1 = findView(R.id.lockbar_camera);
		localView1.setOnClickListener(this.clickListener);
		View localView2 = findView(R.id.add_img_to_lockscreen);
		localView2.setOnClickListener(this.clickListener);
		// Bit 0x1 keeps the camera button and bit 0x2 keeps the add-image button. The default of 1
		// shows only the camera.
		int i = ConfigStore.getInt("LOCK_SCREEN_CONTENT_BAR_FLAG", 1);
		if ((i & 0x1) == 0)
			localView1.setVisibility(8);
		if ((i & 0x2) == 0)
			localView2.setVisibility(8);
		this.unlockView = ((UnlockView) findView(R.id.lockbar_lockview));
		this.unlockView.setUnlockListener(this.unlockCallback);
		this.timeReceiver = new TimeTickReceiver(this, (byte) 0);
		this.weatherIcon = ((ImageView) findView(R.id.contentbar_weather_img));
		this.weatherText = ((TextView) findView(R.id.contentbar_weather_forcast));
		this.bannerTime = ((TextView) findView(R.id.contentbar_timebanner_time));
		this.dateText = ((TextView) findView(R.id.contentbar_date));
		this.contentView = findView(R.id.contentbar_content);
		this.contentView.setOnClickListener(this.clickListener);
		this.contentWidget = new ZoomInAnimator(this.contentView);
		// updateTime needs timeText, bannerTime and dateText, so it has to run after they are
		// looked up.
		updateTime();
		refreshWeekBanner();
		LocationManager.getInstance();
		LocationInfo localLocationInfo = LocationManager
				.loadLocation(getActivity());
		// When no location is stored, a lookup is requested and its result reaches showCityWeather
		// through cityWeatherListener.
		if (localLocationInfo == null)
			LocationManager.getInstance().requestLocation(
					this.cityWeatherListener);
		else
			showCityWeather(localLocationInfo);
	}

	/**
	 * The null check allows this to be called before initViews has run.
	 */
	public final void setOpenEnabled(boolean paramBoolean) {
		if (this.openButton != null)
			this.openButton.setEnabled(paramBoolean);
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
		if (this.batteryReceiver != null)
			this.batteryReceiver.unregister();
		this.batteryReceiver = null;
		this.weatherCallback = null;
		this.cityWeatherListener = null;
		System.gc();
	}

	public final void showContent() {
		this.contentView.setVisibility(View.VISIBLE);
		this.contentView.setClickable(true);
		setBarVisible(false);
	}

	/**
	 * "HH:mm" is 24-hour, e.g. "09:05". The date pattern gives e.g. "3月05日" for March 5.
	 */
	public final void updateTime() {
		SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat("HH:mm",
				Locale.getDefault());
		String str1 = localSimpleDateFormat1.format(new Date());
		this.timeText.setText(str1);
		this.bannerTime.setText(str1);
		SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat(
				"M月dd日",Locale.getDefault());
		String str2 = localSimpleDateFormat2.format(new Date());
		this.dateText.setText(str2);
	}

	public final void refreshContent() {
		this.contentWidget.start();
	}
}
