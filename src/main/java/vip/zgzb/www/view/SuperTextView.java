package vip.zgzb.www.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that can draw its own background shape: a fill colour, an outline and rounded corners
 * (all in pixels). The shape replaces the layout's background once one of the setters is called.
 */
public class SuperTextView extends TextView {
    private GradientDrawable mShape;
    private int mSolid = Color.TRANSPARENT;
    private int mStrokeColor = Color.TRANSPARENT;
    private float mStrokeWidth;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private GradientDrawable shape() {
        if (mShape == null) {
            mShape = new GradientDrawable();
            mShape.setColor(mSolid);
            setBackground(mShape);
        }
        return mShape;
    }

    public void setSolid(int color) {
        mSolid = color;
        shape().setColor(color);
    }

    public void setCorner(float corner) {
        shape().setCornerRadius(corner);
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        shape().setStroke(Math.round(strokeWidth), mStrokeColor);
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        shape().setStroke(Math.round(mStrokeWidth), strokeColor);
    }
}
