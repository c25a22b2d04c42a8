/*
 * Draws a six-by-seven month grid where each cell shows a day number and a short label, and turns
 * horizontal swipes into confirm or cancel callbacks. onMeasure fixes the view height and cell
 * size, then calls buildDays, which fills dayCells with bounds, text positions, labels and flags;
 * setDate rebuilds the same list for another month. onDraw only reads that list, so cells must be
 * built before the first draw. The shared calendar field and the shared paints are rewritten
 * during each build and each draw.
 */
package com.fennelin.plugin.lockscreen.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.util.calendar.DayInfoProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月份的布局,从左上角到右下角,按序号为0到41:
 * <pre>
 * |  0 |  1 |  2 |  3 |  4 |  5 |  6 |
 * |  7 |  8 |  9 | 10 | 11 | 12 | 13 |
 * | 14 | 15 | 16 | 17 | 18 | 19 | 20 |
 * | 21 | 22 | 23 | 24 | 25 | 26 | 27 |
 * | 28 | 29 | 30 | 31 | 32 | 33 | 34 |
 * | 35 | 36 | 37 | 38 | 39 | 40 | 41 |
 * </pre>
 */
public class CalendarView extends View {
    /**
     * Paints are set up in init; textPaint and subTextPaint change color for each cell in onDraw,
     * and circlePaint fills the circle behind today's number.
     */
    private Paint basePaint;
    private Paint strokePaint;
    private Paint textPaint;
    private Paint subTextPaint;
    private Paint circlePaint;

    /** 屏幕密度(DisplayMetrics.density) */
    private float density;

    /**
     * Colors read in init: todayColor becomes the number color on today's cell, otherMonthColor is
     * used for cells outside the shown month, and shadowColor feeds the text shadow.
     */
    private int backgroundColor;
    private int todayColor;
    private int otherMonthColor;
    private int shadowColor;
    private int darkBlueColor;
    private int textColor;
    private int lightGrayColor;
    private int dimTextColor;

    /**
     * viewWidth and viewHeight are the sizes last used to lay out the grid; cellWidth and
     * cellHeight are one seventh of the width and one sixth of the height.
     */
    private float viewWidth;
    private float viewHeight;
    private float cellWidth;
    private float cellHeight;

    /**
     * 42 cells are built, numbered as in the class comment, so a month that starts late in the
     * week still shows its last days. cellCount is computed once at field init, so changing
     * rowCount or columnCount later does not change it.
     */
    private int rowCount = 6;
    private int columnCount = 7;
    private int cellCount = rowCount * columnCount;

    /**
     * Font spacing of the two text sizes and the gap in pixels above the label; together they give
     * the height of the number-and-label block that buildDays centers in each cell.
     */
    private float textLineHeight;
    private float subTextLineHeight;
    private int subTextTop;
    
    /** 日历的小格子列表 */
    private List<DayCell> dayCells;

    private int strokeWidth = 1;

    /**
     * True until the first onMeasure that lays out cells; that pass also records today's date.
     */
    boolean firstLayout = true;

    /**
     * Set by buildDays: firstDayOffset is the number of leading previous-month cells,
     * prevMonthDayCount the length of the month before, and lastCellIndex the index of the first
     * next-month cell.
     */
    int firstDayOffset = 0;
    int prevMonthDayCount;
    int lastCellIndex;
    
    /**
     * Reused by fillDayText for every cell, so after a build it holds the date of the last cell
     * filled.
     */
    Calendar calendar = Calendar.getInstance();
    
    /**
     * Replaced in init by dpToPx(100), which is 100 px at density 3 and about 66.7 px at density
     * 2.
     */
    float swipeThreshold = 100f;
    
    private DayInfoProvider dayInfoProvider;

    private ActionListener swipeListener;
    
    /**
     * Set during a move once the finger has passed the threshold horizontally while staying within
     * it vertically; read on release.
     */
    boolean swiping = false;

    float downX, downY;
    
