/*
 * Lets the user switch the lock screen between no password and a numeric password. Both option
 * rows share one click listener. Their selection icons start from whether PasswordStore holds a
 * non-empty password. The screen listens for dispatcher event 19 for its whole life; when
 * destroyed it removes that listener and dispatches event 10.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseActivity;
import com.fennelin.plugin.lockscreen.ui.setting.pass.BottomPanelAnimator;
import com.fennelin.plugin.lockscreen.ui.setting.pass.PasswordStore;
import com.fennelin.plugin.lockscreen.widget.PluginTitleBar;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;
import com.fennelin.util.cache.EventListener;

/**
 * Password lock operation center. 
 */
public class LockPassAct extends PluginBaseActivity {

	private View unusePassButton;
	private View numberPassButton;

	/**
	 * Left package-private, as are the fields below, so same-package helpers that are given this
	 * activity can reach them.
	 */
	ImageView unusePassIcon;
	ImageView numberPassIcon;
	BottomPanelAnimator passPanel;
	/**
	 * Both listeners are created with the instance, before initViews runs, so they are non-null
	 * when initViews attaches them.
	 */
	EventListener operationListener = new LockPassEventListener(this);

	View.OnClickListener clickListener = new LockPassClickListener(this);

	// Clears a saved password and marks the "no password" option as selected
	static void cancelPassword(LockPassAct act) {
		// Does nothing when no password is stored, so no toast appears and the icons keep their
		// state. Otherwise the stored value becomes null and the selection moves to the
		// no-password option.
		if (!TextUtils.isEmpty(PasswordStore.getPassword())) {
			PasswordStore.savePassword(null);
			act.unusePassIcon.setSelected(true);
			act.numberPassIcon.setSelected(false);
			Toast.makeText(act, "密码已取消", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.plugin_password;
	}

	@Override
	public final void initViews() {
		passPanel = new BottomPanelAnimator(findViewById(R.id.container));

		PluginTitleBar titlebar = (PluginTitleBar) findViewById(R.id.titlebar);
		titlebar.setTitle("密码锁");
		unusePassButton = findViewById(R.id.btn_unuse_pass);
		unusePassButton.setOnClickListener(clickListener);
		unusePassIcon = (ImageView) findViewById(R.id.btn_unuse_pass_icon);
		numberPassButton = findViewById(R.id.btn_number_pass);
		numberPassButton.setOnClickListener(clickListener);
		numberPassIcon = (ImageView) findViewById(R.id.btn_number_pass_icon);
		// The number option starts selected when a password is stored, the no-password one otherwise.
		boolean hasPassword = !TextUtils.isEmpty(PasswordStore.getPassword());
		numberPassIcon.setSelected(hasPassword);
		unusePassIcon.setSelected(!hasPassword);

		// Listen for event 19 until this screen is destroyed
		EventDispatcher.getInstance().addListener(19, operationListener);
	}

	@Override
	public final void handleBack() {
		finish();
		overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_right_out);
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy so the dispatcher no longer holds this activity's
		// listener.
		EventDispatcher.getInstance().removeListener(19, operationListener);
		EventDispatcher.getInstance().dispatch(new Event(10, null));
		super.onDestroy();
	}
}
