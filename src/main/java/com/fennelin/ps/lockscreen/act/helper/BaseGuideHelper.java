/*
 * Base for one guide page. The constructor inflates the subclass layout, lets the subclass bind
 * its views, then builds the text animation that every page ends with. start() clears paused and
 * runs the subclass animation, the text's end calls onComplete, and finish() sets paused, which
 * the arrow chain checks before going on. setCallback must be called before start.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseGuideHelper {
	private boolean finished;
	private View rootView;
	private TextAnimHelper textHelper;

	protected GuideCallback callback;
	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * 是否暂停
	 */
	protected boolean paused;

	public final View getRootView() {
		return rootView;
	}

	abstract void startAnimation();

	abstract int getLayoutId();

	abstract void initViews();

	final View findView(int id) {
		return rootView.findViewById(id);
	}

	public final void setCallback(GuideCallback callback) {
		this.callback = callback;
	}

	public BaseGuideHelper(Context context) {
		this.context = context;

		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(getLayoutId(), null);
		// initViews runs inside this constructor, so subclass fields it assigns must have no
		// initializers, because those run afterwards and would overwrite them.
		initViews();

		textHelper = new TextAnimHelper(this);
	}

	public final void start() {
		paused = false;
		callback.onStart();
		startAnimation();
	}

	public final void finish() {
		paused = true;
		finished = true;
		callback.onEnd();
	}

	public final boolean isFinished() {
		return finished;
	}

	final void showText() {
		textHelper.show();
	}

	/**
	 * If finish() has already paused the guide, onEnd is skipped here so the callback is not told
	 * twice.
	 */
	void onComplete() {
		finished = true;
		if (!paused)
			callback.onEnd();
	}
}
