/*
 * Requests the image list from ImageManager, passing the version stored in preferences, and leaves
 * ImgListFetchCallback to save the result. The fetchingList flag is set here under the
 * DownloadGate lock and blocks a second fetch running at the same time.
 */
package com.fennelin.ls.common.module.common.image;

public final class ImgListFetchTask implements Runnable {

	ImageManager manager = ImageManager.getInstance();
	ImgPrefs prefs = manager.getImgPrefs();

	int version;
	long startTime;

	public ImgListFetchTask() {
		startTime = System.currentTimeMillis();
		version = prefs.getPreferences().getInt("imgListStateVersion", 0);
	}

	@Override
	public void run() {
		synchronized (DownloadGate.class) {
			if (DownloadGate.fetchingList) {
				return;
			} else {
				DownloadGate.fetchingList = true;
			}
		}// end-sync

		int startVersion = version;
		manager.loadImageList(version, new ImgListFetchCallback(this, startVersion));
	}

}
