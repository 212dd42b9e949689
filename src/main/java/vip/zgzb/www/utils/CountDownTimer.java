/*
 * Counts down against the elapsed-realtime clock. start fixes a stop time and posts a tick
 * runnable to a main-thread handler. The runnable reports the remaining time and reposts itself
 * until the time runs out, then reports finish. cancel sets a flag and removes pending ticks;
 * start clears both, so the same timer can be restarted.
 */
package vip.zgzb.www.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时：每隔 countDownInterval 回调一次 onTick，到时回调 onFinish，都在主线程。
 * 总时长可在下次 start 之前用 setMillisInFuture 改写。
 */
public abstract class CountDownTimer {
    private long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            // Remaining time is recomputed from the clock on each tick, so late ticks do not add
            // up. With 10000 ms and a 1000 ms interval, the first tick reports about 10000; a tick
            // at 9500 ms elapsed reports 500 and then waits 500.
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
            } else {
                onTick(millisLeft);
                // 最后一次间隔不超过剩余时间
                long delay = millisLeft < mCountdownInterval ? millisLeft : mCountdownInterval;
                mHandler.postDelayed(this, delay);
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public void setMillisInFuture(long millisInFuture) {
        mMillisInFuture = millisInFuture;
    }

    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }

    public synchronized final CountDownTimer start() {
        mHandler.removeCallbacks(mTick);
        mCancelled = false;
        // A zero or negative length calls onFinish at once, inside start on the caller's thread,
        // with no tick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.post(mTick);
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
