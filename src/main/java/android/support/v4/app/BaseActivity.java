/*
 * A FragmentActivity base that ties each screen to one ExitReceiver for its whole life: the
 * receiver is made in onCreate, unregistered in onDestroy, and used by exit() to send the close
 * broadcast. Lifecycle events are logged under the shared temp tag together with the subclass
 * name.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.widget.Toast;

import com.fennelin.ls.library.base.ExitReceiver;
import com.fennelin.util.log.LogUtil;

/**
 * The app's base activity: logs its lifecycle, shows short toasts, and closes every open
 * activity on exit() through the shared exit broadcast.
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * Taken from the runtime class, so a subclass such as MainActivity logs its own name, not
	 * BaseActivity.
	 */
	protected final String TAG = getClass().getSimpleName();
	private ExitReceiver exitReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.debugWithTag(LogUtil.tempTag, "onCreate " + TAG);
		super.onCreate(savedInstanceState);
		exitReceiver = new ExitReceiver(this);
	}

	@Override
	protected void onDestroy() {
		LogUtil.debugWithTag(LogUtil.tempTag, "onDestroy " + TAG);
		exitReceiver.unregister();
		super.onDestroy();
	}

	public void showToastShort(String text) {
		if (!isFinishing()) {
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		}
	}

	public void exit() {
		exitReceiver.sendExitBroadcast();
	}
}
