/*
 * Shows the phone number a code was sent to, collects the code in a row of boxes and logs the user
 * in with it. initViews reads the extras that gotoCodeIdentifyActivity wrote, creates and attaches
 * both presenters, and starts a countdown that keeps the resend button disabled. The resend button
 * asks SmsSendPresenter for a new SMS, and its onSuccess restarts the same countdown with the
 * returned period. Filling every box calls CodeIdentifyPresenter.doUserLogin, and its onSuccess
 * stores login data, posts events and routes by user status. The listeners call the presenters
 * created in initViews directly.
 */
package vip.zgzb.www.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Timer;
import java.util.TimerTask;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.bean.response.mine.SmsSendResp;
import vip.zgzb.www.bean.response.mine.UserRegisterResp;
import vip.zgzb.www.business.CodeIdentifyPresenter;
import vip.zgzb.www.business.SmsSendPresenter;
import vip.zgzb.www.business.view.ICodeIdentify;
import vip.zgzb.www.business.view.IsmsSend;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.AppKeyBoardMgr;
import vip.zgzb.www.utils.CountDownTimer;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.view.VerificationCodeInput;

/**
 * 验证码填写Activity
 */
public class CodeIdentifyActivity extends BaseActivity implements IsmsSend, ICodeIdentify {

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.vfc_code)
    VerificationCodeInput mCiCode;
    @BindView(R.id.stv_code_time_button)
    SuperTextView mStvCodeTimeButton;
    /**
     * One instance is created in initViews, reused for every resend and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    private String mPhoneNumber;
    private int mBoxLength;
    /**
     * Countdown length in seconds. It comes from the launch extra first and is replaced by each
     * resend response.
     */
    private int mPeriod;
    private String mType;

    private SmsSendPresenter mSmsSendPresenter;
    private CodeIdentifyPresenter mCodeIdentifyPresenter;//短信验证

    /**
     * 跳转验证码登录页面
     */
    public static void gotoCodeIdentifyActivity(Context context, String phone, int length, int period, String type) {
        // These keys must match the ones read in initViews. A mismatch silently yields null for
        // the strings and 0 for the ints.
        Intent intent = new Intent(context, CodeIdentifyActivity.class);
        intent.putExtra("extra_phone", phone);
        intent.putExtra("extra_code_length", length);
        intent.putExtra("extra_code_period", period);
        intent.putExtra("extra_code_type", type);

        context.startActivity(intent);
    }

    @Override
    public void initListeners() {
        mStvCodeTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed again in onSuccess(SmsSendResp) or onSmsFail.
                showProgressDialog();
                mSmsSendPresenter.doSmsCaptchaSend(CodeIdentifyActivity.this, mPhoneNumber, 2);
            }
        });

        mCiCode.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                //校验输入的验证码
                showProgressDialog();
                // content is the whole code from all the boxes. The dialog is closed by
                // onSuccess(UserRegisterResp) or onError.
                mCodeIdentifyPresenter.doUserLogin(CodeIdentifyActivity.this, mPhoneNumber, content);
            }
        });

        mCiCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every box is checked. The keyboard is shown for any of them that is still empty.
                for (int i = 0; i < mCiCode.getChildCount(); i++) {
                    EditText ed_last = (EditText) mCiCode.getChildAt(i);//获取每个ed对象
                    // The length is turned into text and compared with "0", which is the same as
                    // testing for an empty box. A box holding "7" gives "1" and is skipped.
                    String str_item = ed_last.getText().length() + "";
                    if (str_item.equals("0")) {//不为0说明ed_item已经输入数据
                        AppKeyBoardMgr.showKeybord(ed_last);
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        mSmsSendPresenter = new SmsSendPresenter(this);
        mSmsSendPresenter.attachView(this);

        mCodeIdentifyPresenter = new CodeIdentifyPresenter(this);
        mCodeIdentifyPresenter.attachView(this);

        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setTitleText(getString(R.string.identify_title));
        setSplitToorBarBelow(false);

        mPhoneNumber = getIntent().getStringExtra("extra_phone");
        // 0 is the fallback when the extra is absent. In that case setBox is skipped and the view
        // keeps its own box count.
        mBoxLength = getIntent().getIntExtra("extra_code_length", 0);
        // A missing extra gives 0 seconds, so the first countdown is built with 0 ms.
        mPeriod = getIntent().getIntExtra("extra_code_period", 0);
        mType = getIntent().getStringExtra("extra_code_type");

        if (!StringUtil.isEmpty(mPhoneNumber)) {
            mTvPhone.setText(mPhoneNumber);
        }

        if (mBoxLength != 0) {
            mCiCode.setBox(mBoxLength);
        }

        mCiCode.getFirstEditText();

        //开始倒计时
        mCountDownTimer = new CountDownTimer(mPeriod * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isFinishing()) return;
                mStvCodeTimeButton.setSolid(getResources().getColor(R.color.helper_color));
                mStvCodeTimeButton.setClickable(false);
                mStvCodeTimeButton.setText((millisUntilFinished / 1000) + getString(R.string.identify_code_wait));
            }

            @Override
            public void onFinish() {
                if (isFinishing()) return;
                mStvCodeTimeButton.setSolid(getResources().getColor(R.color.main_color));
                mStvCodeTimeButton.setClickable(true);
                mStvCodeTimeButton.setText(CodeIdentifyActivity.this.getString(R.string.identify_code_button));
            }
        }.start();

        //延时弹出键盘
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mCiCode.getFirstEditText().getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mCiCode.getFirstEditText(), 0);
                timer.cancel();
            }

        }, 500);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_code_ident_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(String errorMsg, int what) {
        // Clears the entered boxes so a fresh code can be typed, then shows the message and closes
        // the dialog.
        mCiCode.clearEditText();
        ToastUtil.showErrorToast(this, errorMsg);
        hideProgressDialog();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops later onTick/onFinish calls once the screen is destroyed. The isFinishing checks
        // cover calls that arrive while it is finishing.
        mCountDownTimer.cancel();
    }

    @Override
    public void onSuccess(SmsSendResp data) {
        hideProgressDialog();
        // The period arrives as a string and is converted to seconds. For example "60" gives 60000
        // ms on the same timer object, which is then restarted and disables the button again.
        mPeriod = StringUtil.stringToInt(data.period);
        mCountDownTimer.setMillisInFuture(mPeriod * 1000);
        mCountDownTimer.start();

        if (mType.equals("register") || mType.equals("login") || !mType.equals("verify_addr")) {

        }
    }

    @Override
    public void onSmsFail(String errorMsg, int what) {
        // Unlike onError, the boxes are kept. The countdown is not restarted, so the button stays
        // clickable for another try.
        ToastUtil.showErrorToast(this, errorMsg);
        hideProgressDialog();
    }

    @Override
    protected void leftBackClick() {
        // Hides the soft keyboard tied to the first code box before the normal back handling runs.
        AppKeyBoardMgr.hideKeybord(mCiCode.getFirstEditText());
        super.leftBackClick();
    }

    @Override
    public void onSuccess(UserRegisterResp data) {
        hideProgressDialog();

        if (data.userinfo != null) {
            // The uid is passed to TCEventHelper.mobLogin only when userinfo is present.
            TCEventHelper.mobLogin(this, data.userinfo.uid);
        }

        if (!StringUtil.isEmpty(data.is_bind + "")) {
            SPUtils.setIsBind(this, data.is_bind + "");
        }

        if (!StringUtil.isEmpty(data.user_status_type + "")) {

            // Both login events are posted before any navigation below, so subscribers learn of
            // the login whatever status follows.
            EventObj<String> eventObj = new EventObj<>(Event.LOGIN_SUCCESS, "");
            EventBusUtil.sendEvent(eventObj);

            EventObj<String> eventObj2 = new EventObj<>(Event.LOGIN_SUCCESS_INFORM_WEB, "");
            EventBusUtil.sendEvent(eventObj2);

            // The stored id is sent with doSendWXId only when SPUtils reports that flag as set.
            if (SPUtils.getIsWXLogin(this)) {
                int wxId = SPUtils.getWxId(CodeIdentifyActivity.this);
                mCodeIdentifyPresenter.doSendWXId(CodeIdentifyActivity.this, wxId);
            }

            if (data.cart != null) {
                // The cart total is both broadcast through CHANGE_SHOP_CART_NUMBER and saved
                // locally.
                EventObj<String> event3 = new EventObj(Event.CHANGE_SHOP_CART_NUMBER, data.cart.total);
                EventBusUtil.sendEvent(event3);
                SPUtils.saveCartNum(CodeIdentifyActivity.this, data.cart.total);
            }

            // Status 1 goes to the home page on tab 0 with a refresh, and 2 or 0 opens the
            // add-address screen. Any other value leaves this screen open with no navigation.
            if (data.user_status_type == 1) {//注册会员

                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 0;
                goHomeBean.needRefresh = true;

                LocalUtil.goToHomePage(this, goHomeBean);
            } else {
                if (data.user_status_type == 2 || data.user_status_type == 0) {

                    NavUtils.gotoAddAddressInfoActivity(this);
                }
            }
        }
    }

}
