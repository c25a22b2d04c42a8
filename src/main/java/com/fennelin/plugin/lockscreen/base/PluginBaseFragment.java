/*
 * Base fragment that inflates a subclass-supplied layout, runs initViews on it, and records the
 * hosting activity and a destroyed flag for subclasses to use. The service helpers go through
 * hostActivity, so they need onCreate to have run first.
 */
package com.fennelin.plugin.lockscreen.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennelin.ls.library.base.BaseFragment;

public abstract class PluginBaseFragment extends BaseFragment {

	protected View rootView;
	protected boolean destroyed;

	public Context hostActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = this.getActivity();
		destroyed = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated without attaching it to container, because the framework adds the
		// returned view itself. findView reads this field, so it only works after onCreateView.
		rootView = inflater.inflate(getLayoutId(), container, false);
		initViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	protected abstract int getLayoutId();

	protected abstract void initViews();

	protected final void startServiceOfClass(Class<? extends Service> service) {
		startServiceIntent(new Intent(hostActivity, service));
	}

	protected final void stopServiceOfClass(Class<? extends Service> service) {
		hostActivity.stopService(new Intent(hostActivity, service));
	}

	protected final View findView(int id) {
		return rootView.findViewById(id);
	}

	protected final void startServiceIntent(Intent intent) {
		hostActivity.startService(intent);
	}
}
