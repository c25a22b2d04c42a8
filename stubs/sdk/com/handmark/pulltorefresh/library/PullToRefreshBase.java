// Stand-in for the obfuscated pull-to-refresh library (com.handmark.pulltorefresh.library), which
// no registry serves: a vertical LinearLayout holding a header loading layout above the refreshable
// view. Pulling down from the top of the view reveals the header; released past its height it starts
// a refresh. Pulling from the end is not done by this stand-in (no caller uses it).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.fennelin.ps.lockscreen.R;
import com.handmark.pulltorefresh.library.a.f;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    protected T b;
    private h mode = h.PULL_FROM_START;
    private p state = p.RESET;
    private f header;
    private int headerSize;
    private l<T> refreshListener;
    private boolean scrollingWhileRefreshing;
    private boolean layoutVisibilityChanges = true;
    boolean overScrollEnabled = true;
    private final int touchSlop;
    private float initialY;
    private boolean beingDragged;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context, attrs, null);
    }

    public PullToRefreshBase(Context context, h mode) {
        this(context, mode, g.ROTATE);
    }

    public PullToRefreshBase(Context context, h mode, g style) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context, null, mode);
    }

    private void init(Context context, AttributeSet attrs, h givenMode) {
        setOrientation(VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        mode = givenMode != null ? givenMode : h.values()[ta.getInt(R.styleable.PullToRefresh_ptrMode, 1)];
        b = a(context, attrs);
        headerSize = (int) (60 * getResources().getDisplayMetrics().density);
        header = a(context, h.PULL_FROM_START, ta);
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerSize));
        addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // The header sits above the top edge until the view is scrolled down to it.
        setPadding(0, -headerSize, 0, 0);
        a(ta);
        ta.recycle();
    }

    public abstract n a();

    /** Creates the refreshable view. */
    protected abstract T a(Context context, AttributeSet attrs);

    /** Whether the refreshable view is scrolled to its top, so that a pull may start. */
    protected abstract boolean isReadyForPull();

    protected void a(TypedArray ta) {
        overScrollEnabled = ta.getBoolean(R.styleable.PullToRefresh_ptrOverScroll, true);
        if (ta.hasValue(R.styleable.PullToRefresh_ptrRefreshableViewBackground)) {
            b.setBackground(ta.getDrawable(R.styleable.PullToRefresh_ptrRefreshableViewBackground));
        }
    }

    protected f a(Context context, h mode, TypedArray ta) {
        return new f(context, ta);
    }

    public final T getRefreshableView() {
        return b;
    }

    public final void a(l<T> listener) {
        refreshListener = listener;
    }

    public final void setRefreshing() {
        if (!isRefreshing()) {
            setState(p.MANUAL_REFRESHING, true);
        }
    }

    public final boolean isRefreshing() {
        return state == p.REFRESHING || state == p.MANUAL_REFRESHING;
    }

    /** Refresh complete. */
    public final void q() {
        if (isRefreshing()) {
            setState(p.RESET, true);
        }
    }

    /** Lets the refreshable view scroll while a refresh runs. */
    public final void r() {
        scrollingWhileRefreshing = true;
    }

    public final boolean l() {
        return true;
    }

    public final h i() {
        return mode == h.BOTH ? h.PULL_FROM_START : mode;
    }

    public final p m() {
        return state;
    }

    public final f u() {
        return header;
    }

    public final int v() {
        return headerSize;
    }

    public final void t() {
        layoutVisibilityChanges = false;
    }

    /** Sets the header scroll (negative values reveal the header). */
    public final void a(int value) {
        if (layoutVisibilityChanges) {
            header.setVisibility(value != 0 ? VISIBLE : INVISIBLE);
        }
        scrollTo(0, value);
    }

    public final void x() {
        smoothScrollTo(0, null);
    }

    private void smoothScrollTo(final int y, final Runnable then) {
        // The scroll is done at once; whatever follows it runs on the next pass of the looper.
        a(y);
        if (then != null) {
            post(then);
        }
    }

    private void setState(p newState, boolean doScroll) {
        if (newState == p.RESET) {
            // c() still sees the state that is ending.
            c();
            state = p.RESET;
            return;
        }
        state = newState;
        if (newState == p.PULL_TO_REFRESH || newState == p.RELEASE_TO_REFRESH) {
            header.setReleaseReady(newState == p.RELEASE_TO_REFRESH);
        } else {
            a(doScroll);
        }
    }

    /** Refreshing starts: shows the header's refreshing look, then tells the listener. */
    protected void a(boolean doScroll) {
        header.i();
        Runnable notify = new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.a();
                }
            }
        };
        if (doScroll) {
            smoothScrollTo(-headerSize, notify);
        } else {
            notify.run();
        }
    }

    /** Reset after a refresh: the header goes back to its pull look and out of sight. */
    protected void c() {
        beingDragged = false;
        layoutVisibilityChanges = true;
        header.k();
        smoothScrollTo(0, null);
    }

    private boolean canPull() {
        return (mode == h.PULL_FROM_START || mode == h.BOTH) && isReadyForPull();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isRefreshing() && !scrollingWhileRefreshing) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beingDragged = false;
                initialY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isRefreshing() && canPull() && event.getY() - initialY > touchSlop) {
                    beingDragged = true;
                }
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing()) {
            return !scrollingWhileRefreshing;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    int value = Math.round(Math.min(0, initialY - event.getY()) / 2f);
                    a(value);
                    setState(-value >= headerSize ? p.RELEASE_TO_REFRESH : p.PULL_TO_REFRESH, false);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == p.RELEASE_TO_REFRESH) {
                        setState(p.REFRESHING, true);
                    } else {
                        setState(p.RESET, true);
                    }
                    return true;
                }
                break;
        }
        return false;
    }
}
