/*
 * Shows a success screen that counts down three seconds. When the count ends, or earlier if the
 * continue text is tapped, it posts a login success event and opens the home page. initViews
 * styles the toolbar and starts the timer, and each tick rewrites the countdown label. finishGo is
 * the shared exit path for both the timer's end and the click listener. The timer is kept in a
 * field so onDestroy can cancel it.
 */
package vip.zgzb.www.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.CountDownTimer;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.LocalUtil;

public class AddressSuccessActivity extends BaseActivity {


    @BindView(R.id.tv_go_on)
    TextView mTvGoOn;
    @BindView(R.id.tv_time_display)
    TextView mTvTimeDisplay;
    /**
     * Created in initViews and cancelled in onDestroy. onDestroy calls cancel without a null
     * check, so initViews must have run first.
     */
    private CountDownTimer mCountDownTimer;

    public static void gotoAddressSuccessActivity(Context context) {
        Intent intent = new Intent(context, AddressSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        //自己的titlebar bg color
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setTitleText(R.string.register_title);
        // Counts down 3000 ms in 1000 ms ticks.
        mCountDownTimer = new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the label update once the activity is finishing, so a tick during shutdown
                // does not touch the view.
                if (isFinishing()) {
                    return;
                }
                // Integer division drops the fraction, so 2400 ms left gives 2. The span below
                // colours characters 0 to 2. That covers the digit plus "s" only while the number
                // has one digit, which holds for every value up to 3000 / 1000 = 3.
                String value = millisUntilFinished / 1000 + "s后进入首页";
                SpannableStringBuilder style = new SpannableStringBuilder(value);
                //设置文字前景色
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTimeDisplay.setText(style);
            }

            @Override
            public void onFinish() {
                finishGo();

            }
        }.start();

    }

    /**
     * Posts the login success event with an empty string payload before navigating. It then asks
     * for the first home tab (index 0) with a refresh.
     */
    private void finishGo() {
        EventObj<String> eventObj = new EventObj<>(Event.LOGIN_SUCCESS, "");
        EventBusUtil.sendEvent(eventObj);
        GoHomeBean goHomeBean = new GoHomeBean();
        goHomeBean.tab = 0;
        goHomeBean.needRefresh = true;
        LocalUtil.goToHomePage(AddressSuccessActivity.this, goHomeBean);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        mTvGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishGo();
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_address_success_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed, so no later tick or finish callback
        // works on a destroyed activity.
        mCountDownTimer.cancel();
    }
}