    /**
     * Today's date, recorded on the first layout pass; todayYear stays 0 until then, so no cell
     * can match today before that pass.
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    
    /**
     * The cell most recently marked selected by buildDays; with keepSelection its month and day
     * pick the cell to select in the next build.
     */
    DayCell selectedCell;
    
    /**
     * While this is -1, buildDays also marks today's cell selected.
     */
    int selectedIndex = -1;
    /**
     * Date passed to buildDays on each layout pass; setDate fills it, and the first layout fills
     * it with today if selectedYear is still 0.
     */
    int selectedYear;
    int selectedMonth;
    int selectedDay;
    
    /**
     * The bitmaps are decoded in init, and each rect covers its whole bitmap as a source region.
     */
    private int bitmapOffset;
    private Bitmap selectedBitmap;
    private Bitmap todayBitmap;
    private Rect selectedBitmapRect;
    private Rect todayBitmapRect;

    public CalendarView(Context context) {
        super(context);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** 以density为3的屏幕上的尺寸为基准换算 */
    private float dpToPx(float dp) {
        // Example: at density 2, dpToPx(172) = 2 × 172 / 3 ≈ 114.7 px; at density 3 the value
        // passes through unchanged.
        return density * dp / 3;
    }
    
    /**
     * Points the shared calendar field at the cell's date. It stores the first non-empty text of
     * primary, secondary and default in cell.label. The calendar field is overwritten each call.
     */
    private String fillDayText(DayCell cell) {
        calendar.set(cell.year, cell.month, cell.dayOfMonth);
        dayInfoProvider.setCalendar(calendar);
        String text = dayInfoProvider.getPrimaryText();
        if (TextUtils.isEmpty(text)) {
            text = dayInfoProvider.getSecondaryText();
            if (TextUtils.isEmpty(text)) text = dayInfoProvider.getDefaultText();
        }
        cell.label = text;
        return text;
    }

    private void init() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        dayInfoProvider = new DayInfoProvider();
        
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setDither(true);
        basePaint.setFilterBitmap(true);

        // density must be read before dpToPx is first used on the next line.
        density = getResources().getDisplayMetrics().density;
        swipeThreshold = dpToPx(100);

        backgroundColor = getResources().getColor(R.color.transparent);
        todayColor = getResources().getColor(R.color.calendar_today);
        otherMonthColor = getResources().getColor(R.color.white_a30);
        textColor = Color.WHITE;
        dimTextColor = Color.parseColor("#919191");
        lightGrayColor = Color.parseColor("#e9e9e9");
        shadowColor = Color.parseColor("#ffffff");
        darkBlueColor = Color.parseColor("#143353");
        
        // Paints copied after basePaint is configured inherit its anti-aliasing, dither and bitmap
        // filtering.
        strokePaint = new Paint(basePaint);
        strokePaint.setStrokeWidth(this.strokeWidth);
        strokePaint.setStyle(Style.STROKE);

        textPaint = new Paint(basePaint);
        Resources res = getContext().getResources();
        int textSize = res.getDimensionPixelSize(R.dimen.calendar_textsize);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setShadowLayer(1.0f, 0.0f, 1.0f, shadowColor);

        // circlePaint copies textPaint now, so it keeps the white color and shadow even though
        // textPaint changes color later in onDraw.
        circlePaint = new Paint(textPaint);
        circlePaint.setStyle(Style.FILL);
        
        int subTextSize = res.getDimensionPixelSize(R.dimen.calendar_subtextsize);
        subTextTop = res.getDimensionPixelSize(R.dimen.calendar_subTextTop);
        
        // subTextPaint takes color and shadow from textPaint and changes only the size.
        subTextPaint = new Paint(textPaint);
        subTextPaint.setTextSize(subTextSize);
        
        // Both spacings are read after the sizes are set; buildDays uses them to place the number
        // and the label.
        textLineHeight = textPaint.getFontSpacing();
        subTextLineHeight = subTextPaint.getFontSpacing();
        
        bitmapOffset = res.getDimensionPixelOffset(R.dimen.calendar_bitmapdiss);
        selectedBitmap = BitmapFactory.decodeResource(res, R.drawable.calendar_sel);
        todayBitmap = BitmapFactory.decodeResource(res, R.drawable.calendar_today);
        selectedBitmapRect = new Rect(0, 0,selectedBitmap.getWidth(), selectedBitmap.getHeight());
        todayBitmapRect = new Rect(0, 0,todayBitmap.getWidth(), todayBitmap.getHeight());
    }

