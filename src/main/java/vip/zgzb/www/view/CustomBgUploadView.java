/*
 * Draws a translucent black rectangle over the top of the image, and the rectangle gets shorter as
 * the upload progress grows.
 */
package vip.zgzb.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for a photo being uploaded: setProgress(0..100) shades the part not yet uploaded, from
 * the top down; at 100 the photo shows plainly.
 */
public class CustomBgUploadView extends ImageView {
    private final Paint mShadePaint = new Paint();
    /**
     * Starts at 100, so a new view shows no shade until setProgress is called.
     */
    private int mProgress = 100;

    public CustomBgUploadView(Context context) {
        this(context, null);
    }

    public CustomBgUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBgUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShadePaint.setColor(0x99000000);
    }

    public void setProgress(int progress) {
        // Clamps the input, so -5 draws as 0 and 150 as 100.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress < 100) {
            // With progress 40 on a 200 px tall view, the shade runs from 0 to 200 × 60 / 100 =
            // 120 px.
            canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - mProgress) / 100f, mShadePaint);
        }
    }
}
