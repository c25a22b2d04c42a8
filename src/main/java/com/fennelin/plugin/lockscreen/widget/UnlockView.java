/*
 * Draws a slide-to-unlock caption followed by a larger " >" arrow, and turns a rightward drag into
 * an unlock, a password screen or a guide event. While idle, onDraw moves a highlight band across
 * the text and schedules its next frame every frameDelay ms. During a drag it draws the text flat
 * and fading instead. onMeasure fixes the text baseline once, and onDraw draws nothing until that
 * has happened. onTouchEvent shifts the content with scrollBy during the drag. On release it
 * starts the Scroller, whose progress computeScroll applies frame by frame.
 */
package com.fennelin.plugin.lockscreen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.model.LauncherUtils;
import com.fennelin.plugin.lockscreen.model.LockState;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.ui.setting.activity.LockPassUnlockAct;
import com.fennelin.plugin.lockscreen.ui.setting.pass.PasswordStore;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;

public class UnlockView extends View {
    /**
     * Zero delay, then a single 50 ms buzz.
     */
    private final long[] vibratePattern = {0, 50};

    private Paint textPaint;
    private Scroller scroller;
    private Vibrator vibrator;

    private String lockText;
    private float textWidth;
    private int textPadding;
    private int textSize;

    /**
     * Where the finger went down; dragDistance on release is measured from here.
     */
    float downX;
    /**
     * Last accepted move position; each scrollBy step is the difference from it.
     */
    float lastX;
    /**
     * Offset added to startX in onDraw. It is separate from the View's own scroll position that
     * getScrollX returns.
     */
    int scrollX;
    int scrollY;
    private int viewWidth;
    private int viewHeight;
    private UnlockListener listener;
    private float fontSpacing;
    float dragDistance;

    /**
     * Set by an accepted move and cleared on release; selects the flat, fading drawing path over
     * the sweep.
     */
    boolean sliding;
    private float density;
    Paint arrowPaint;
    float arrowOffset;
    private float startX;
    /**
     * Right edge of the moving highlight gradient; it cycles from startX up to endX.
     */
    private float sweepX;
    private int frameDelay;
    float endX;
    private LinearGradient gradient;
    /**
     * Milliseconds of spring-back animation per pixel dragged; init lowers it to 1 on screens
     * wider than 720 px.
     */
    private float scrollSpeed = 2;

    private int normalColor;
    private int highlightColor;

    private final String arrowText = " >";

    /**
     * Scales a value given for a density-3 screen to this one: with density 2, dp(10) is about
     * 6.67 px.
     */
    private float dp(float px) {
        return density * px / 3;
    }

    public UnlockView(Context context) {
        super(context);
        init();
    }

    public UnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnlockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        Context context = getContext();
        scroller = new Scroller(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float scale = displayMetrics.density;
        density = scale;
        int screenWidth = displayMetrics.widthPixels;

        if (screenWidth > 720) {
            scrollSpeed = 1f;
        }
        // Denser screens get a shorter sweep frame: density 3 gives 45 / 3 = 15 ms, density 2
        // gives 22 ms after truncation.
        frameDelay = (int) (45 / scale);
        Resources resources = getResources();
        lockText = resources.getString(R.string.lockscreen_locktxt);
        textPadding = resources.getDimensionPixelSize(R.dimen.lockbar_txtpadding);
        textSize = resources.getDimensionPixelSize(R.dimen.lockbar_txtsize);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(true);

        normalColor = getResources().getColor(R.color.lockbar_defcolor);
        highlightColor = getResources().getColor(R.color.lockbar_slidecolor);
        textPaint.setColor(normalColor);
        textPaint.setTextSize(textSize);//pixels

        textWidth = textPaint.measureText(lockText);
        fontSpacing = textPaint.getFontSpacing();

        arrowPaint = new Paint(textPaint);
        arrowPaint.setTextSize(textSize * 1.5f);
        // The arrow is placed this far past the caption's start: the caption width plus the
        // padding.
        arrowOffset = textWidth + textPadding;

        totalWidth = arrowPaint.measureText(arrowText) + arrowOffset;

        // Centres the caption-and-arrow group on the screen width, not the view width, then shifts
        // it dp(10) left. For example, width 1080, totalWidth 400 and density 3 give 540 - 200 -
        // 10 = 330, and endX = 330 + 400 + 140 = 870.
        startX = screenWidth / 2 - totalWidth / 2 - dp(10);
        sweepX = startX;
        endX = startX + totalWidth + dp(140);
    }

