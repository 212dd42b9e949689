/*
 * Shows a two-line scrolling banner: setTextView inflates two gradient text views and builds one
 * animation task, setList supplies the strings, and startScroll posts that task to a Handler bound
 * to the thread that called setTextView. setTextView must run before startScroll, stopScroll or
 * getOldText, since they use the handler and views it creates.
 */
package vip.zgzb.www.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.view.GradientTextView;

public class ScrollBanner extends LinearLayout {
    private GradientTextView mBannerTV1;
    private GradientTextView mBannerTV2;
    private Handler handler;
    private Runnable runnable;
    private List<String> list;

    public ScrollBanner(Context context) {
        super(context);
    }

    public ScrollBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ScrollBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns true only while setTextView has not yet run, since mBannerTV1 is assigned there.
     */
    public boolean isVisiable() {
        return mBannerTV1 == null;
    }

    public void setTextView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_scroll_banner,null);
        mBannerTV1 = (GradientTextView) view.findViewById(R.id.tv_banner1);
        mBannerTV2 = (GradientTextView) view.findViewById(R.id.tv_banner2);
        handler = new Handler();
        // Runs once per startScroll call and does not repost itself; list must hold at least two
        // entries, as the first goes to the upper view and the second to the lower one.
        runnable = new Runnable() {
            @Override
            public void run() {
                mBannerTV1.setText(list.get(0));
                mBannerTV2.setText(list.get(1));
                // The upper view moves from 0 to -400 over 400 ms while the lower one rises from
                // 50 to 0 over 300 ms, so the lower view settles 100 ms before the upper one
                // finishes.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mBannerTV1,"translationY",0,-400);
                animator1.setDuration(400).start();
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mBannerTV2,"translationY",50,0);
                animator2.setDuration(300).start();
            }
        };
        addView(view);
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void startScroll() {
        handler.post(runnable);
    }

    public void stopScroll() {
        handler.removeCallbacks(runnable);
    }

    public String getOldText() {
        return mBannerTV2.getText().toString();
    }
}
