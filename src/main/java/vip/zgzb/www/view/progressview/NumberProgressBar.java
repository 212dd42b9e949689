/*
 * Draws a three-part bar from mProgress and mMax and sizes its height to the percentage text.
 * setProgress is the single place where progress changes: it clamps the value, invalidates the
 * view and notifies the listener, and setMax and incrementProgressBy both go through it. onDraw
 * lays the parts out left to right in the order reached bar, text, unreached bar, each placed from
 * the end of the one before.
 */
package vip.zgzb.www.view.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import vip.zgzb.www.R;
import vip.zgzb.www.utils.DensityUtil;

/**
 * Horizontal progress bar: the reached part in the main colour, then the percentage, then the
 * unreached part in grey. Progress runs from 0 to max (100 unless setMax changes it); each change
 * tells the OnProgressBarListener.
 */
public class NumberProgressBar extends View {
    private int mMax = 100;
    private int mProgress;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thickness of both bar parts, 2dp.
     */
    private final float mBarHeight;
    /**
     * Gap on each side of the percentage text, 3dp.
     */
    private final float mTextOffset;
    private OnProgressBarListener mListener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int mainColor = getResources().getColor(R.color.main_color);
        mBarHeight = DensityUtil.dip2px(context, 2);
        mTextOffset = DensityUtil.dip2px(context, 3);
        mReachedPaint.setColor(mainColor);
        mUnreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        mTextPaint.setColor(mainColor);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        mListener = listener;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        // A zero or negative max is ignored, which keeps the divisions by mMax in onDraw safe.
        if (max > 0) {
            mMax = max;
            // Shrinking max below the current progress pulls the progress down through
            // setProgress, so the listener hears of it.
            if (mProgress > mMax) {
                setProgress(mMax);
            }
            invalidate();
        }
    }

    /** Kept within 0..max. */
    public void setProgress(int progress) {
        // For example, with max 100, 130 becomes 100 and −5 becomes 0. The listener is called even
        // when the stored value does not change.
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
        if (mListener != null) {
            mListener.onProgressChange(mProgress, mMax);
        }
    }

    public void incrementProgressBy(int by) {
        setProgress(mProgress + by);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        // Height is the taller of the text line and the bar, plus vertical padding. Width takes
        // whatever the spec allows.
        int height = Math.max(textHeight, (int) mBarHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division truncates, so progress 1 of max 3 shows "33%".
        String text = mProgress * 100 / mMax + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The text and its two gaps are taken out of the track, so at full progress the text ends
        // flush with the right edge. For example, with a 200px width, no padding, 20px of text and
        // a 3px offset, the track is 174px, and 50/100 ends the reached bar at 87.
        float reachedEnd = left + (right - left - textWidth - 2 * mTextOffset) * mProgress / mMax;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        }
        // At zero progress the text starts at the left edge with no leading gap.
        float textStart = mProgress > 0 ? reachedEnd + mTextOffset : left;
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        // At full progress the text reaches the right edge, so no grey part is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }
}
