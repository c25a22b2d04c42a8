/*
 * Runnable that passes each image of a list, in order, to the owner's blurImage, so the whole
 * batch is handled on whichever thread runs it.
 */
package com.fennelin.ls.common.module.common.image.blur;

import com.fennelin.ls.common.module.bean.common.image.ImgResponse;

import java.util.List;

final class ImageBlurTask implements Runnable {
	
	final BlurManager owner;
	final List<ImgResponse.OneImg> images;
	
	ImageBlurTask(BlurManager owner, List<ImgResponse.OneImg> images) {
		this.owner = owner;
		this.images = images;
	}

	@Override
	public final void run() {

		for (ImgResponse.OneImg oneImg : images) {
			owner.blurImage(oneImg);
		}
	}
}
