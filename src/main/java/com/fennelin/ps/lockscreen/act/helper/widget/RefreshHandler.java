/*
 * Per-frame step for GuideItemView's icons. Each message moves every icon by its speed and snaps
 * it to its target once it passes it, then redraws. It posts the next frame 15 ms later until all
 * icons have arrived, then reports the end.
 */
package com.fennelin.ps.lockscreen.act.helper.widget;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	final GuideItemView itemView;

	RefreshHandler(GuideItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void handleMessage(Message msg) {
		itemView.animating = true;

		boolean completed = true;
		int size = itemView.sprites.size();
		for (int i = 0; i < size; ++i) {
			GuideSprite sprite = itemView.sprites.get(i);
			sprite.posX += sprite.speedX;
			sprite.posY += sprite.speedY;

			// Arrival is tested along the axis each column mainly moves on; column 0 moves left,
			// so passing means x at or below the target.
			if (sprite.index % 3 == 0) {
				if (sprite.posX <= sprite.targetX) {
					sprite.posX = sprite.targetX;
					sprite.posY = sprite.targetY;
					sprite.arrived = true;
				}
			} else if (sprite.index % 3 == 1) {
				// The middle column moves vertically: a target above the view's middle is reached
				// going up, one below it going down.
				if (sprite.targetY < sprite.view.viewHeight / 2) {
					if (sprite.posY <= sprite.targetY) {
						sprite.posX = sprite.targetX;
						sprite.posY = sprite.targetY;
						sprite.arrived = true;
					}
				} else {
					if (sprite.posY >= sprite.targetY) {
						sprite.posX = sprite.targetX;
						sprite.posY = sprite.targetY;
						sprite.arrived = true;
					}
				}
			} else {
				// Column 2 moves right, so passing means x at or above the target.
				if (sprite.posX >= sprite.targetX) {
					sprite.posX = sprite.targetX;
					sprite.posY = sprite.targetY;
					sprite.arrived = true;
				}
			}
			// arrived is never reset, and an arrived icon overshoots and snaps back each frame, so
			// it stays on its target.
			completed = completed && sprite.arrived;
		}

		itemView.postInvalidate();

		if (completed) {
			// Clears any queued frame before the end callback runs.
			removeMessages(1);
			itemView.callback.onEnd();
		} else {
			sendEmptyMessageDelayed(1, 15L);
		}
	}

}
