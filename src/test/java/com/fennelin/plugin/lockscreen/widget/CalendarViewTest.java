/*
 * Checks that a date given to a freshly built calendar view survives its first measure, and that a
 * day lying in a sixth grid row is still the selected cell with the right month.
 */
package com.fennelin.plugin.lockscreen.widget;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The calendar tab's month grid. */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {
	@Test
	public void aDateSetBeforeTheFirstMeasureStaysAndALateStartingMonthShowsItsLastDay() {
		CalendarView view = new CalendarView(RuntimeEnvironment.getApplication());
		// August 2025 starts on a Friday, so its 31st is in a sixth row.
		view.setDate(2025, Calendar.AUGUST, 31);
		// This is the view's first measure, exact 1080 px wide with unspecified height; setDate
		// was called before it, so the selection must not be reset here.
		view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		assertEquals(Calendar.AUGUST, view.selectedCell.month);
		assertEquals(31, view.selectedCell.dayOfMonth);
	}
}
