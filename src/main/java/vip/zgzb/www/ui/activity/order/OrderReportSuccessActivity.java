/*
 * Runs the confirmation screen shown after an order report. Butter Knife binds its six view fields
 * from the ac_order_report_success layout. Both exits lead home: the go-home button calls
 * LocalUtil.goToHomePage with a request for tab 0 and needRefresh, and the back arrow first posts
 * a REFRESH_HOME_PAGE event on the event bus and then runs the base back handling.
 */
package vip.zgzb.www.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.view.SuperTextView;

public class OrderReportSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_statue_pic)
    ImageView mIvStatuePic;
    @BindView(R.id.tv_title_statue)
    TextView mTvTitleStatue;
    @BindView(R.id.tv_top_tip)
    TextView mTvTopTip;
    @BindView(R.id.stv_see_order_detail)
    SuperTextView mStvSeeOrderDetail;
    @BindView(R.id.stv_go_home)
    SuperTextView mStvGoHome;
    @BindView(R.id.ll_report_success_order)
    LinearLayout mLlReportSuccessOrder;

    @Override
    public void initViews() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initListeners() {
        mStvSeeOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mStvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeBean goHomeBean = new GoHomeBean();
                // Tab 0 and needRefresh = true are the values LocalUtil.goToHomePage receives for
                // this navigation.
                goHomeBean.tab = 0;
                goHomeBean.needRefresh = true;
                LocalUtil.goToHomePage(OrderReportSuccessActivity.this, goHomeBean);
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen in to the event-bus registration that BaseActivity
        // checks through this hook.
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_order_report_success;
    }

    @Override
    protected void leftBackClick() {
        // The refresh event is posted before super.leftBackClick(), so it goes out while this
        // activity is still running; only the event type matters here, hence the null payload.
        EventObj eventObj = new EventObj(Event.REFRESH_HOME_PAGE, null);
        EventBusUtil.sendEvent(eventObj);
        super.leftBackClick();
    }
}
