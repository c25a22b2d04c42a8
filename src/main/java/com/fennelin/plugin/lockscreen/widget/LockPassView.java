/*
 * Draws a ten-key numeric pad and reports the digit of the key the finger lifts on. The first
 * onMeasure sizes square cells and builds the key list, with keys 1 to 9 in a three-column grid
 * and 0 centered on a fourth row. onDraw delegates to each key. The touch handler marks a key
 * selected on down, drops it when the finger leaves its bounds, and passes its label to the
 * InputListener on release. A press within 80 ms of the last release is ignored, and input can be
 * turned off with setInputEnabled or setEnabled.
 */
package com.fennelin.plugin.lockscreen.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fennelin.plugin.lockscreen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏密码键盘
 */
public class LockPassView extends View {
    Paint textPaint;
    
    private float density;
    int normalColor;
    /**
     * onDraw and the touch loop read keyCount entries from keys, so they rely on the list built in
     * onMeasure.
     */
    private final int keyCount = 10;
    /**
     * These stay -1 until the first measure, which is the only time the grid is built, so later
     * size changes keep the first grid.
     */
    private int viewWidth = -1;
    private int viewHeight = -1;

    /**
     * Initial padding and gaps in pixels; onMeasure recomputes the gaps to spread the space left
     * over once the cells are square.
     */
    private float paddingX;
    private float paddingY;
    
    private float columnGap;
    private float rowGap;
    private float cellWidth;
    private float cellHeight;
    
    private InputListener keyListener;
    
    private boolean inputEnabled = true;
    private List<PassKey> keys = new ArrayList<PassKey>();

	int textHeight;
    float textSize;
    float strokeWidth;
    
    /**
     * The key under the current press, or null when no key is held.
     */
    PassKey selectedKey;
    
    /**
     * Time of the last release, which starts the debounce window.
     */
    private long lastTouchTime;
    private final long debounceMillis = 80l;

    public LockPassView(Context context) {
        super(context);
        init();
    }
    
    public LockPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public LockPassView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    /** 以density为3的屏幕上的尺寸为基准换算 */
    private float dpToPx(float dp) {
        return this.density * dp / 3;
    }
    
    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        
        Resources res = getResources();
        this.density = res.getDisplayMetrics().density;
        normalColor = res.getColor(R.color.white_a80);
        
        columnGap = dpToPx(70);
        rowGap = dpToPx(35);
        paddingX = dpToPx(20);
        paddingY = dpToPx(20);
        
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(true);
        textSize = dpToPx(80);
        strokeWidth = dpToPx(3);
        textPaint.setTextSize(textSize);
        textPaint.setFilterBitmap(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT);
        
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height from the top to the descent of a plain paint at the key text size, rounded up,
        // plus 2 px.
        textHeight = (int) (Math.ceil(fm.descent - fm.top) + 2);
    }

    public final void setKeyListener(InputListener keyListener) {
        this.keyListener = keyListener;
    }
    
    public final void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    // Enabling or disabling the view also switches input, so the callers' setEnabled takes effect.
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.inputEnabled = enabled;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < keyCount; i++)
            keys.get(i).draw(canvas);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        
        if (viewWidth == -1) {
            viewWidth = w;
            viewHeight = h;
            
            // Cell candidates subtract the padding and the gaps between 3 columns and 4 rows.
            // Example at density 3 in a 1080 × 1400 view: the width gives (1080 - 140 - 40) / 3 =
            // 300 and the height gives (1400 - 105 - 40) / 4 = 313.75, so cells are 300 square.
            // The gaps then become (1080 - 40 - 900) / 2 = 70 and (1400 - 40 - 1200) / 3 ≈ 53.3.
            cellWidth = (viewWidth - columnGap * 2 - (paddingX * 2)) / 3;
            cellHeight = (viewHeight - rowGap * 3 - (paddingY * 2)) / 4;
            cellWidth = cellWidth <= cellHeight ? cellWidth : cellHeight;
            cellHeight = cellWidth;
            columnGap = (viewWidth - (paddingX * 2) - cellWidth * 3) / 2;
            rowGap = (viewHeight - (paddingY * 2) - cellHeight * 4) / 3;
            
            keys.clear();
            for (int i = 0; i < keyCount; i++) {
                int row = i / 3;
                int column = i % 3;
                PassKey key = new PassKey(this);
                RectF bounds = new RectF();
                
                bounds.left = paddingX + (cellWidth + columnGap) * column;
                bounds.top = paddingY + (cellHeight + rowGap) * row;
                bounds.right = bounds.left + cellWidth;
                bounds.bottom = bounds.top + cellHeight;
                
                // Index 9 falls on row 3, column 0; it is moved to the middle column and labelled
                // 0.
                if (i == 9) {
                    key.label = "0";
                    key.textWidth = textPaint.measureText(key.label);
                    bounds.left = paddingX + (cellWidth + columnGap);
                    bounds.right = bounds.left + cellWidth;
                } else {
                    // Indices 0 to 8 carry labels 1 to 9.
                    key.label = String.valueOf(i + 1);
                    key.textWidth = textPaint.measureText(key.label);
                }
                key.bounds = bounds;
                keys.add(key);
            }
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With input off the event is not consumed and goes elsewhere.
        if (!inputEnabled) return false;
        
        switch (e.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A down within debounceMillis of the last release is refused, so the rest of that
            // gesture does not reach this view.
            if (System.currentTimeMillis() - lastTouchTime < debounceMillis)
                return false;
            selectedKey = null;
            
            float x = e.getX();
            float y = e.getY();
            PassKey key;
            for (int i = 0; i < keyCount; i++) {
                key = keys.get(i);
                if (key.bounds.contains(x, y)) {
                    selectedKey = key;
                    selectedKey.selected = true;
                    invalidate();
                    return true;
                }
            }
            // A down outside every key is not consumed, so the move and up events of that gesture
            // are not delivered here.
            return false;
        case MotionEvent.ACTION_MOVE:
            // Sliding off the key cancels the press, and coming back onto it does not select it
            // again.
            if (selectedKey != null && !selectedKey.bounds.contains(e.getX(), e.getY())) {
                selectedKey.selected = false;
                invalidate();
                selectedKey = null;
            }
            break;
        case MotionEvent.ACTION_UP:
            // The listener receives the digit string, for instance 0 for the bottom key.
            if (selectedKey != null && keyListener != null) {
                selectedKey.selected = false;
                invalidate();
                keyListener.onInput(selectedKey.label);
                selectedKey = null;
            }
            // Recorded on every release, whether or not a key was pressed.
            lastTouchTime = System.currentTimeMillis();
            break;
        case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture releases the pressed key without input.
            if (selectedKey != null) {
                selectedKey.selected = false;
                invalidate();
                selectedKey = null;
            }
            break;
        }
        return true;
    }
}
