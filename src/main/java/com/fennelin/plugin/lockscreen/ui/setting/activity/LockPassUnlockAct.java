package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseActivity;
import com.fennelin.plugin.lockscreen.ui.setting.pass.PasswordStore;
import com.fennelin.plugin.lockscreen.widget.InputListener;
import com.fennelin.plugin.lockscreen.widget.LockPassView;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;

public class LockPassUnlockAct extends PluginBaseActivity {

	/**
	 * Countdown messages use this id. onDestroy removes them so no tick runs after the screen is
	 * gone.
	 */
	final int tipMessageId = 1;

	ViewGroup bannerLayout; // Dots shown as password input succeed.
	TextView wrongTimeText; // Count of password wrong time
	TextView cancelButton; // Button used for cancel
	View inputPanel; // Shaken on a wrong password
	Animation shakeAnimation;
	LockPassView passView;

	Vibrator vibrator; // For wrong password prompt
	StringBuffer inputBuffer = new StringBuffer();
	InputListener passCallback = new LockPassKeyListener(this);
	/**
	 * Vibrator pattern: wait 0 ms, then vibrate for 50 ms.
	 */
	long[] vibratePattern = { 0, 50 };
	Handler handler = new LockPassCountdownHandler(this); // For countdown timer
	String savedPassword; // Password already set
	int wrongCount; // Password wrong times

	/**
	 * Set the status of dots on top, as input numbers changed.
	 * 
	 * @param index Dot index
	 * @param selected Selected or not.
	 */
	public final void setDotSelected(int index, boolean selected) {
		((ImageView) bannerLayout.getChildAt(index)).setSelected(selected);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.plugin_password_unlock;
	}

	@Override
	public final void initViews() {
		// Fetch views first.
		bannerLayout = (ViewGroup) findViewById(R.id.pass_banner);
		inputPanel = bannerLayout;
		wrongTimeText = (TextView) findViewById(R.id.pass_wrongtime);

		cancelButton = (TextView) findViewById(R.id.pass_cancel);
		cancelButton.setOnClickListener(cancelListener);

		passView = (LockPassView) findViewById(R.id.pass_view);
		passView.setKeyListener(passCallback);

		// Need animation for wrong password prompt.
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.plugin_shake);
		shakeAnimation.setAnimationListener(new LockPassAnimListener(this));

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Retrieve password that has been set, if user failed too much times, countdown will work.
		savedPassword = PasswordStore.getPassword();
		long passwordTime = PasswordStore.getPasswordTime();
		// If password time saved after lock, and time out of wrong password has not exceed the timeout, handle it up.
		if (passwordTime > 0 && passwordTime - System.currentTimeMillis() < PasswordStore.passwordTimeoutMillis) {
			// Input is disabled before the first countdown message is sent, so no digits are
			// accepted while the countdown runs.
			passView.setInputEnabled(false);
			handler.sendEmptyMessage(tipMessageId);
		}
	}

	/**
	 * After the last allowed miss: empties the input and its dots, and starts the wrong count
	 * again, so the attempts after the lock-out are counted from zero.
	 */
	static void clearInput(LockPassUnlockAct act) {
		act.inputBuffer = new StringBuffer();
		for (int i = 0; i < 4; i++) {
			act.setDotSelected(i, false);
		}
		act.wrongCount = 0;
	}

	// "取消" with no digits typed leaves the screen as back does.
	final void onCancel() {
		handleBack();
	}

	@Override
	public final void handleBack() {
		finish();
		overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_left_out);
		// Event 18 is sent only when leaving by back, after finish.
		EventDispatcher.getInstance().dispatch(new Event(18, null));
	}

	/**
	 * Field initializers run at construction, before initViews, so this listener exists when it is
	 * attached.
	 */
	View.OnClickListener cancelListener = new LockPassDeleteListener(this);

	@Override
	protected void onDestroy() {
		handler.removeMessages(tipMessageId);
		super.onDestroy();
	}
}