    /**
     * {@link Calendar}类中的月份用0到11表示
     */
    private void buildDays(int year, int month, int date, boolean keepSelection) {
        // Day 1 of the target month. DAY_OF_WEEK is 1 for Sunday, so column 0 is Sunday. Example:
        // a 31-day month starting on Wednesday gives offset 3, so cells 0-2 show the previous
        // month. lastCellIndex is then 34, cells 3-33 hold days 1-31, and cells 34-41 are days 1-8
        // of the next month.
        Calendar calNext = Calendar.getInstance();
        calNext.set(Calendar.YEAR, year);
        calNext.set(Calendar.MONTH, month);
        calNext.set(Calendar.DATE, 1);
        this.firstDayOffset = calNext.get(Calendar.DAY_OF_WEEK) - 1;
        this.lastCellIndex = calNext.getActualMaximum(Calendar.DATE) + this.firstDayOffset;

        // Stepping back one month from day 1 gives the previous month's length, which numbers the
        // leading cells.
        calNext.add(Calendar.MONTH, -1);
        this.prevMonthDayCount = calNext.getActualMaximum(Calendar.DATE);
        Calendar calTemp = Calendar.getInstance();

        // Clearing instead of appending leaves exactly cellCount cells after each build.
        if (this.dayCells == null) this.dayCells = new ArrayList<DayCell>();
        else this.dayCells.clear();
        
        for (int i = 0; i < this.cellCount; i++) {
            // calTemp is reset to day 1 of the target month on every pass, so a single add of one
            // month lands on the neighbouring month and rolls the year over: month 0 minus one
            // month gives month 11 of year - 1. Starting from day 1 also keeps the add from being
            // clamped to a shorter month.
            calTemp.set(Calendar.YEAR, year);
            calTemp.set(Calendar.MONTH, month);
            calTemp.set(Calendar.DATE, 1);
            DayCell cell = new DayCell(this);
            cell.index = i;
            cell.isToday = false;
            // Row is i / columnCount and column is i % columnCount; with cells 154 × 172, cell 9
            // spans x 308-462 and y 172-344. The sizes come from the latest onMeasure, so a build
            // before measuring gives empty rectangles.
            RectF dayRect = new RectF(i % this.columnCount * cellWidth,
                    i / this.columnCount * cellHeight, (i % this.columnCount + 1)
                            * cellWidth, (i / this.columnCount + 1) * cellHeight);
            cell.bounds = dayRect;

            if (i < firstDayOffset) { // 第一行上月的日期
                // Counts back from the previous month's last day: with offset 3 and a 30-day
                // previous month, cells 0, 1 and 2 get 28, 29 and 30.
                int dayOfMonth = prevMonthDayCount - (firstDayOffset - 1 - i);
                float w = textPaint.measureText(String.valueOf(dayOfMonth)) / 2;
                cell.textX = dayRect.left + (dayRect.width() / 2 - w);
                // The number-and-label block is centered vertically, then textLineHeight - 5 moves
                // down to the number's baseline. Example: cellHeight 172, textLineHeight 40,
                // subTextLineHeight 30 and subTextTop 10 give 46 + 35 = 81 px below the cell top.
                cell.textY = dayRect.top + (dayRect.height()-(textLineHeight + subTextLineHeight + subTextTop)) / 2 + (textLineHeight - 5);
                cell.dayOfMonth = dayOfMonth;
                calTemp.add(Calendar.MONTH, -1);
                cell.month = calTemp.get(Calendar.MONTH);
                cell.year = calTemp.get(Calendar.YEAR);
                // onDraw dims previous-month and next-month cells.
                cell.prevMonth = true;
                String label = fillDayText(cell);
                float subTextWidth = subTextPaint.measureText(label);
                // The label's baseline goes below the number, and its left x centers it in the
                // cell.
                cell.labelY = cell.textY+subTextLineHeight+subTextTop;
                cell.labelX = dayRect.width()/2-subTextWidth/2+dayRect.left;
            } else if (i >= this.lastCellIndex) { // 下月始于最后那行的那些天
                // Next-month days start at 1 in cell lastCellIndex.
                int dayOfMonth = i - this.lastCellIndex + 1;
                float w = textPaint.measureText(String.valueOf(dayOfMonth)) / 2;
                cell.textX = dayRect.left + (dayRect.width() / 2 - w);
                cell.textY = dayRect.top + (dayRect.height()-(textLineHeight + subTextLineHeight + subTextTop)) / 2 + (textLineHeight - 5);
                cell.dayOfMonth = dayOfMonth;
                calTemp.add(Calendar.MONTH, 1);
                cell.month = calTemp.get(Calendar.MONTH);
                cell.year = calTemp.get(Calendar.YEAR);
                cell.nextMonth = true;
                String label = fillDayText(cell);
                float subTextWidth = subTextPaint.measureText(label);
                cell.labelY = cell.textY+subTextLineHeight+subTextTop;
                cell.labelX = dayRect.width()/2-subTextWidth/2+dayRect.left;
            } else { // 当月的日期
                int dayOfMonth = i - this.firstDayOffset + 1;
                String dayText = String.valueOf(dayOfMonth);
                float w = textPaint.measureText(dayText);
                cell.textX =  dayRect.left + (dayRect.width() / 2 - w / 2);
                cell.textY = dayRect.top + (dayRect.height()-(textLineHeight + subTextLineHeight + subTextTop)) / 2 + (textLineHeight - 5);
                cell.dayOfMonth = dayOfMonth;
                cell.month = month;
                cell.year = year;
                String label = fillDayText(cell);
                float subTextWidth = subTextPaint.measureText(label);
                cell.labelY = cell.textY+subTextLineHeight+subTextTop;
                cell.labelX = dayRect.width()/2-subTextWidth/2+dayRect.left;
                //判断今天
                if(todayYear==year&&todayMonth==month&&dayOfMonth==todayDay){
                	cell.isToday = true;
                	cell.halfTextWidth = w/2;
                	if(selectedIndex==-1){
                		cell.selected = true;
                		selectedCell=cell;
					}
                }
            }

            // With keepSelection, the previous selection's month and day choose the cell.
            // Otherwise the requested date within the target month chooses it, so a previous-month
            // or next-month cell with the same day number is not picked. A later match in the loop
            // replaces selectedCell.
            if (keepSelection) {
				if (selectedCell != null
						&& selectedCell.month == cell.month
						&& selectedCell.dayOfMonth == cell.dayOfMonth) {
					cell.selected = true;
					selectedCell = cell;
				}
			} else {
				if (cell.month == month && cell.dayOfMonth == date) {
					cell.selected = true;
					selectedCell = cell;
				}
			}
            this.dayCells.add(cell);
        }
    }

