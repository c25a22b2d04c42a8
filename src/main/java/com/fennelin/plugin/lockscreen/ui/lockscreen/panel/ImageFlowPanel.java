/*
 * Shows a paged flow of lock-screen images and acts on the image in view: saving, sharing,
 * deleting, inserting and blurring it. initViews builds the pager and an empty adapter and hands
 * loading to an ImageLoadHandler, which fills the adapter from a worker thread and then attaches
 * the page listener. On hide, the current image id is stored in image preferences, and the next
 * initViews reads it back so the flow reopens on the same image. onDestroy cancels loading and can
 * start a background trim of stored images.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v4.view.DirectionalViewPager;
import android.view.View;
import android.widget.Toast;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ls.common.module.common.image.ImgPrefs;
import com.fennelin.ls.library.image.ImageFileUtils;
import com.fennelin.ls.library.image.ImageShareHelper;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.ui.lockscreen.adapter.ImagePagerAdapter;
import com.fennelin.plugin.lockscreen.ui.lockscreen.c.ClickTouchListener;
import com.fennelin.plugin.lockscreen.ui.lockscreen.c.ImageTrimTask;
import com.fennelin.plugin.lockscreen.widget.BlurBar;
import com.fennelin.util.storage.StorageUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public final class ImageFlowPanel extends BaseView {
	/**
	 * Package-visible so that ImageLoadHandler and ImageFlowClickListener can read the pager and
	 * adapter directly.
	 */
	DirectionalViewPager viewPager;
	private BlurBar blurBar;
	private ImageLoadHandler loader;
	ImagePagerAdapter adapter;
	ImageManager imageManager;
	ImagePageListener pageChangeListener;
	View.OnClickListener clickListener;

	public ImageFlowPanel(Activity activity) {
		super(activity);
		this.clickListener = new ImageFlowClickListener(this);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.plugin_imgflow;
	}

	/**
	 * Inserts at the current position, so the new image takes the current slot and the one shown
	 * before moves one place later.
	 */
	public final void addImage(ImgResponse.OneImg image) {
		int position = this.viewPager.getCurrentItem();
		this.adapter.getImages().add(position, image);
		this.adapter.notifyDataSetChanged();
	}

	@Override
	protected final void initViews() {
		this.blurBar = ((BlurBar) findView(R.id.imgflow_blur));
		this.viewPager = ((DirectionalViewPager) findView(R.id.imgflow));
		this.viewPager.setOrientation(1);
		this.viewPager.setOnTouchListener(new ClickTouchListener(
				this.clickListener, this.viewPager));
		// The adapter starts empty; ImageLoadHandler appends the loaded images later on the
		// handler's thread.
		this.adapter = new ImagePagerAdapter(new ArrayList<ImgResponse.OneImg>(),
				getActivity());
		this.viewPager.setAdapter(this.adapter);
		this.imageManager = ImageManager.getInstance();
		this.loader = new ImageLoadHandler(this);
		this.imageManager.getImgPrefs();
		// Is -1 when no image id has been saved yet; it is passed to the loader as the image to
		// reopen on.
		int currentImgId = ImgPrefs.getPreferences().getInt("CUR_IMG_ID", -1);
		this.loader.loadImages(currentImgId);
		// Not attached here; ImageLoadHandler sets it on the pager when it handles MSG_SHOW, which
		// can only run after initViews returns.
		this.pageChangeListener = new ImagePageListener(this);
	}

	@Override
	public final void onHide() {
		int count = this.adapter.getCount();
		if (count > 0) {
			int position = this.viewPager.getCurrentItem();
			// Guards against a position past the list. The saved id becomes the CUR_IMG_ID that
			// the next initViews reads.
			if (position < count) {
				ImgResponse.OneImg image = this.adapter.getImages()
						.get(position);
				this.imageManager.getImgPrefs();
				ImgPrefs.getPreferences().edit().putInt("CUR_IMG_ID", image.getId()).commit();
			}
		}
	}

	@Override
	public final void onDestroy() {

		try {
			// The loader is stopped first so that a late load result is not applied to a destroyed
			// panel.
			this.loader.cancelPending();
            this.pageChangeListener.reportScroll();

			// Trimming happens only when the AUTO_DELETE_OLD_IMG setting is on.
			if (!ConfigStore.getBoolean("AUTO_DELETE_OLD_IMG")) {
				return;
			}
			String path = Environment.getExternalStorageDirectory().getPath();
			// Keep more images when over 50 MB of external storage is free.
			long imageLimit = 50L;
			// Free space is converted from bytes to megabytes. With 80 MB free the limit rises to
			// 100 images; with 30 MB free it stays at 50.
			if (StorageUtil.getAvailableBytes(path) / 1024L / 1024L > imageLimit) {
                imageLimit = 100L;
            }
			// Nothing is trimmed while the adapter holds no more than the limit, e.g. 60 images
			// against a limit of 100. Otherwise the trim runs on its own thread with that limit.
			if ((this.adapter == null) || (this.adapter.getCount() <= imageLimit)) {
				return;
			} else {
					new Thread(new ImageTrimTask((int) imageLimit)).start();
			}
		} catch (Exception ignored) {
		}
	}

	public final void startBlur() {
		this.blurBar.start();
	}

	public final void stopBlur() {
		this.blurBar.stop();
	}

	/**
	 * Passes the visible image to the blur bar; ImageLoadHandler calls this after the first show.
	 */
	public final void applyCurrentImage() {
		int position = this.viewPager.getCurrentItem();
		this.blurBar.setImage(this.adapter.getImages().get(position));
	}

	public final void saveCurrentImage() {
		int position = this.viewPager.getCurrentItem();
		ImageShareHelper.saveImage(
				this.adapter.getImages().get(position),
				getActivity());
		MobclickAgent.onEvent(getActivity(), "saveImgLockFragment");
	}

	public final void deleteCurrentImage() {
		String message;
		// Deletion is refused when one image or none is left, and the first message is shown.
		if (this.adapter.getImages().size() <= 1) {
			message = "删除失败，最后一张不能删";
		} else {
			int position = this.viewPager.getCurrentItem();
			ImgResponse.OneImg image = this.adapter.getImages()
					.get(position);
			// Bundled images are not removed from disk. Instead, their resource file name is
			// appended to the comma-separated DELETE_IMG_NAMES list, which ImageLoadHandler skips
			// on later loads. Starting from empty, the stored value becomes ",name".
			if (image.isApkImg()) {
				this.imageManager.getImgPrefs();
				String resFileName = image.getSubField().resFileName;
				SharedPreferences prefs = ImgPrefs
						.getPreferences();
				String deletedNames = prefs.getString(
						"DELETE_IMG_NAMES", "")
						+ ","
						+ resFileName;
				prefs.edit()
						.putString("DELETE_IMG_NAMES", deletedNames).commit();
			} else {
				// A downloaded image loses both its file and its database row.
				File file = new File(image.getSubField().file);
				file.delete();
				this.imageManager.createDatabase().deleteImage(
						image.getId());
			}
			// Removing the item shifts the later images down, so the pager now shows the next
			// image at the same position.
			this.adapter.getImages().remove(position);
			this.adapter.notifyDataSetChanged();
			message = "删除成功";
		}
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		return;
	}

	public final void shareCurrentImage() {
		try {
			int position = this.viewPager.getCurrentItem();
			ImgResponse.OneImg image = this.adapter.getImages()
					.get(position);
			Activity activity = getActivity();
			File shareFile = null;
			// A bundled image is first written from its drawable resource into a cache file, and
			// that file is shared.
			if (image.isApkImg()) {
				File cacheFile = ImageFileUtils.createCacheFile(activity,
						"shareImg", "img");
				shareFile = ImageFileUtils.saveDrawableToFile(
						activity, image.resId, cacheFile);
			} else {
				File savedFile = ImageFileUtils.saveShareImage(activity,
						image.getSubField().file);
				// When copying the downloaded file for sharing returns null, the original file
				// path is shared instead.
				if (savedFile != null)
					shareFile = savedFile;
				else
					shareFile = new File(image.getSubField().file);
			}
			// A null file means the drawable could not be written to the cache file, so a toast is
			// shown instead of a share.
			if (shareFile == null)
				Toast.makeText(activity, "图片不能为空", Toast.LENGTH_SHORT).show();
			else
				ImageShareHelper.shareImage(activity, shareFile);
			MobclickAgent.onEvent(getActivity(), "shareImgLockFragment");
			return;
		} catch (Exception ignored) {
		}
	}
}
