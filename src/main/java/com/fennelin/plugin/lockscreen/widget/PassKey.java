/*
 * Draws one keypad key with paint and metrics owned by LockPassView. The owner sets label, bounds,
 * textWidth and selected, then calls draw. A selected key is a filled circle with the label cut
 * out by XOR. Otherwise it is an outlined circle with a white label.
 */
package com.fennelin.plugin.lockscreen.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * One key of the passcode keypad, drawn as a labelled circle with the owner's shared paint.
 */
final class PassKey {

    String label;
    RectF bounds;
    boolean selected;
    /**
     * The label's measured width, subtracted by half from the centre so the text is centred
     * horizontally.
     */
    float textWidth;

    final LockPassView owner;

    PassKey(LockPassView lockPassView) {
        owner = lockPassView;
    }

    /**
     * Needs bounds and textWidth set first. Each branch sets the paint style and colour it uses,
     * since the paint is shared.
     */
    void draw(Canvas canvas) {
        // The circle's radius is half the bounds' width. For example, bounds 0,0,120,120 give
        // centre 60,60 and radius 60.
        float centerX = bounds.left + bounds.width() / 2.0F;
        float centerY = bounds.top + bounds.height() / 2.0F;
        // The XOR transfer mode is cleared after the text so later draws with the shared paint are
        // unaffected.
        if (selected) {
            // 选中时实心圆，文字以异或方式镂空
            owner.textPaint.setStyle(Paint.Style.FILL);
            owner.textPaint.setColor(owner.normalColor);
            canvas.drawCircle(centerX, centerY, bounds.width() / 2.0F, owner.textPaint);
            owner.textPaint.setAlpha(6);
            owner.textPaint.setColor(Color.BLACK);
            owner.textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
            // Adding textSize / 3 to the centre places the baseline so the label sits near the
            // vertical centre.
            canvas.drawText(label, centerX - textWidth / 2.0F, centerY + owner.textSize / 3, owner.textPaint);
            owner.textPaint.setXfermode(null);
        } else {
            owner.textPaint.setColor(owner.normalColor);
            owner.textPaint.setStyle(Paint.Style.STROKE);
            owner.textPaint.setStrokeWidth(owner.strokeWidth);
            canvas.drawCircle(centerX, centerY, bounds.width() / 2.0F, owner.textPaint);
            // The style goes back to FILL before the text, since a STROKE paint would draw only
            // the glyph outlines.
            owner.textPaint.setStyle(Paint.Style.FILL);
            owner.textPaint.setColor(Color.WHITE);
            owner.textPaint.setAlpha(255);
            // With textSize 30 the baseline sits 10 px below the centre, for example at 70 for a
            // centre of 60.
            canvas.drawText(label, centerX - textWidth / 2.0F, centerY + owner.textSize / 3, owner.textPaint);
        }
    }
}
