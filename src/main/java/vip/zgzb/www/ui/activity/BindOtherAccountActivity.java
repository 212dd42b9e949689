/*
 * Collects a merchant name, one of three account types, an account and a password, and submits
 * them through BindOtherMerPresent to bind another account. initViews creates the presenter and
 * wires the radio group, the bind button and three text watchers. Those watchers, otherIsInput and
 * onClick each decide whether the bind button is selected and clickable, all reading the shared
 * type field set by the radio group. A valid click stores the name and type and calls saveBond.
 * When the presenter reports onBindSuccess, the stored values are sent as a tracking event, the
 * success screen opens and this activity finishes.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.BindOtherMer;
import vip.zgzb.www.bean.BindOtherMerBean;
import vip.zgzb.www.business.BindOtherMerPresent;
import vip.zgzb.www.business.view.BindotherMerchantView;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.TCEventHelper;

public class BindOtherAccountActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener,BindotherMerchantView {
    @BindView(R.id.bind_btn)
    TextView bindBtn;
    @BindView(R.id.input_name)
    EditText nameET;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.inter_bt)
    RadioButton interBtn;
    @BindView(R.id.wechat_bt)
    RadioButton wechatBtn;
    @BindView(R.id.app_bt)
    RadioButton appBtn;
    @BindView(R.id.account_et)
    EditText accountET;
    @BindView(R.id.password_et)
    EditText passwordET;
    @BindView(R.id.pass_img)
    ToggleButton toggleButton;
    private BindOtherMerPresent bindOtherMerPresent;

    /**
     * mName and mType hold the last submitted bind so onBindSuccess can report it; they stay null
     * until onClick sends a request.
     */
    private String mName;
    private String mType;

    /**
     * Starts the screen with no extras; all input comes from the form.
     */
    public static void gotoBindOtherAccountActivity(Context context){
        Intent intent = new Intent(context,BindOtherAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_other_account;
    }

    @Override
    public void initViews() {
        setTitleText("绑定账号");

        radioGroup.setOnCheckedChangeListener(this);
        bindBtn.setOnClickListener(this);
        // The presenter is created and attached before any click can reach onClick, which calls
        // saveBond on it; results come back through this activity's BindotherMerchantView
        // callbacks.
        bindOtherMerPresent = new BindOtherMerPresent();
        bindOtherMerPresent.attachView(this);


        nameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button only when the name is longer than two characters, a type is
                // chosen and the trimmed account and password are non-empty. The name length is
                // untrimmed, so three spaces pass while "ab" keeps the button disabled.
                if(s.toString().length()>2&&type>0&&!TextUtils.isEmpty(accountET.getText().toString().trim())&&!TextUtils.isEmpty(passwordET.getText().toString().trim())){
                    bindBtn.setSelected(true);
                    bindBtn.setClickable(true);
                }
                else{
                    bindBtn.setSelected(false);
                    bindBtn.setClickable(false);
                }
            }
        });

        accountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Here both the account and the name must exceed two characters, while the
                // password only needs non-empty trimmed text.
                if(s.toString().length()>2&&nameET.getText().toString().length()>2&&type>0&&!TextUtils.isEmpty(passwordET.getText().toString().trim())){
                    bindBtn.setSelected(true);
                    bindBtn.setClickable(true);
                }
                else{
                    bindBtn.setSelected(false);
                    bindBtn.setClickable(false);
                }
            }
        });

        passwordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Here the password must exceed two characters and the name and account only need
                // non-empty trimmed text, so which rule applies depends on the field edited last.
                if(s.toString().length()>2&&!TextUtils.isEmpty(nameET.getText().toString().trim())&&type>0&&!TextUtils.isEmpty(accountET.getText().toString().trim())){
                    bindBtn.setSelected(true);
                    bindBtn.setClickable(true);
                }
                else{
                    bindBtn.setSelected(false);
                    bindBtn.setClickable(false);
                }
            }
        });
    }

    @Override
    public void initListeners() {
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With an empty or whitespace-only password, toggling changes nothing and the mask
                // stays as it was.
                if (!TextUtils.isEmpty(passwordET.getText().toString().trim())) {
                    //选择状态 显示明文--设置为可见的密码
                    if (isChecked) {
                        passwordET.setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
                    } else {
                        //默认状态显示密码--设置文本 为隐藏的密码
                        passwordET.setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                    }
                    // Puts the cursor at the trimmed length; for "abc " it lands at 3.
                    passwordET.setSelection(passwordET.getText().toString()
                            .trim().length());

                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Selected account type: 0 until a radio button is checked, then 1, 2 or 3. Every enable check
     * requires it above 0, and it is sent as BindOtherMer.type.
     */
    private long type = 0;

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Highlights the checked button's text, greys the other two, records its type and re-runs
        // the enable check.
        switch (checkedId) {
            case R.id.inter_bt:
                interBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                wechatBtn.setTextColor(getResources().getColor(R.color.color_dddddd));
                appBtn.setTextColor(getResources().getColor(R.color.color_dddddd));
                type = 1;
                otherIsInput();
                break;
            case R.id.wechat_bt:
                interBtn.setTextColor(getResources().getColor(R.color.color_dddddd));
                wechatBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                appBtn.setTextColor(getResources().getColor(R.color.color_dddddd));
                type = 2;
                otherIsInput();
                break;
            case R.id.app_bt:
                interBtn.setTextColor(getResources().getColor(R.color.color_dddddd));
                wechatBtn.setTextColor(getResources().getColor(R.color.color_dddddd));
                appBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                type = 3;
                otherIsInput();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_btn:
                // Re-checks the form at click time. The checks use trimmed text, but the untrimmed
                // text is what gets sent.
                if(!TextUtils.isEmpty(nameET.getText().toString().trim())&&type>0&&!TextUtils.isEmpty(accountET.getText().toString().trim())&&!TextUtils.isEmpty(passwordET.getText().toString().trim())) {
                    BindOtherMer bindOtherMer = new BindOtherMer();
                    // Every request made here uses id -1 and isBound 1.
                    bindOtherMer.id = -1;
                    bindOtherMer.name = nameET.getText().toString();
                    bindOtherMer.username = accountET.getText().toString();
                    bindOtherMer.password = passwordET.getText().toString();
                    bindOtherMer.type = type;
                    bindOtherMer.isBound = 1;

                    // Saved before saveBond so the success callback can report what was submitted;
                    // mType is the type as decimal text, e.g. "2".
                    this.mName = nameET.getText().toString();
                    this.mType = type+"";
                    bindOtherMerPresent.saveBond(this, bindOtherMer);
                }
                else{
                    // An incomplete form also disables the button, until a watcher or a radio
                    // change enables it again.
                    bindBtn.setSelected(false);
                    bindBtn.setClickable(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the bundlingOther_click event with the merchant name and type; if put throws
     * JSONException, the trace is printed and no event is sent.
     */
    private void tcClickBind(String mName,String merchant_type) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("merchant_name", mName);
            properties.put("merchant_type", merchant_type);
            TCEventHelper.onEvent(this, "bundlingOther_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegisterSuccess(BindOtherMerBean data) {

    }

    @Override
    public void onGetBindinfoSuccess(BindOtherMer data) {

    }

    @Override
    public void onBindSuccess(BindOtherMerBean data) {
        // Logs the returned name, reports the stored submission, opens the success screen with the
        // bind_account_ok text, then finishes so back does not return to the form.
        LogUtil.e("devuser",data.success_info.name);
        tcClickBind(mName,mType);
        BindAccountSuccessActivity.gotoBindAccountSuccessActivity(this,getResources().getString(R.string.bind_account_ok));
        finish();
    }

    /**
     * Presenter errors and loading states cause no UI change here, so the button keeps its current
     * state.
     */
    @Override
    public void onError(String msg, int code) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only ever enables the bind button, when all three trimmed fields are non-empty, and
     * otherwise leaves it unchanged. It does not apply the watchers' more-than-two-characters
     * rule.
     */
    private void otherIsInput(){
        if(!TextUtils.isEmpty(nameET.getText().toString().trim())&&!TextUtils.isEmpty(accountET.getText().toString().trim())&&!TextUtils.isEmpty(passwordET.getText().toString().trim())) {
            bindBtn.setSelected(true);
            bindBtn.setClickable(true);
        }

    }
}
