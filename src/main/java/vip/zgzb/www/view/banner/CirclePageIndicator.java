/*
 * Draws a horizontally centred row of dots from two stored values, the page count and the selected
 * index. Each setter stores its value and invalidates the view, and onDraw works out the positions
 * again on every draw.
 */
package vip.zgzb.www.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import vip.zgzb.www.utils.DensityUtil;

/**
 * A centred row of dots, one per banner page; the current page's dot is filled white, the others
 * are translucent. Nothing is drawn for fewer than two pages.
 */
public class CirclePageIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mCurrentItem;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(int count) {
        mCount = count;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Covers a count of 0 or 1.
        if (mCount < 2) {
            return;
        }
        float radius = DensityUtil.dip2px(getContext(), 3);
        float gap = radius * 3;
        // Dot centres are three radii apart, and x centres that span on the width. For example,
        // with a 6px radius (gap 18), 5 dots and a 300px width, x = (300 − 72) / 2 = 114, so the
        // centres run from 114 to 186.
        float x = (getWidth() - (mCount - 1) * gap) / 2f;
        for (int i = 0; i < mCount; i++) {
            // An index outside 0..count−1 leaves every dot translucent.
            mPaint.setColor(i == mCurrentItem ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, mPaint);
        }
    }
}
