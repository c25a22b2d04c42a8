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
import com.fennelin.plugin.lockscreen.ui.lockscreen.c.ImagePreloadTask;
import com.fennelin.plugin.lockscreen.widget.BlurBar;
import com.fennelin.util.storage.StorageUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public final class ImageFlowPanel extends BaseView {
	DirectionalViewPager viewPager;
	private BlurBar blurBar;
	private ImageLoadHandler loader;
	ImagePagerAdapter adapter;
	ImageManager imageManager;
	SummaryPageListener pageChangeListener;
	View.OnClickListener clickListener;

	public ImageFlowPanel(Activity paramActivity) {
		super(paramActivity);
		this.clickListener = new ImageFlowClickListener(this);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.plugin_imgflow;
	}

	/**
	 * Inserts the new image at the current index, ahead of the image being shown.
	 */
	public final void addImage(ImgResponse.OneImg paramOneImg) {
		int i = this.viewPager.getCurrentItem();
		this.adapter.getImages().add(i, paramOneImg);
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * The adapter starts empty and the loader fills it on a background thread. CUR_IMG_ID is -1
	 * when nothing has been saved. pageChangeListener is attached only when the loaded list is
	 * shown, which is after this method returns.
	 */
	@Override
	protected final void initViews() {
		this.blurBar = ((BlurBar) findView(R.id.imgflow_blur));
		this.viewPager = ((DirectionalViewPager) findView(R.id.imgflow));
		this.viewPager.setOrientation(1);
		this.viewPager.setOnTouchListener(new ClickTouchListener(
				this.clickListener, this.viewPager));
		this.adapter = new ImagePagerAdapter(new ArrayList<ImgResponse.OneImg>(),
				getActivity());
		this.viewPager.setAdapter(this.adapter);
		this.imageManager = ImageManager.getInstance();
		this.loader = new ImageLoadHandler(this, (byte) 0);
		ImageLoadHandler localImageLoadHandler = this.loader;
		this.imageManager.getImgPrefs();
		int i = ImgPrefs.getPreferences().getInt("CUR_IMG_ID", -1);
		localImageLoadHandler.loadImages(i);
		this.pageChangeListener = new SummaryPageListener(this);
	}

	/**
	 * Saves the id of the shown image so the next load can start from it. Nothing is saved when
	 * the list is empty.
	 */
	@Override
	public final void onHide() {
		int i = this.adapter.getCount();
		if (i > 0) {
			int j = this.viewPager.getCurrentItem();
			if (j < i) {
				ImgResponse.OneImg localOneImg = (ImgResponse.OneImg) this.adapter.getImages()
						.get(j);
				this.imageManager.getImgPrefs();
				int k = localOneImg.getId();
				ImgPrefs.getPreferences().edit().putInt("CUR_IMG_ID", k).commit();
			}
		}
	}

	/**
	 * The loader is cancelled first so queued messages do not touch the panel after it is gone.
	 * The image limit is 50, or 100 when more than 50 MB of external storage is free. With 80 MB
	 * free and 120 images, the task starts with 100. All exceptions are swallowed.
	 */
	@Override
	public final void onDestroy() {

		try {
			this.loader.cancelPending();
            this.pageChangeListener.reportScroll();

			if (!ConfigStore.getBoolean("AUTO_DELETE_OLD_IMG")) {
				return;
			}
			String path = Environment.getExternalStorageDirectory().getPath();
			// Keep more images when over 50 MB of external storage is free.
			long l2 = 50L;
			if (StorageUtil.getAvailableBytes(path) / 1024L / 1024L > l2) {
                l2 = 100L;
            }
			if ((this.adapter == null) || (this.adapter.getCount() <= l2)) {
				return;
			} else {
					new Thread(new ImagePreloadTask((int) l2)).start();
			}
		} catch (Exception localException) {
		}
	}

	public final void startBlur() {
		this.blurBar.start();
	}

	public final void stopBlur() {
		this.blurBar.stop();
	}

	/**
	 * Requires at least one loaded image.
	 */
	public final void applyCurrentImage() {
		int i = this.viewPager.getCurrentItem();
		this.blurBar.setImage((ImgResponse.OneImg) this.adapter.getImages().get(i));
	}

	public final void saveCurrentImage() {
		int i = this.viewPager.getCurrentItem();
		ImageShareHelper.saveImage(
				(ImgResponse.OneImg) this.adapter.getImages().get(i),
				getActivity());
		MobclickAgent.onEvent(getActivity(), "saveImgLockFragment");
	}

	/**
	 * The last remaining image is never removed. Bundled images cannot be deleted, so their
	 * resource names are added to the comma-separated DELETE_IMG_NAMES, which the loader skips.
	 * Downloaded images have their file and database row removed.
	 */
	public final void deleteCurrentImage() {
		String str;
		if (this.adapter.getImages().size() <= 1) {
			str = "删除失败，最后一张不能删";
		} else {
			int i = this.viewPager.getCurrentItem();
			ImgResponse.OneImg localOneImg = (ImgResponse.OneImg) this.adapter.getImages()
					.get(i);
			if (localOneImg.isApkImg()) {
				this.imageManager.getImgPrefs();
				String str1 = localOneImg.getSubField().resFileName;
				SharedPreferences localSharedPreferences2 = ImgPrefs
						.getPreferences();
				String str2 = localSharedPreferences2.getString(
						"DELETE_IMG_NAMES", "")
						+ ","
						+ str1;
				localSharedPreferences2.edit()
						.putString("DELETE_IMG_NAMES", str2).commit();
			} else {
				File localFile = new File(localOneImg.getSubField().file);
				localFile.delete();
				this.imageManager.createDatabase().deleteImage(
						localOneImg.getId());
			}
			this.adapter.getImages().remove(i);
			this.adapter.notifyDataSetChanged();
			str = "删除成功";
		}
		Toast.makeText(getActivity(), str, 0).show();
		return;
	}

	/**
	 * Bundled images are first copied into a "shareImg"/"img" sub-directory. Downloaded images
	 * fall back to their raw path. Any exception ends the method before the analytics event is
	 * logged.
	 */
	public final void shareCurrentImage() {
		try {
			int i = this.viewPager.getCurrentItem();
			ImgResponse.OneImg localOneImg = (ImgResponse.OneImg) this.adapter.getImages()
					.get(i);
			Activity localActivity = getActivity();
			Object localObject = null;
			if (localOneImg.isApkImg()) {
				File localFile2 = ImageFileUtils.createCacheFile(localActivity,
						"shareImg", "img");
				File localFile3 = ImageFileUtils.saveDrawableToFile(
						localActivity, localOneImg.resId, localFile2);
				localObject = localFile3;
			} else {
				File localFile1 = ImageFileUtils.saveShareImage(localActivity,
						localOneImg.getSubField().file);
				if (localFile1 != null)
					localObject = localFile1;
				else
					localObject = new File(localOneImg.getSubField().file);
			}
			if (localObject == null)
				Toast.makeText(localActivity, "图片不能为空", 0).show();
			else
				ImageShareHelper.shareImage(localActivity, (File) localObject);
			MobclickAgent.onEvent(getActivity(), "shareImgLockFragment");
			return;
		} catch (Exception localException) {
		}
	}
}
