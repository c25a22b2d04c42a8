/*
 * Loads the image list for ImageFlowPanel on a worker thread and applies it on the thread that
 * owns this Handler. loadImages starts run, which merges downloaded images from the database with
 * bundled drawable images from the image queue, skips names in DELETE_IMG_NAMES, works out the
 * position to open on, and posts MSG_SHOW. handleMessage then fills the adapter, selects that
 * position, marks the image read, attaches the page listener, and one second later asks the image
 * manager to prepare blurs. cancelPending drops queued messages and sets stopped so late results
 * are ignored.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.fennelin.ls.common.module.bean.common.image.ImgResponse;
import com.fennelin.ls.common.module.common.image.ImageDatabase;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ls.common.module.common.image.ImgListEntry;
import com.fennelin.ls.common.module.common.image.ImgPrefs;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;
import com.fennelin.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ImageLoadHandler extends Handler implements Runnable {
	private final int MSG_SHOW = 1;
	private final int MSG_PREPARE_BLURS = 2;
	/**
	 * Set by cancelPending and checked both before MSG_SHOW is posted and when it is handled, so a
	 * load that finishes after destroy changes nothing.
	 */
	private boolean stopped;
	private int targetResId;
	/**
	 * Written by the worker thread in run and read on the handler thread in MSG_SHOW.
	 */
	private List<ImgResponse.OneImg> loadedImages;
	private int currentPos;

	ImageLoadHandler(ImageFlowPanel owner) {
		this.owner = owner;
	}

	public final void cancelPending() {
		removeMessages(MSG_SHOW);
		removeMessages(MSG_PREPARE_BLURS);
		this.stopped = true;
	}

	public final void loadImages(int targetResId) {
		this.targetResId = targetResId;
		new Thread(this).start();
	}

	@Override
	public final void handleMessage(Message msg) {
		if (this.stopped) {
			return;
		}
		switch (msg.what) {
		case MSG_SHOW: {
			this.owner.adapter.getImages().addAll(this.loadedImages);
			this.owner.adapter.notifyDataSetChanged();
			LogUtil.debug("curentPos " + this.currentPos);

			// A position of -1 (target not found), 0, or one past the end falls back to the first
			// image.
			if ((this.currentPos <= 0)
					|| (this.currentPos >= this.owner.adapter.getImages()
							.size()))
				this.currentPos = 0;

			this.owner.viewPager.setCurrentItem(this.currentPos);
			ImgResponse.OneImg image = this.owner.adapter
					.getImages().get(this.currentPos);
			this.owner.imageManager.createDatabase().markAsRead(image);
			this.owner.viewPager
					.setOnPageChangeListener(this.owner.pageChangeListener);
			this.owner.applyCurrentImage();

			EventDispatcher.getInstance().dispatch(new Event(1004,image));
			// Blur preparation is delayed 1000 ms after the images appear.
			sendEmptyMessageDelayed(MSG_PREPARE_BLURS, 1000L);
			break;
		}
		case MSG_PREPARE_BLURS:
			ImageManager.getInstance().prepareBlurs(this.owner.adapter.getImages());
			break;
		}
	}

	@Override
	public final void run() {
		List<ImgResponse.OneImg> downloadedImages = null;
		this.loadedImages = new ArrayList<ImgResponse.OneImg>();

		// On the very first load only bundled images are shown, starting at position 0. Later
		// loads also read downloaded images from the database.
		if (PrefUtils.getBooleanWithDefault("FIRST_LOAD_IMG", true)) {

			this.currentPos = 0;
			// 标识已经取过第一条。下次会直接走else 分支
			PrefUtils.putBoolean("FIRST_LOAD_IMG", false);
		} else {
			
			ImageDatabase imageDatabase = this.owner.imageManager.createDatabase();
			downloadedImages = imageDatabase.getDownloadedImages(this.targetResId);
			// When this gives -1, the loop below searches the bundled images for the target
			// resource id instead.
			this.currentPos = imageDatabase.getFirstUnreadPosition();
			
		}

		List<ImgListEntry> imgQueue = this.owner.imageManager.getImageQueue().entries;

		this.owner.imageManager.getImgPrefs();
		String names = ImgPrefs.getPreferences().getString("DELETE_IMG_NAMES","");
		String[] arr = names.split(",");
		// Names removed from the flow; the loop skips any queue entry whose key is in this set.
		Set<String> deleteSet = new HashSet<String>(Arrays.asList(arr));

		for (int i = 0; i < imgQueue.size(); i++) {
			ImgListEntry item = imgQueue.get(i);
			String key = item.key;
			if (deleteSet.contains(key)) {
				continue;
			}
			Context context = this.owner.getActivity();
			Resources res = context.getResources();
			// The entry's key is looked up as a drawable resource name in this package.
			int resId = res.getIdentifier(key, "drawable",
					context.getPackageName());
			ImgResponse.OneImg newItem = new ImgResponse.OneImg();
			newItem.resId = resId;
			newItem.content = item.extra;
			newItem.link = item.value;
			newItem.getSubField().resFileName = key;
			this.loadedImages.add(newItem);

			// Only the first match counts, because after it currentPos is no longer -1. For
			// example, the third bundled image with 4 downloaded images gives 3 + 4 = 7.
			if ((this.currentPos == -1) && (this.targetResId == resId)) {
				this.currentPos = this.loadedImages.size();
			if (downloadedImages != null) {
			    this.currentPos += downloadedImages.size();
				}
			}
		}

		if (downloadedImages != null) {
			// Downloaded images are placed in front of the bundled ones.
			this.loadedImages.addAll(0, downloadedImages);
		}
		if (!this.stopped) {
			sendEmptyMessage(MSG_SHOW);
		}
	}

	final ImageFlowPanel owner;
}
