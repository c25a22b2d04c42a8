package com.fennelin.ps.lockscreen.act.helper.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * 动画handler，每隔一定的时间刷新
 * 
 */
final class AnimationHandler extends Handler {
	final GuideItemView5 view;

	AnimationHandler(GuideItemView5 view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		// movingIndex is the index of the sprite now moving. Once it passes the last sprite, draw
		// a final frame, drop pending ticks and report the end.
		if (this.view.movingIndex >= this.view.sprites.size()) {
			this.view.postInvalidate();
			removeMessages(1);
			this.view.callback.onEnd();
			return;
		}
		GuideSpriteV5 sprite = this.view.sprites
				.get(this.view.movingIndex);
		sprite.visible = true;
		sprite.posX += sprite.speedX;
		sprite.posY += sprite.speedY;

		// Sprites 0 and 1 stop when x reaches the target moving left, sprite 2 when y reaches it
		// moving up, the rest moving right. Snapping to the target removes any overshoot.
		if (sprite.view.movingIndex < 2) {
			if (sprite.posX <= sprite.targetX) {
				sprite.posX = sprite.targetX;
				sprite.posY = sprite.targetY;

				sprite.view.movingIndex += 1;
			}
		} else if (sprite.view.movingIndex == 2) {
			if (sprite.posY <= sprite.targetY) {
				sprite.posX = sprite.targetX;
				sprite.posY = sprite.targetY;

				sprite.view.movingIndex += 1;
			}
		} else {
			if (sprite.posX >= sprite.targetX) {
				sprite.posX = sprite.targetX;
				sprite.posY = sprite.targetY;

				sprite.view.movingIndex += 1;
			}
		}

		this.view.postInvalidate();
		// Next tick comes 15 ms later, about 66 frames a second.
		sendEmptyMessageDelayed(1, 15L);
	}
}
