/*
 * Phone-number login screen that can also open in a bind mode, which hides the WeChat entry and
 * swaps the title. A text watcher enables the next button only while the field holds exactly 11
 * characters. Tapping it validates the number and asks SmsSendPresenter for an SMS code, whose
 * result returns through onSuccess or onSmsFail. On success the screen stores a WeChat-login flag,
 * chosen by comparing the current title, and opens the code-entry screen. The register screen can
 * hand back a phone number through onActivityResult, and a LOGIN_SUCCESS event bus message closes
 * this screen.
 */
package vip.zgzb.www.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.response.mine.SmsSendResp;
import vip.zgzb.www.business.SmsSendPresenter;
import vip.zgzb.www.business.view.IsmsSend;
import vip.zgzb.www.business.view.WXLoginPresenter;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.PhoneUtil;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.ValidateUtil;
import vip.zgzb.www.view.ClearEditText;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.wxapi.WeichatPayTask;

/**
 * Function：登录界面
 */
public class LoginActivity extends BaseActivity implements IsmsSend {

    /**
     * Created and attached in initViews; its outcome comes back through this activity's onSuccess,
     * onSmsFail, showLoading and hideLoading.
     */
    private SmsSendPresenter mSmsSendPresenter;

    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.stv_next)
    SuperTextView mStvNext;
    @BindView(R.id.tv_to_register)
    TextView mTvToRegister;
    @BindView(R.id.ll_wx)
    LinearLayout mLlWX;
    @BindView(R.id.iv_wx_login)
    ImageView mWXLogin;

    /**
     * Passed to the register screen and matched in onActivityResult so only that screen's result
     * fills the phone field.
     */
    private final int REQ_CODE = 101;

    private WXLoginPresenter mWXLoginPresenter;
    private WeichatPayTask mWeichatPayTask;
    /**
     * Read from the "is_wx_login" extra in initViews; true switches the screen into bind mode.
     */
    private boolean isBindWX;

    /**
     * 跳转登录界面
     * @param context
     */
    public static void gotoLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转绑定界面
     * @param context
     * @param isBind
     */
    public static void gotoLoginActivity(Context context,boolean isBind) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The key must match the one read in initViews; the one-argument overload omits it, so the
        // default false leaves bind mode off.
        intent.putExtra("is_wx_login",isBind);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_login_layout;
    }

    @Override
    public void initViews() {
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));//默认白色背景
        setTitleText(R.string.login_title);
        setSplitToorBarBelow(false);

        mSmsSendPresenter = new SmsSendPresenter(this);
        mSmsSendPresenter.attachView(this);

        // Supplies the API object that the WeChat login click uses to send its authorization
        // request.
        mWeichatPayTask = new WeichatPayTask(this);

        isBindWX = getIntent().getBooleanExtra("is_wx_login",false);

        // The button starts disabled and stays so until the watcher below sees a full-length
        // number.
        setNotClickState();
        // Bind mode overwrites the title with bind_id, and onSuccess later compares the title to
        // decide which WeChat-login flag to save.
        if (isBindWX){
            setTitleText(R.string.bind_id);
            mLlWX.setVisibility(View.GONE);
            mWXLogin.setVisibility(View.GONE);
        }

        //输入内容监听
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here, e.g. 10 characters disables and 11 enables; the
                // number's format is checked on click by ValidateUtil.
                if (s.length() == 11) {
                    setCanClickState();
                } else {
                    setNotClickState();
                }
            }
        });
    }

    /**
     * 设置不可点击背景
     */
    private void setNotClickState() {
        mStvNext.setSolid(getResources().getColor(R.color.helper_color));
        mStvNext.setClickable(false);
    }

    /**
     * 设置可点击背景
     */
    private void setCanClickState() {
        mStvNext.setSolid(getResources().getColor(R.color.main_color));
        mStvNext.setClickable(true);
    }

    @Override
    public void initListeners() {
        //下一步点击
        mStvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps do not start several SMS requests; onSmsFail
                // re-enables it, and onSuccess does so after a 500 ms delay.
                mStvNext.setClickable(false);
                String phoneNum = mEtPhone.getText().toString();
                if (ValidateUtil.validatePhoneNumber(LoginActivity.this, phoneNum)) {
                    mSmsSendPresenter.doSmsCaptchaSend(LoginActivity.this, phoneNum, 2);
                }
            }
        });

        //跳转注册界面
        mTvToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.gotoRegisterActivity(LoginActivity.this,REQ_CODE);
            }
        });

        //微信登陆
        mWXLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "vip_hqq_hqq";
                mWeichatPayTask.getApi().sendReq(req);
                // The screen closes right after the request is sent, so it does not wait here for
                // the authorization result.
                finish();
            }
        });
    }

    @Override
    public void initData() {


    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQ_CODE:
                if (RESULT_OK == resultCode){
                    // The register screen returns the number under "extra_phone"; setText fires
                    // the text watcher, so an 11-character number enables the button.
                    String phone = data.getStringExtra("extra_phone");
                    mEtPhone.setText(phone);
                }
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class deliver events to receiveMainEvent.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void receiveMainEvent(EventObj event) {
        switch (event.getEvent()) {
            case LOGIN_SUCCESS:
                // Any other event is ignored; this one closes the login screen.
                finish();
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int resId) {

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
    public void onSuccess(SmsSendResp data) {
        String phone = mEtPhone.getText().toString();
        // Both response strings are converted to int and forwarded to the code screen, with period
        // passed as the edit type.
        int length = StringUtil.stringToInt(data.length);
        int editType = StringUtil.stringToInt(data.period);
        tcStoreEvent();
        // Only a title equal to the literal "登录" stores false; any other title, such as the
        // bind_id title set in bind mode, stores true.
        if (getTitleText().equals("登录")){
            SPUtils.saveIsWXLogin(this,false);
        }else {
            SPUtils.saveIsWXLogin(this,true);
        }
        NavUtils.gotoCodeIdentifyActivity(this,phone,length,editType,"login");
        // The button is re-enabled only after 500 ms, while the code screen is opening, so a quick
        // second tap does not send another request.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStvNext.setClickable(true);
            }
        },500);
    }

    /**
     * TC手机号提交灌数
     */
    private void tcStoreEvent() {
        // If building the JSON fails, the exception is only printed and no tracking event is sent.
        try {
            JSONObject params = new JSONObject();
            // The device IMEI from PhoneUtil is sent under the "filter" key.
            params.put("filter",PhoneUtil.getDeviceIMEI(this));
            TCEventHelper.onEvent(this,"fillin_phone",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSmsFail(String errMsg, int resId) {
        // Re-enabled so the user can retry after the error toast.
        mStvNext.setClickable(true);
        ToastUtil.showErrorToast(this, errMsg);
    }
}