    public final void setUnlockListener(UnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Copies the Scroller position into the fields that onDraw and scrollTo use.
            scrollX = scroller.getCurrX();
            scrollY = scroller.getCurrY();
            // A negative position is reset to 0, and reaching 0 ends the animation, so the content
            // never comes to rest left of its origin.
            if (scrollX < 0) {
                scrollX = 0;
                scrollY = 0;
            }
            scrollTo(scrollX, scrollY);
            postInvalidate();
            if (scrollX == 0)
                scroller.abortAnimation();
        }
    }

    /**
     * 191 of 255, about 75% opacity; during a drag, alpha falls from here toward 0.
     */
    private final int baseAlpha = 0xBF;
    private int alpha = baseAlpha;
    float totalWidth;
    @Override
    protected void onDraw(Canvas canvas) {
        // baseY stays -1 until onMeasure sees a positive height.
        if (baseY != -1) {
            float startBaseX = startX + scrollX;
            if (sliding) {
                textPaint.setShader(null);
                textPaint.setAlpha(alpha);
                // Resets the sweep so it restarts from the left once the drag ends.
                sweepX = startX;

                // textPaint is shared by the caption and the arrow, so its size is set before each
                // drawText.
                textPaint.setTextSize(textSize);
                canvas.drawText(lockText, startBaseX, this.baseY, textPaint);

                textPaint.setTextSize(textSize * 1.5f);
                // The arrow is drawn 1.5 times larger, pulled dp(10) left and dp(6) lower than the
                // caption baseline.
                canvas.drawText(arrowText, startBaseX + (arrowOffset - dp(10)), this.baseY + dp(6), textPaint);
            } else {
                // The band advances 5 px per frame and wraps back to startX on reaching endX.
                sweepX += 5;//left to right

                if (sweepX >= endX) {
                    sweepX = startX;
                }
                // 高亮渐变从左向右扫过文字
                float v = dp(10);
                // Builds a horizontal gradient 30·dp(10) px wide that ends at sweepX, with eight
                // evenly spaced colours. With density 3 it spans sweepX - 300 to sweepX, and the
                // highlight stops sit at 3/7 and 4/7, about sweepX - 171 to sweepX - 129. CLAMP
                // keeps normalColor beyond both ends.
                gradient = new LinearGradient(sweepX - v * 15 * 2, 10 * v, sweepX, 10 * v,
                        new int[]{normalColor, normalColor, normalColor, highlightColor, highlightColor, normalColor, normalColor, normalColor},
                        null, Shader.TileMode.CLAMP);

                alpha = baseAlpha;

                textPaint.setShader(gradient);
                textPaint.setAlpha(alpha);
                textPaint.setTextSize(textSize);
                canvas.drawText(lockText, startBaseX, this.baseY, textPaint);

                textPaint.setTextSize(textSize * 1.5f);
                canvas.drawText(arrowText, startBaseX + (arrowOffset - v), this.baseY + dp(6), textPaint);

                // Only this idle branch schedules the next frame, which keeps the sweep looping.
                postInvalidateDelayed(frameDelay);

            }
        }
    }

    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        super.onMeasure(wSpec, hSpec);
        viewHeight = MeasureSpec.getSize(hSpec);
        // The baseline is computed only once, as the vertical centre plus half the font spacing;
        // height 120 with spacing 40 gives 60 + 20 = 80. viewWidth is recorded in this same
        // one-time branch.
        if (viewHeight > 0 && baseY == -1) {
            viewWidth = MeasureSpec.getSize(wSpec);
            baseY = scrollY + viewHeight / 2 + fontSpacing / 2;
        }
    }

    float baseY = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent views from intercepting the drag.
        getParent().requestDisallowInterceptTouchEvent(true);

        final int action = event.getAction();
        final float x = event.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stops any spring-back in progress so a new drag starts from the current offset.
                if (!scroller.isFinished())
                    scroller.abortAnimation();

                downX = x;
                lastX = x;
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) (lastX - x);
                // Moves count only while the finger is in the right half of the view; lastX
                // advances only then.
                if (x > viewWidth / 2) {
                    sliding = true;
                    lastX = x;
                    // Fades with finger position: with viewWidth 1080 and x 810, 191 - 143.25 =
                    // 47.75 becomes 47, and reaching the right edge gives 0.
                    alpha = (int) (baseAlpha - (x * baseAlpha) / (viewWidth));
                    // deltaX is negative for a rightward move, and a negative scrollBy shifts the
                    // content right.
                    scrollBy(deltaX, 0);
                }
                break;

            case MotionEvent.ACTION_UP:
                dragDistance = event.getX() - downX;
                // The drag must exceed 30% of the width, for example 324 px on a 1080 px view.
                if (dragDistance > viewWidth * 0.3f) {
                    if (listener != null) {
                        String password = PasswordStore.getPassword();
                        // The unlock paths apply only once the GUIDE_HOME_KEY flag is set or the
                        // lock state is LOCKED; otherwise the guide branch runs.
                        if (PrefUtils.getBooleanWithDefault("GUIDE_HOME_KEY", false)
                                || LauncherUtils.getLockState(getContext()) == LockState.LOCKED) {
                            if (TextUtils.isEmpty(password)) {
                                // Repeat index -1 plays the pattern once.
                                vibrator.vibrate(vibratePattern, -1);
                                listener.onUnlock();
                            } else {
                                // The view's context must be an Activity here for the cast and
                                // startActivity to work.
                                Activity activity = (Activity) getContext();
                                Intent intent = new Intent(activity,
                                        LockPassUnlockAct.class);
                                activity.startActivity(intent);
                                EventDispatcher.getInstance().dispatch(
                                        new Event(17, null));
                                activity.overridePendingTransition(R.anim.plugin_anim_left_in,
                                        R.anim.plugin_anim_none);
                                // The animation lasts |dragDistance| × scrollSpeed ms, for example
                                // 400 px × 2 = 800 ms.
                                scroller.startScroll(getScrollX(), 0, (int) dragDistance, 0,
                                        (int) (Math.abs(dragDistance) * scrollSpeed));
                                postInvalidate();
                            }
                        } else {
                            EventDispatcher.getInstance()
                                    .dispatch(new Event(20, null));
                            // Storing the flag sends the next successful drag down the unlock
                            // paths.
                            PrefUtils.putBoolean("GUIDE_HOME_KEY", true);
                            scroller.startScroll(getScrollX(), 0, (int) dragDistance, 0,
                                    (int) (Math.abs(dragDistance) * scrollSpeed));
                            postInvalidate();
                        }
                    }
                    scrollX = 0;
                    scrollY = 0;
                    // Full opacity for the next drawing after a successful release.
                    alpha = 255;
                } else {
                    //拉动距离不足宽度的30%就回弹回去
                    scroller.startScroll(getScrollX(), 0, (int) dragDistance, 0,
                            (int) (Math.abs(dragDistance) * scrollSpeed));
                    postInvalidate();
                }

                sliding = false;
                break;
        }
        // Consumes every event so this view keeps receiving MOVE and UP.
        return true;
    }
}
