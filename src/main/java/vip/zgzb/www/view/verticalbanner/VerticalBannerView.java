/*
 * Rolls adapter items upward through two views that take turns. setAdapter asks the adapter for
 * both views, stacks them and binds item 0 to the visible one. start posts a repeating task that
 * calls roll, and stop or detaching removes it. roll binds the next item into the hidden view,
 * animates both views and swaps the two references. setAdapter has to come first, because start
 * does nothing without an adapter holding at least two items.
 */
package vip.zgzb.www.view.verticalbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one adapter item at a time; after start() the next item rolls up from below every few
 * seconds, wrapping round to the first after the last. stop() halts it. With fewer than two items
 * nothing rolls.
 */
public class VerticalBannerView extends FrameLayout {
    private static final long GAP = 4000;
    private static final long DURATION = 500;
    private BaseBannerAdapter mAdapter;
    private View mCurrentView;
    private View mNextView;
    /**
     * Index of the item bound to mCurrentView.
     */
    private int mPosition;
    /**
     * Guards start against posting a second copy of the task.
     */
    private boolean mRunning;

    private final Runnable mRollTask = new Runnable() {
        @Override
        public void run() {
            roll();
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        // Stops first so that a pending roll never runs against the views about to be removed.
        stop();
        mAdapter = adapter;
        removeAllViews();
        mPosition = 0;
        mCurrentView = adapter.getView(this);
        mNextView = adapter.getView(this);
        addView(mNextView);
        // Added last, so the current view draws above the hidden one.
        addView(mCurrentView);
        mNextView.setVisibility(INVISIBLE);
        // An empty adapter leaves both views unbound and the banner blank.
        if (adapter.getCount() > 0) {
            adapter.setItem(mCurrentView, adapter.getItem(0));
        }
    }

    public void start() {
        if (!mRunning && mAdapter != null && mAdapter.getCount() > 1) {
            mRunning = true;
            postDelayed(mRollTask, GAP);
        }
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mRollTask);
    }

    @SuppressWarnings("unchecked")
    private void roll() {
        // For example, with 3 items, position 2 wraps to 0.
        mPosition = (mPosition + 1) % mAdapter.getCount();
        mAdapter.setItem(mNextView, mAdapter.getItem(mPosition));
        final View out = mCurrentView;
        final View in = mNextView;
        in.setVisibility(VISIBLE);
        // The incoming view starts one full height below and slides to 0 while the outgoing view
        // slides one height up.
        in.setTranslationY(getHeight());
        in.animate().translationY(0).setDuration(DURATION).start();
        // Resetting the outgoing view after its animation makes it ready for reuse as the next
        // incoming view.
        out.animate().translationY(-getHeight()).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                out.setVisibility(INVISIBLE);
                out.setTranslationY(0);
            }
        }).start();
        // The references swap at once, not when the animation ends. Since GAP (4000ms) is far
        // longer than DURATION (500ms), each roll finishes before the next one starts.
        mCurrentView = in;
        mNextView = out;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the repeating task would keep reposting after the view leaves the window.
        // start has to be called again after the view is reattached.
        stop();
    }
}