    /**
     * 设置日历控件的日期
     */
    public final void setDate(int year,int month,int day){
    	// Month runs from 0 to 11, as in Calendar. The date is stored so that later layout passes
    	// rebuild the same month. A call before the first measure builds cells with zero size, and
    	// they are rebuilt once the view is measured.
    	this.selectedYear=year;
    	this.selectedMonth=month;
    	this.selectedDay=day;
    	buildDays(year, month, day, false);
    	invalidate();
    }
    
    public final void setSwipeListener(ActionListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        canvas.drawColor(backgroundColor);
        
        for(DayCell day : dayCells){
        	// All cells share these paints, so shadow and colors are set again for every cell
        	// before it is drawn.
        	day.owner.textPaint.setShadowLayer(1.0f, 0.0f, 1.0f, day.owner.shadowColor);
            if (day.prevMonth || day.nextMonth) {
                day.owner.textPaint.setColor(day.owner.otherMonthColor);
                day.owner.subTextPaint.setColor(day.owner.otherMonthColor);
            } else {
                day.owner.textPaint.setColor(day.owner.textColor);
                day.owner.subTextPaint.setColor(day.owner.textColor);
            }
            // 今天的日期画圆形背景
            if (day.halfTextWidth != 0) {
                // Today's number is drawn in todayColor over a circle in circlePaint. The center x
                // is textX + halfTextWidth, the middle of the number, because radius - dpToPx(5)
                // equals halfTextWidth; the drawn radius is halfTextWidth + dpToPx(8). Example at
                // density 3 with a 40 px wide number: center x is textX + 20 and the radius is 28.
                day.owner.textPaint.setColor(day.owner.todayColor);
                float radius = day.halfTextWidth + dpToPx(5);
                canvas.drawCircle(day.textX + radius - dpToPx(5), day.textY - day.owner.textLineHeight / 2 + dpToPx(10), radius + dpToPx(3), day.owner.circlePaint);
            }
            canvas.drawText(String.valueOf(day.dayOfMonth), day.textX, day.textY, day.owner.textPaint);
            // The label is drawn at (labelX, labelY) as computed in buildDays.
            canvas.drawText(day.label, day.labelX, day.labelY, day.owner.subTextPaint);
        }
    }

