/*
 * Builds a two-page merchant screen, with "my merchants" at index 0 and nearby merchants at index
 * 1, kept in step with a pair of radio buttons. Checking a button swaps the buttons' selected
 * state and text colours and moves the ViewPager. Swiping fires onPageSelected, which checks the
 * matching button and so runs the same radio listener again. initData builds the fragments and
 * adapter and creates a single-thread executor, which onStop shuts down.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.sensorsdata.analytics.android.runtime.RadioGroupOnCheckedChangeAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.ui.fragment.MineMerFragment;
import vip.zgzb.www.ui.fragment.MineNearbyMerFragment;
import vip.zgzb.www.utils.TCEventHelper;

public class MineMerchantListActivity extends BaseActivity {

    @BindView(R.id.mine_mer_toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_mer_btn)
    RadioButton myMerBtn;
    @BindView(R.id.nearbr_mer_btn)
    RadioButton nearbyBtn;
    @BindView(R.id.my_mer_list_tab)
    RadioGroup radioGroup;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Stored at list indices 0 and 1; both switch statements and the radio buttons depend on that
     * order.
     */
    private MineMerFragment mineMerFragment;
    private MineNearbyMerFragment mineNearbyMerFragment;

    private List<Fragment> fragmentList;

    private MyPageAdapter adapter;
    private String mFrom;

    /**
     * Created lazily in initData; onStop shuts it down and sets it back to null.
     */
    public ExecutorService executor;

    public static void gotoMineMerchantListActivity(Context context, String from) {
        Intent intent = new Intent(context, MineMerchantListActivity.class);
        // Stored under "merchant_from_bind", the key initViews reads back into mFrom.
        intent.putExtra("merchant_from_bind", from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_merchant_list;
    }

    @Override
    public void initViews() {
        //重设ToolBar样式
        getToolbar().setVisibility(View.GONE);
        // Starts on "my merchants" with white text, matching page 0 set in initData.
        myMerBtn.setSelected(true);

        mFrom = getIntent().getStringExtra("merchant_from_bind");
        myMerBtn.setTextColor(getResources().getColor(R.color.white));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Colours are swapped by hand for both buttons: the active one gets white text,
                // the other color_ccac6f.
                switch (checkedId) {
                    case R.id.my_mer_btn:
                        myMerBtn.setSelected(true);
                        myMerBtn.setTextColor(getResources().getColor(R.color.white));
                        nearbyBtn.setSelected(false);
                        nearbyBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.nearbr_mer_btn:
                        // The nearby analytics event fires whenever this button becomes checked,
                        // including after a swipe, because onPageSelected calls radioGroup.check.
                        tcClickNearBy();
                        myMerBtn.setSelected(false);
                        myMerBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                        nearbyBtn.setSelected(true);
                        nearbyBtn.setTextColor(getResources().getColor(R.color.white));
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        LogUtil.e("appdev", "滑动到第一页");
                        // Checking a different button runs onCheckedChanged, which repeats this
                        // styling and calls setCurrentItem on the page already shown. Checking the
                        // button that is already checked is a no-op in RadioGroup, so tapping a
                        // button does not loop back here.
                        radioGroup.check(R.id.my_mer_btn);
                        myMerBtn.setSelected(true);
                        myMerBtn.setTextColor(getResources().getColor(R.color.white));
                        nearbyBtn.setSelected(false);
                        nearbyBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                        viewPager.setCurrentItem(0);
                        break;
                    case 1:
                        LogUtil.e("appdev", "滑动到第二页");
                        radioGroup.check(R.id.nearbr_mer_btn);
                        myMerBtn.setSelected(false);
                        myMerBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                        nearbyBtn.setSelected(true);
                        nearbyBtn.setTextColor(getResources().getColor(R.color.white));
                        viewPager.setCurrentItem(1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void tcClickNearBy() {
        JSONObject jsonObject = new JSONObject();
        // Sends the event with an empty JSON object as its properties.
        TCEventHelper.onEvent(this, "myMcht_click_nearbyMcht", jsonObject);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Reuses an executor that is still live; otherwise makes a new single-thread one.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        fragmentList = new ArrayList<>();
        mineMerFragment = new MineMerFragment();
        mineNearbyMerFragment = new MineNearbyMerFragment();

        fragmentList.add(mineMerFragment);
        fragmentList.add(mineNearbyMerFragment);

        // The adapter holds this same list, so the fragments created here are the ones the pager
        // shows.
        adapter = new MyPageAdapter(getSupportFragmentManager(), fragmentList, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // shutdown stops new tasks from being accepted but lets queued ones finish. Nulling the
        // field lets initData's null check build a fresh executor.
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * Pages over a fixed, prebuilt fragment list instead of creating fragments on demand.
     */
    public static class MyPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;
        private Context context;

        public MyPageAdapter(FragmentManager fm, List<Fragment> list, Context context) {
            super(fm);
            this.list = list;
            this.context = context;
            fm.beginTransaction().commitAllowingStateLoss();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing instance, so each position always maps to the same fragment
            // object.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            // Item ids equal positions, which FragmentPagerAdapter uses to tag and find its
            // fragments.
            return position;
        }
    }
}
