/*
 * Routes clicks from the lock bar by view id. The content area and the open button dispatch events
 * through the shared EventDispatcher, the camera button starts the still-image camera, and the
 * add-image button launches the gallery picker. Clicks on any other id do nothing.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.ui.lockscreen.activity.PickImgFromGalleryAct;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;
import com.umeng.analytics.MobclickAgent;

final class ContentBarClickListener implements View.OnClickListener {
	ContentBarClickListener(LockBarPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.contentbar_content)
			EventDispatcher.getInstance().dispatch(
					new Event(12, null));
        else if (id == R.id.topbar_open) {
			// The open event fires only if more than openIntervalMs (1600 ms) has passed since the
			// last accepted click. The timestamp is static, so every LockBarPanel instance shares
			// it.
			if (System.currentTimeMillis() - LockBarPanel.lastOpenClickTime > this.panel.openIntervalMs) {
				EventDispatcher.getInstance().dispatch(
						new Event(8, null));
				LockBarPanel.lastOpenClickTime = System.currentTimeMillis();
			}
		} else if (view.getId() == R.id.lockbar_camera) {
			MobclickAgent.onEvent(this.panel.getActivity(), "openCamera");
			Intent intent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// A device with no camera app throws ActivityNotFoundException, which is dropped, so
			// the click simply does nothing.
			try {
				this.panel.getActivity().startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		} else if (view.getId() == R.id.add_img_to_lockscreen)
			PickImgFromGalleryAct.launch(this.panel.activity);
	
	}

	final LockBarPanel panel;
}
