/*
 * Lets the user enter an account and password for a merchant handed in as JSON, then submits a
 * binding or a registration through BindOtherMerPresent. initViews creates the presenter and
 * attaches this activity as its view. initData parses the intent extra into the merchant, which
 * the click handler and the success callbacks read later. Two text watchers decide whether the
 * bind button is enabled. The presenter reports back through the BindotherMerchantView callbacks;
 * on success the screen opens BindAccountSuccessActivity with a string that picks that page's
 * wording, and then finishes.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import org.json.JSONException;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.BindOtherMer;
import vip.zgzb.www.bean.BindOtherMerBean;
import vip.zgzb.www.bean.response.mine.BindList;
import vip.zgzb.www.business.BindOtherMerPresent;
import vip.zgzb.www.business.view.BindotherMerchantView;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.widget.ShapeImageView;

//绑定其他商家，填写“账号信息”
public class BindAccountActivity extends BaseActivity implements View.OnClickListener, BindotherMerchantView {

    private static String text;

    @BindView(R.id.mer_img)
    ShapeImageView img;
    @BindView(R.id.mer_name)
    TextView name;
    @BindView(R.id.register)
    TextView register;
    //输入账号
    @BindView(R.id.input_account)
    EditText inputAccountET;
    //输入密码
    @BindView(R.id.account_password)
    EditText passwordET;
    //是否显示密码
    @BindView(R.id.pass_img)
    ToggleButton toggleButton;
    //绑定
    @BindView(R.id.bind_btn)
    TextView bindTV;

    /**
     * Sends the bind and register requests; results return through the view callbacks below.
     */
    private BindOtherMerPresent bindOtherMerPresent;

    //绑定时保存用户敲入的用户名称
    private String mUserName;

    /**
     * Parsed from the starting intent in initData; the click handler reads its ids and name, and
     * both success callbacks read its name for event tracking.
     */
    private BindList.BindMerchant merchant;

    /**
     * Serializes the merchant as JSON under the "bind_mer_string" key, which initData reads back.
     */
    public static void gotoBindAccountActivity(Context context, String json) {
        Intent intent = new Intent(context, BindAccountActivity.class);
        intent.putExtra("bind_mer_string", json);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void initViews() {
        setTitleText(getResources().getString(R.string.bind_account));
        bindTV.setOnClickListener(this);
        register.setOnClickListener(this);

        bindOtherMerPresent = new BindOtherMerPresent();
        bindOtherMerPresent.attachView(this);
        inputAccountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the bind button only when the trimmed account has more than two
                // characters and the password is not blank; for example "ab" keeps it disabled and
                // "abc" enables it.
                String input = s.toString().trim();
                if (input.length() > 2 && !TextUtils.isEmpty(passwordET.getText().toString().trim())) {
                    bindTV.setSelected(true);
                    bindTV.setClickable(true);
                } else {
                    bindTV.setSelected(false);
                    bindTV.setClickable(false);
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
                // From the password side the password only has to be non-blank and the account
                // merely non-blank, so the button state follows whichever field changed last.
                String input = s.toString().trim();
                if (input.length() > 0 && !TextUtils.isEmpty(inputAccountET.getText().toString().trim())) {
                    bindTV.setSelected(true);
                    bindTV.setClickable(true);
                } else {
                    bindTV.setSelected(false);
                    bindTV.setClickable(false);
                }
            }
        });
    }

    @Override
    public void initListeners() {
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The toggle does nothing while the password is blank; checked shows plain text,
                // unchecked masks it again.
                if (!TextUtils.isEmpty(passwordET.getText().toString().trim())) {
                    if (isChecked) {//选中 不隐藏密码
                        passwordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // After the transformation method is swapped, moves the cursor to the trimmed
                    // text length.
                    passwordET.setSelection(passwordET.getText().toString().trim().length());
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("bind_mer_string")) {
            // fastjson maps the JSON onto BindList.BindMerchant; the icon fills the header image,
            // and the name fills the title and both field hints.
            merchant = JSONObject.parseObject(intent.getStringExtra("bind_mer_string"), BindList.BindMerchant.class);
            Glide.with(this).load(merchant.icon).into(img);
            name.setText(merchant.name);

            inputAccountET.setHint("您的" + merchant.name + "账号");
            passwordET.setHint("您的" + merchant.name + "密码");
            // The register link is made visible only when isRegiest equals 1; otherwise it keeps
            // its layout visibility.
            if (merchant.isRegiest == 1) {
                register.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 绑定/注册成功后
     */

    private void tcClickBind(String merchantName, String i) {
        // Reports a "bundling_click" event with the merchant name and a success flag string;
        // onBindSuccess passes "1". A JSONException while building the payload is only printed.
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("merchant_name", merchantName);
            jsonObject.put("is_bundling_success", i);
            TCEventHelper.onEvent(this, "bundling_click", jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void tcClickRegister(String merchantName) {
        // Reports "bundling_click_register" with the merchant name after a successful
        // registration.
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("merchant_name", merchantName);
            TCEventHelper.onEvent(this, "bundling_click_register", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bind_btn:
                // Submits only when both trimmed fields are non-blank.
                if (!TextUtils.isEmpty(inputAccountET.getText().toString().trim()) &&
                        !TextUtils.isEmpty(passwordET.getText().toString().trim())) {

                    BindOtherMer data = new BindOtherMer();
                    // The request id depends on the button label: with "修改账号/密码" the request
                    // carries the merchant's boundId, and otherwise -1.
                    if (bindTV.getText().equals("修改账号/密码")) {
                        //是绑定核心，传递id
                        data.id = merchant.boundId;
                    } else {
                        //不是绑定核心  传递 id为-1
                        data.id = -1L;
                    }
                    data.name = merchant.name;
                    data.username = inputAccountET.getText().toString().trim();
                    mUserName = inputAccountET.getText().toString().trim();
                    data.password = passwordET.getText().toString().trim();
                    // Every bind request is sent with isBound 1, type 0 and businessId set to the
                    // merchant id.
                    data.isBound = 1L;
                    data.type = 0L;
                    data.businessId = merchant.id;

                    // The outcome arrives through showLoading/hideLoading and then onBindSuccess
                    // or onError.
                    bindOtherMerPresent.saveBond(this, data);
                }
                break;

            case R.id.register:
                // Registration is requested only for a loaded merchant with a positive id and a
                // non-empty name; the id is passed as a string.
                if (merchant != null && merchant.id > 0L && !TextUtils.isEmpty(merchant.name)) {
                    bindOtherMerPresent.registerbound("" + merchant.id, merchant.name);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定/注册失败
     */
    @Override
    public void onError(String what, final int code) {
        // Every error is logged. Codes 2002 and 2004 open the authentication page tagged
        // "auth_from_bind", 2003 opens the commit-address result page and closes this screen, and
        // any other code leaves the user here.
        LogUtil.e("register", "错误信息：" + what + "---》code" + code);
        switch (code) {
            case 2002:
            case 2004:
                //去权限认证页面
                NavUtils.gotoAuthenticationActivity(this, "auth_from_bind");
                break;
            case 2003:
                CommitAddressSuccessActivity.gotoCommitAddressSuccessActivity(this);

                finish();
                break;
            default:
                break;
        }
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
    public void onBindSuccess(BindOtherMerBean data) {
        // Records the bind event with flag "1", then opens the result page with the
        // bind_account_ok text, which selects the bind wording there, and closes this screen.
        tcClickBind(merchant.name, "1");
        BindAccountSuccessActivity.gotoBindAccountSuccessActivity(this, getResources().getString(R.string.bind_account_ok));
        finish();
    }

    @Override
    public void onRegisterSuccess(BindOtherMerBean bindOtherMerBean) {
        // Follows the same flow for registration, where the register_ok text makes the result page
        // show the registration wording.
        tcClickRegister(merchant.name);
        BindAccountSuccessActivity.gotoBindAccountSuccessActivity(this, getResources().getString(R.string.register_ok));

        finish();
    }

    /**
     * Bind-info results are not used on this screen, so this callback does nothing.
     */
    @Override
    public void onGetBindinfoSuccess(BindOtherMer data) {

    }
}
