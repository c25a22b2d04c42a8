/*
 * Darkens the view and, inside the rectangle supplied by a ScanFrame, draws either a result bitmap
 * or a frame bitmap with a light bar and a hint line below it. The light bar slides down 5 px each
 * frame. onDraw schedules the next redraw of the scan rectangle itself, so the animation runs for
 * as long as a scanner with a non-null rect is set. clearResult drops the result so the frame
 * shows again.
 */
package com.fennelin.plugin.lockscreen.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.ui.zxing.camera.ScanFrame;

/**
 * 二维码扫描时,覆盖在预览视图上的层
 */
public class ScanView extends View {
    private ScanFrame scanner;
    private Bitmap resultBitmap;
    private Bitmap frameBitmap;
    private Bitmap lightBitmap;
    
    private RectF frameRect;
    private RectF lightRect;
    
    private Paint textPaint;
    private Paint maskPaint;
    private Paint lightPaint;
    
    private String hintText;
    private int maskColor;
    
    private float textX;
    
    /**
     * -1 means the light bar has not been placed yet.
     */
    private int lightY;
    private float density;
    
    
    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScanView(Context context) {
        super(context);
        init();
    }
    
    private void init() {
        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plugin_qrcode_scan_frame);
        lightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plugin_qrcode_scan_light);
        frameRect = new RectF();
        lightRect = new RectF();
        
        maskColor = getResources().getColor(R.color.black_a60);
        
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setDither(true);
        
        hintText = getResources().getString(R.string.plugin_scan_text);
        lightY = -1;
        
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        density = dm.density;
        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha(125);
        textPaint.setTextSize(14 * density);
        // Centered on the screen width from DisplayMetrics rather than on the view width, and
        // computed only once.
        textX = (dm.widthPixels / 2) - textPaint.measureText(hintText) / 2;
        
        // SRC_OUT weights each source pixel by one minus the destination alpha, so bitmaps drawn
        // with maskPaint blend with the mask color already on the canvas.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightPaint.setDither(true);
    }
    
    public final void clearResult() {
        // The field is cleared before recycling, so onDraw stops using the bitmap before it is
        // recycled.
        Bitmap temp = resultBitmap;
        resultBitmap = null;
        if (temp != null) temp.recycle();
    }
    
    public final void setScanner(ScanFrame scanner) {
        this.scanner = scanner;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scanner == null) return;
        Rect scanRect = scanner.getScanRect();
        if (scanRect == null) return;
        // Nothing is drawn and no redraw is scheduled while the canvas has no area; the same holds
        // for the two returns above.
        if (canvas.getWidth() * canvas.getHeight() == 0) return;
        
        canvas.drawColor(maskColor);
        // With a result present, only the result is shown, at alpha 160, without light or hint;
        // the frame is drawn opaque again once the result is cleared.
        if (resultBitmap != null) {
            maskPaint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, scanRect, maskPaint);
        } else {
            maskPaint.setAlpha(255);
            frameRect.set(scanRect);
            canvas.drawBitmap(frameBitmap, null, frameRect, maskPaint);
            
            // Example: with top 200, bottom 700 and a 20 px light bitmap, lightY steps 205, 210
            // and so on up to 680; the next step gives 685 + 20 > 700, so it goes back to 200.
            if (lightY < 0) lightY = scanRect.top;
            else {
                lightY += 5;
                if (lightY + lightBitmap.getHeight() > scanRect.bottom)
                    lightY = scanRect.top;
            }
            lightRect.set(scanRect.left, lightY, scanRect.right, lightY + lightBitmap.getHeight());
            canvas.drawBitmap(lightBitmap, null, lightRect, lightPaint);
            
            // The hint baseline sits 36 dp below the scan rectangle.
            float textY = scanRect.bottom + density * 36;
            canvas.drawText(hintText, textX, textY, textPaint);
        }
        
        // Asks for a redraw of the scan rectangle after 1 ms, which keeps the light bar moving.
        postInvalidateDelayed(1, scanRect.left, scanRect.top, scanRect.right, scanRect.bottom);
    }
}
