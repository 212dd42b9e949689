/*
 * Registration screen that takes a phone number, asks the SMS presenter to send a captcha, and
 * routes the result. The Next button is enabled only while the field holds exactly 11 characters.
 * A tap disables it, validates the number and calls the presenter, which reports back through
 * showLoading/hideLoading, onSuccess, onSmsFail or onError. Success opens the code entry screen
 * with the captcha length and period from the response. Failure code 7003 shows a dialog that can
 * hand the number back to the caller as the activity result.
 */
package vip.zgzb.www.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.mine.SmsSendResp;
import vip.zgzb.www.business.SmsSendPresenter;
import vip.zgzb.www.business.view.IsmsSend;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.ValidateUtil;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.view.ClearEditText;
import vip.zgzb.www.view.SuperTextView;

public class RegisterActivity extends BaseActivity implements IsmsSend {
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.stv_next)
    SuperTextView mStvNext;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    private SmsSendPresenter mSmsSendPresenter;
    /**
     * Kept in a field so the negative button of the 7003 dialog can check and dismiss it.
     */
    private AlertDialog mSystemDialog;

    public static void gotoRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only this variant lets the caller receive the RESULT_OK and extra_phone that the positive
     * button of the 7003 dialog in onSmsFail sets.
     */
    public static void gotoRegisterActivity(Activity context, int reqCode) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    public void initViews() {
        // The presenter gets this activity both as context and as its view, so its results come
        // back through the IsmsSend methods below.
        mSmsSendPresenter = new SmsSendPresenter(this);
        mSmsSendPresenter.attachView(this);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setSplitToorBarBelow(false);
        setTitleText(R.string.register_title);
        initAgree();
        initButton();
    }

    private void initButton() {
        // Starts disabled until the watcher below sees a number of full length.
        setNotClickState();
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the length is checked here: 11 characters enables the button, while 10 or
                // 12 disables it again; the format check happens on tap through ValidateUtil.
                if (editable.length() == 11)
                    setCanClickState();
                else
                    setNotClickState();

            }
        });
    }


    /**
     * Grays the button with the helper color and stops taps; setCanClickState is the counterpart
     * with the main color.
     */
    private void setNotClickState() {
        mStvNext.setSolid(getResources().getColor(R.color.helper_color));
        mStvNext.setClickable(false);
    }

    private void setCanClickState() {
        mStvNext.setSolid(getResources().getColor(R.color.main_color));
        mStvNext.setClickable(true);
    }

    private void initAgree() {
        // The plain prefix goes in first so that only the hint text appended below carries the
        // clickable span.
        mTvAgree.append(getString(R.string.register_bottom_before));

        String str = getString(R.string.register_agree_hint);
        SpannableString sp = new SpannableString(str);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                NavUtils.gotoWebViewActivity(RegisterActivity.this, getString(R.string.register_protocol_title)
                        , SPUtils.getAgreementUrl(RegisterActivity.this));
            }
        };
        // The span covers the whole hint, from 0 to its length; EXCLUSIVE_EXCLUSIVE keeps text
        // added at either edge out of the link.
        sp.setSpan(clickSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Hides the background highlight a TextView draws by default while a link is pressed.
        mTvAgree.setHighlightColor(Color.TRANSPARENT);
        mTvAgree.append(sp);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, so the
        // agreement page would never open.
        mTvAgree.setMovementMethod(LinkMovementMethod.getInstance());

    }


    @Override
    public void initListeners() {

        mStvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before validating so repeated taps cannot send several requests;
                // onError, onSmsFail and onSuccess each turn it back on.
                mStvNext.setClickable(false);
                String phone = mEtPhone.getText().toString();
                if (ValidateUtil.validatePhoneNumber(RegisterActivity.this, phone)) {
                    // Asks the presenter to send the captcha SMS for this number; the outcome
                    // arrives in onSuccess, onSmsFail or onError.
                    mSmsSendPresenter.doSmsCaptchaSend(RegisterActivity.this, phone, 1);
                }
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
    protected int getLayoutId() {
        return R.layout.ac_register_layout;
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        mStvNext.setClickable(true);
        ToastUtil.showErrorToast(this, errorMsg);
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
        String mobile = mEtPhone.getText().toString();
        // The response carries the captcha length and validity period as strings; both are
        // converted with StringUtil.stringToInt before being passed on with the tag register.
        int captChaLength = StringUtil.stringToInt(data.length);
        int period = StringUtil.stringToInt(data.period);
        NavUtils.gotoCodeIdentifyActivity(RegisterActivity.this, mobile, captChaLength, period, "register");
        // Re-enabling waits 500 ms, so the button stays inert while the code screen opens instead
        // of accepting a second tap at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStvNext.setClickable(true);
            }
        }, 500);
    }

    @Override
    public void onSmsFail(String errMsg, int code) {
        mStvNext.setClickable(true);
        // Code 7003 gets a two-button dialog; any other failure code only shows its message as a
        // toast.
        if (code == 7003) {
            mSystemDialog = DialogUtils.getSystemDialogTitle(RegisterActivity.this
                    , getString(R.string.register_alread_tip_title)
                    , getString(R.string.register_alread_tip_message)
                    , "去登录"
                    , "取消"
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent();
                            String phone = mEtPhone.getText().toString();
                            intent.putExtra("extra_phone", phone);
                            // Returns the typed number under extra_phone with RESULT_OK and
                            // closes, so a caller that used the request-code variant can act on
                            // it.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (mSystemDialog.isShowing()) {
                                mStvNext.setClickable(true);
                                mSystemDialog.dismiss();
                            }
                        }
                    });
            mSystemDialog.show();
        } else {
            ToastUtil.showErrorToast(this, errMsg);
        }
    }
}
