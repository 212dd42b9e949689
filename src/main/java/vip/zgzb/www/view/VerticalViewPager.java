package vip.zgzb.www.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager whose pages stack vertically: each page is moved into place by a transformer and the
 * touch coordinates are swapped, so an upward swipe turns to the next page. setScanScroll(false)
 * stops swiping; setCurrentItem still works.
 */
public class VerticalViewPager extends ViewPager {
    private boolean mScanScroll = true;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancels the horizontal slide and moves the page by the same fraction vertically.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    public void setScanScroll(boolean scanScroll) {
        mScanScroll = scanScroll;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mScanScroll) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScanScroll && super.onTouchEvent(swapXY(ev));
    }
}
