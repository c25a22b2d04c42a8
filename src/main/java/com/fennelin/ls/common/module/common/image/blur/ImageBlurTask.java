package com.fennelin.ls.common.module.common.image.blur;

import com.fennelin.ls.common.module.bean.common.image.ImgResponse;

import java.util.List;

final class ImageBlurTask implements Runnable {
	
	final BlurManager owner;
	final List images;
	
	ImageBlurTask(BlurManager owner, List images) {
		this.owner = owner;
		this.images = images;
	}

	@Override
	public final void run() {

		// Unchecked cast: images must hold only OneImg, or a ClassCastException stops the loop
		// partway through.
		for (ImgResponse.OneImg oneImg : (List<ImgResponse.OneImg>) images) {
			owner.blurImage(oneImg);
		}
	}
}
