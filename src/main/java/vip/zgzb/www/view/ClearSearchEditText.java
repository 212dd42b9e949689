/*
 * Search text field that shows a search icon on the left and, while it has text, a delete icon on
 * the right that clears the text when pressed. Focus and text changes both go through checkEdit to
 * set the right icon. onSizeChanged keeps a square hit box at the right edge, which onTouchEvent
 * tests on finger-down.
 */
package vip.zgzb.www.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import vip.zgzb.www.R;
import vip.zgzb.www.utils.DensityUtil;

public class ClearSearchEditText extends AppCompatEditText {

    private Drawable mDrawableRight, mDrawableLeft;
    /**
     * Hit box for the clear icon in view coordinates, recomputed on every size change.
     */
    Rect clearRect = new Rect();

    public ClearSearchEditText(Context context) {
        super(context);
        init();
    }

    public ClearSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDrawableLeft = getResources().getDrawable(R.mipmap.ic_search_icon);
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-size variant,
        // draws each drawable at its own bounds.
        mDrawableLeft.setBounds(0, 0, DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 15));
        this.setCompoundDrawables(mDrawableLeft, null, null, null);
        this.setCompoundDrawablePadding(10);
    }

    /**
     * Replaces the left icon and drops any right icon, since the right slot is passed as null
     * until checkEdit runs again.
     */
    public void setDrawableLeft(int drawableLeft) {
        mDrawableLeft = getResources().getDrawable(drawableLeft);
        mDrawableLeft.setBounds(0, 0, DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 15));
        this.setCompoundDrawables(mDrawableLeft, null, null, null);
        this.setCompoundDrawablePadding(10);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        checkEdit(focused);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Square of side min(w, h) inside the right padding; e.g. w=600, h=100, right padding 20,
        // top and bottom padding 10 gives left 480, top 10, right 580, bottom 90.
        clearRect.set(w - getPaddingRight() - Math.min(w, h),
                getPaddingTop(), w - getPaddingRight(), Math.min(w, h) - getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes only a finger-down inside the box on a focused, non-empty field; setText then
        // triggers onTextChanged, which removes the delete icon.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isFocused() && checkClear(event.getX(), event.getY()) && !TextUtils.isEmpty(getText())) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void checkEdit(boolean isEdit) {
        if (!TextUtils.isEmpty(getText()) && isEdit) {
            mDrawableRight = getResources().getDrawable(R.mipmap.ic_delete_icon);
            mDrawableRight.setBounds(0, 0, DensityUtil.dip2px(getContext(), 16), DensityUtil.dip2px(getContext(), 16));
        } else {
            mDrawableRight = null;
        }
        this.setCompoundDrawables(mDrawableLeft, null, mDrawableRight, null);
    }

    private boolean checkClear(float x, float y) {
        return clearRect.contains((int) x, (int) y);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Passes true regardless of focus, so any non-empty text shows the delete icon until the
        // next focus loss, though a tap clears only while focused.
        checkEdit(true);
    }

}
