/*
 * Pages a list of ShowCaseBean images through an inner adapter that reads mBanners live.
 * setBannerList refills the list, notifies the adapter, jumps to page 0 and syncs the indicator.
 * The page listener pushes each selection to the indicator. The auto-scroll runnable on mHandler
 * advances one page and reposts itself, and dispatchTouchEvent pauses it while a finger is down.
 * setCircleIndicator and setBannerList each sync the indicator's count, so either may be called
 * first.
 */
package vip.zgzb.www.view.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.bean.response.home.ShowCaseBean;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.ToastUtil;

/**
 * The home page's image banner: one page per carousel item, turning every few seconds after
 * startAutoScroll (and back to the first after the last), with the dots of a CirclePageIndicator
 * following. A tap opens the item's link, unless the user is logged out (login opens) or is known
 * to have no merchant (merchant count "0": binding opens).
 */
public class ImgPagerView extends ViewPager {
    /**
     * Milliseconds between automatic page turns.
     */
    private static final long INTERVAL = 3000;
    private final List<ShowCaseBean> mBanners = new ArrayList<>();
    /**
     * Created on the constructing thread's looper, so the scroll task runs on that thread.
     */
    private final Handler mHandler = new Handler();
    private CirclePageIndicator mIndicator;
    private boolean mIsLogin;
    /**
     * Only the exact string "0" diverts a tap to the binding screen; "" or any other value lets
     * the link open.
     */
    private String mMchtNum = "";
    /**
     * Set only by start and stop, so touches restart the timer only while auto-scroll is on.
     */
    private boolean mAutoScroll;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // Wraps through the modulo. For example, with 3 banners on page 2, (2 + 1) % 3 = 0
            // returns to the first page. With 0 or 1 banners nothing moves, but the task still
            // reposts.
            if (mBanners.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % mBanners.size());
            }
            // Reposting keeps one start call turning pages until stopAutoScroll removes the task.
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public ImgPagerView(Context context) {
        this(context, null);
    }

    public ImgPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new BannerAdapter());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.setCurrentItem(position);
                }
            }
        });
    }

    public void setCircleIndicator(CirclePageIndicator indicator) {
        mIndicator = indicator;
        indicator.setCount(mBanners.size());
        indicator.setCurrentItem(getCurrentItem());
    }

    /**
     * Replaces the pages; a null list leaves none. mchtNum is the user's merchant count, "" while
     * unknown.
     */
    public void setBannerList(List<ShowCaseBean> banners, boolean isLogin, String mchtNum) {
        mBanners.clear();
        if (banners != null) {
            mBanners.addAll(banners);
        }
        mIsLogin = isLogin;
        mMchtNum = mchtNum;
        getAdapter().notifyDataSetChanged();
        // Jumps to the first page without animation, since the old current index may not exist in
        // the new list.
        setCurrentItem(0, false);
        if (mIndicator != null) {
            mIndicator.setCount(mBanners.size());
            mIndicator.setCurrentItem(0);
        }
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        // Removing first keeps repeated start calls from stacking several tasks that would turn
        // pages faster than INTERVAL.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, INTERVAL);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The banner holds still under the finger and resumes its interval once released.
        if (mAutoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mScrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mScrollTask);
                mHandler.postDelayed(mScrollTask, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onBannerClick(int position) {
        if (!mIsLogin) {
            NavUtils.gotoLoginActivity(getContext());
        } else if ("0".equals(mMchtNum)) {
            ToastUtil.showToastCenter(GonaApplication.getContext(), "您目前还没有供应商\n快去添加吧");
            NavUtils.gotoBindMerchantAccountActivity(getContext());
        } else {
            NavUtils.depatchAllJump(getContext(), mBanners.get(position), position);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mBanners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so no page
            // keeps an old image or an old captured position.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(mBanners.get(position).getImg_url(), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at creation stays valid because the pages are rebuilt
                    // whenever the list changes.
                    onBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
