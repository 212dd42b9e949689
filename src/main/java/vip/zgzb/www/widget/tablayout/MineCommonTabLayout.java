package vip.zgzb.www.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import vip.zgzb.www.utils.DensityUtil;

/**
 * The order list's status tabs: title-only tabs with a count badge beside each title and a main
 * colour line under the current tab's title.
 */
public class MineCommonTabLayout extends CommonTabLayout {
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MineCommonTabLayout(Context context) {
        this(context, null);
    }

    public MineCommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIndicatorPaint.setColor(mSelectedColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getCurrentTab() >= getChildCount()) {
            return;
        }
        TabView tab = getTab(getCurrentTab());
        int titleWidth = tab.title.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - titleWidth) / 2f;
        canvas.drawRect(left, getHeight() - DensityUtil.dip2px(getContext(), 2), left + titleWidth, getHeight(), mIndicatorPaint);
    }
}