    /**
     * Nothing to place, since the view has no children.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // w and h are the spec sizes; only w is kept as the width.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        System.out.println("w="+w+",h="+h);

        // Height is always dpToPx(172) a row whatever the spec allows. That is 1032 px on density 3,
        // or six rows of 172. Cells are rebuilt only when the size changes.
        if (this.viewWidth != w || this.viewHeight != h) {
            this.viewWidth = w;
            this.viewHeight = dpToPx(172) * this.rowCount;
            // Example: a width of 1080 gives cellWidth of about 154.3 px; at density 3 cellHeight
            // is 172.
            this.cellWidth = (this.viewWidth) / (this.columnCount);
            this.cellHeight = this.viewHeight / (this.rowCount);
            // The first pass records today and selects it, unless setDate gave a date before it.
            // Later passes keep the current selection.
            if (firstLayout) {
                firstLayout = false;
                Calendar calendar = Calendar.getInstance();
                if (selectedYear == 0) {
                    selectedYear = calendar.get(Calendar.YEAR);
                    selectedMonth = calendar.get(Calendar.MONTH);
                    selectedDay = calendar.get(Calendar.DATE);
                }
				todayYear=calendar.get(Calendar.YEAR);
				todayMonth=calendar.get(Calendar.MONTH);
				todayDay=calendar.get(Calendar.DATE);
				buildDays(selectedYear, selectedMonth, selectedDay, false);
            }else{
        		buildDays(selectedYear, selectedMonth, selectedDay, true);
            }
        }
        // The height from heightMeasureSpec and the result of super.onMeasure are both replaced
        // here.
        setMeasuredDimension(w, (int)(dpToPx(172) * this.rowCount));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        // Returning true on down keeps the rest of the gesture coming to this view.
        case MotionEvent.ACTION_DOWN:
            swiping = false;
            downX = event.getX();
            downY = event.getY();
            return true;
        case MotionEvent.ACTION_MOVE:
            // Once set, swiping stays true until the next down, even if the finger comes back. At
            // density 3 the threshold is 100 px, so a move of 150 px right and 40 px down counts
            // as a swipe.
            if (Math.abs(event.getX() - downX) > swipeThreshold
                    && Math.abs(event.getY() - downY) < swipeThreshold) swiping = true;
            return true;
        case MotionEvent.ACTION_UP:
            if (swiping) {
                // Direction comes from the release point: ending right of the down point calls
                // onConfirm, and ending left of it or level with it calls onCancel.
                boolean confirm = (event.getX() - downX) > 0;
                if (confirm) {
                    if (swipeListener != null)
                        swipeListener.onConfirm();
                } else {
                    if (swipeListener != null)
                        swipeListener.onCancel();
                }
            }
            break;
        }
        // A release is not reported as consumed.
        return false;
    }
}
