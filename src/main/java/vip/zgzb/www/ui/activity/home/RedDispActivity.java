/*
 * Shows red-packet items passed in as a serializable extra, one inflated row per item, with a
 * close button that finishes the screen. gotoRedDispActivity stores the RedPacketData under
 * extra_data. initViews reads it back and, when present, containData sizes the scroll area and
 * appends the rows to mLlContain. A missing extra or a null or empty list adds no rows.
 */
package vip.zgzb.www.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.home.RedPacketData;
import vip.zgzb.www.bean.response.order.RedPacketItemBean;
import vip.zgzb.www.ui.base.BaseActivity;

public class RedDispActivity extends BaseActivity {
    @BindView(R.id.ll_contain)
    LinearLayout      mLlContain;
    @BindView(R.id.iv_close)
    ImageView         mIvClose;
    @BindView(R.id.scrollView)
    ScrollView        mScrollView;
    private RedPacketData mRedPacketData;

    /**
     * RedPacketData travels as a Serializable extra; initViews reads it back with the same key and
     * casts it.
     */
    public static void gotoRedDispActivity(Context context, RedPacketData data) {
        Intent intent = new Intent(context, RedDispActivity.class);
        intent.putExtra("extra_data", data);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        mRedPacketData = (RedPacketData) getIntent().getSerializableExtra("extra_data");
        if (mRedPacketData != null) {
            containData();
        }
    }

    private void dataIn() {
        List<RedPacketItemBean> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            RedPacketItemBean redPacketItemBean = new RedPacketItemBean();
            redPacketItemBean.end_time_text = "有效期为2018.9." + 1 + "0";
            redPacketItemBean.amount = "10" + i;
            redPacketItemBean.desc = "满100可用";
            list.add(redPacketItemBean);
        }
        mRedPacketData = new RedPacketData();
        mRedPacketData.list = list;
    }

    private void containData() {
        // One item fixes the scroll view at 100dp and two items at 180dp; three or more keep the
        // layout's height. For example, at density 2.0 one item gives 200 px and two give 360 px.
        if (mRedPacketData.list != null && mRedPacketData.list.size() > 0) {
            if (mRedPacketData.list.size() == 1) {
                ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                float density = dm.density;
                layoutParams.height = (int) (density * 100);
                mScrollView.setLayoutParams(layoutParams);
            }

            if (mRedPacketData.list.size() == 2) {
                ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                float density = dm.density;
                layoutParams.height = (int) (density * 180);
                mScrollView.setLayoutParams(layoutParams);
            }

            for (int i = 0; i < mRedPacketData.list.size(); i++) {
                // With a null parent, the row's XML root layout parameters are not applied;
                // addView then gives it the container's default parameters.
                View view = LayoutInflater.from(this).inflate(R.layout.item_red_disp_layout, null, false);
                TextView tv_price = view.findViewById(R.id.tv_price);
                TextView tv_price_tip = view.findViewById(R.id.tv_price_tip);
                TextView tv_desc = view.findViewById(R.id.tv_desc);

                RedPacketItemBean redPacketItemBean = mRedPacketData.list.get(i);
                tv_price.setText(redPacketItemBean.amount);
                tv_price_tip.setText(redPacketItemBean.desc);
                tv_desc.setText(redPacketItemBean.end_time_text);

                //动态添加
                mLlContain.addView(view);
            }
        }
    }

    @Override
    public void initListeners() {
        // Closing only finishes the activity and sets no result.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_red_disp_layout;
    }
}
