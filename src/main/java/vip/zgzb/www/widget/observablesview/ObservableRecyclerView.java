/*
 * Tracks touch state from the intercept and touch hooks and reports it, along with scroll changes,
 * to one ObservableScrollViewCallbacks. A down marks the next scroll report as first and records
 * the scroll offset. An up or cancel compares the offset with that record to give UP, DOWN or
 * STOP. Nothing is tracked or reported while no callbacks are set.
 */
package vip.zgzb.www.widget.observablesview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 把纵向滚动位置、按下和抬起事件报给 ObservableScrollViewCallbacks 的 RecyclerView。
 * scrollY 取 computeVerticalScrollOffset。
 */
public class ObservableRecyclerView extends RecyclerView {
    private ObservableScrollViewCallbacks mCallbacks;
    private int mPrevScrollY;
    private int mDownScrollY;
    private boolean mDragging;
    private boolean mFirstScroll;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        mCallbacks = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mCallbacks != null) {
            int scrollY = computeVerticalScrollOffset();
            // Only real changes are reported, and only the first one after a down carries
            // firstScroll true.
            if (scrollY != mPrevScrollY) {
                mCallbacks.onScrollChanged(scrollY, mFirstScroll, mDragging);
                mFirstScroll = false;
                mPrevScrollY = scrollY;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The down is caught in onInterceptTouchEvent, which runs even when a child goes on to
        // take the touch.
        if (mCallbacks != null && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mFirstScroll = true;
            mDragging = true;
            mDownScrollY = computeVerticalScrollOffset();
            mCallbacks.onDownMotionEvent();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mCallbacks != null) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mDragging = false;
                int scrollY = computeVerticalScrollOffset();
                // A down at offset 300 and an up at 450 give UP; equal offsets give STOP.
                mCallbacks.onUpOrCancelMotionEvent(scrollY > mDownScrollY ? ScrollState.UP
                        : scrollY < mDownScrollY ? ScrollState.DOWN : ScrollState.STOP);
            }
        }
        return super.onTouchEvent(e);
    }
}
