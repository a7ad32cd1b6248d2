/*
 * Image cropper view. onSizeChanged fixes a centred square frame, place scales and centres the
 * bitmap to cover that frame, touch moves shift the bitmap while keeping the frame covered, and
 * onDraw paints the bitmap, a shade outside the frame and a border. clip maps the frame back
 * through the current scale and offset into bitmap pixels. setImage and onSizeChanged may come in
 * either order; place does nothing until both a bitmap and a frame exist.
 */
package com.telvebex.hs.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Shows a Bitmap under a fixed centred square frame; the picture is dragged to place it and clip()
 * returns what lies inside the frame.
 */
public class ClipImageLayout extends FrameLayout {
    private Bitmap bitmap;
    private final RectF frame = new RectF();
    //图片在控件中的缩放和左上角位置
    private float scale;
    private float left;
    private float top;
    private float lastX;
    private float lastY;
    private final Paint shade = new Paint();
    private final Paint border = new Paint();

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; this turns it back on so the image and frame get
        // painted.
        setWillNotDraw(false);
        shade.setColor(0x99000000);
        border.setColor(0xFFFFFFFF);
        border.setStyle(Paint.Style.STROKE);
        // The border is 2 dp converted to pixels, for example 6 px at density 3.
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Placement is reset for every new image, so any earlier drag is lost.
        place();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float margin = 20 * getResources().getDisplayMetrics().density;
        // On a 1080 x 1920 view at density 3, the margin is 60 px and the side is 1080 - 120 =
        // 960, so the frame spans 60..1020 across and 480..1440 down.
        float side = Math.min(w, h) - 2 * margin;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        // Placing again on resize drops any drag, since the frame itself has moved.
        place();
    }

    //图片铺满取景框并居中
    private void place() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger of the two ratios makes the image cover the frame on both axes. A 2000 x 1000
        // bitmap in the 960 frame gets max(0.48, 0.96) = 0.96, giving 1920 x 960.
        scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        // Centres the scaled image on the frame: with frame centre 540, left is 540 - 1920 / 2 =
        // -420, and top is 960 - 480 = 480.
        left = frame.centerX() - bitmap.getWidth() * scale / 2;
        top = frame.centerY() - bitmap.getHeight() * scale / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (bitmap != null) {
                    // 拖动后取景框仍在图片之内
                    left = Math.min(frame.left, Math.max(frame.right - bitmap.getWidth() * scale, left + event.getX() - lastX));
                    top = Math.min(frame.top, Math.max(frame.bottom - bitmap.getHeight() * scale, top + event.getY() - lastY));
                    invalidate();
                }
                // The last point is updated even without a bitmap, so a later drag starts from the
                // finger's current position.
                lastX = event.getX();
                lastY = event.getY();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.save();
            // Translating and then scaling maps bitmap pixel (x, y) to view point (left + x *
            // scale, top + y * scale), the mapping that clip inverts.
            canvas.translate(left, top);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.restore();
        }
        // Four shade rectangles cover the areas above, below, left and right of the frame without
        // overlapping, so the dimming is even.
        canvas.drawRect(0, 0, getWidth(), frame.top, shade);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
        canvas.drawRect(frame, border);
    }

    //裁剪取景框内的图片，按原图像素输出
    public Bitmap clip() {
        // Inverse mapping: view x becomes (x - left) / scale. In the example, frame.left 60 gives
        // (60 + 420) / 0.96 = 500 and frame.right 1020 gives 1500, so a 1000-pixel square of the
        // original is copied.
        Rect src = new Rect(Math.round((frame.left - left) / scale), Math.round((frame.top - top) / scale),
                Math.round((frame.right - left) / scale), Math.round((frame.bottom - top) / scale));
        // Needs both setImage and layout to have happened, since bitmap and scale are read here
        // without checks.
        Bitmap out = Bitmap.createBitmap(src.width(), src.height(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, src, new Rect(0, 0, src.width(), src.height()), null);
        return out;
    }
}
