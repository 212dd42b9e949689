/*
 * Scales the layout's measured height by a fraction that is animated between 0 and 1. expand and
 * collapse record the target state and animate the fraction, and each animation frame requests a
 * new layout.
 */
package vip.zgzb.www.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that starts collapsed (no height) and slides open or shut: toggle switches, collapse
 * shuts. While collapsed its children keep their state but take no room.
 */
public class ExpandableLinearLayout extends LinearLayout {
    private static final long DURATION = 200;
    /**
     * Starts at 0, so the first layout pass gives zero height.
     */
    private float mFraction;
    private boolean mExpanded;
    private ValueAnimator mAnimator;

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void toggle() {
        if (mExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        mExpanded = true;
        animateTo(1f);
    }

    public void collapse() {
        mExpanded = false;
        animateTo(0f);
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starting from the current fraction, not from 0 or 1, lets a reversal partway through
        // continue from the present height without a jump. The previous animator is cancelled
        // first so that two animators never write mFraction at once.
        mAnimator = ValueAnimator.ofFloat(mFraction, target).setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The children are measured at full size and only the reported height shrinks, so 300 px
        // at fraction 0.5 gives 150 px.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * mFraction));
    }
}
