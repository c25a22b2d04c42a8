/*
 * Shows a month calendar with a year.month label, highlights today's weekday in the week banner,
 * and lets arrows or swipes step the shared Calendar by one month. Both listeners change the
 * package-visible calendar field and then call updateDate, which redraws the label and grid from
 * it.
 */
package com.fennelin.plugin.lockscreen.ui.setting.component;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseFragment;
import com.fennelin.plugin.lockscreen.widget.ActionListener;
import com.fennelin.plugin.lockscreen.widget.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日历模块
 */
public class ToolSetCalendarFrag extends PluginBaseFragment {
    private CalendarView calendarView;
    private TextView dateText;
    Calendar calendar;
    private SimpleDateFormat dateFormat;

    View.OnClickListener arrowClickListener = new CalendarArrowClickListener(this);
    ActionListener calendarListener = new CalendarViewListener(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.plugin_toolset_calendar;
    }

    @Override
    protected final void initViews() {
        calendarView = (CalendarView) findView(R.id.calendarview);
        calendarView.setSwipeListener(calendarListener);

        findView(R.id.calendar_arrow_left).setOnClickListener(arrowClickListener);
        findView(R.id.calendar_arrow_right).setOnClickListener(arrowClickListener);

        dateText = (TextView) findView(R.id.calendar_date);

        // Created here rather than at construction, so updateDate and both listeners need
        // initViews to have run first.
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy.MM", Locale.getDefault());

        updateDate();

        //设置当前星期为特殊颜色
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so week is 0 to 6 and the banner's
        // first child must be the Sunday column. The highlight is set once and does not follow
        // month changes.
        ViewGroup banner = (ViewGroup) findView(R.id.week_banner);
        TextView today = (TextView) banner.getChildAt(week);
        today.setTextColor(Color.WHITE);
    }

    final void updateDate() {
        dateText.setText(dateFormat.format(calendar.getTime()));
        // Passes the zero-based month, e.g. 2 for March. Stepping by one month from the 31st
        // clamps the day to the last day of the shorter month.
        calendarView.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
