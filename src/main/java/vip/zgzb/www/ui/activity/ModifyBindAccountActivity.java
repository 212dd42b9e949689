/*
 * Shows a merchant and lets the user enter or edit the account name and password bound to it. The
 * merchant arrives as a JSON string extra, and initData parses it, shows its icon and name, and
 * asks the presenter for the stored credentials. Those credentials come back in
 * onGetBindinfoSuccess and fill the two fields. Two text watchers turn the bind button on or off
 * as the user types. A click builds a BindOtherMer and hands it to the presenter. onBindSuccess
 * then opens the success screen and closes this one.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.BindOtherMer;
import vip.zgzb.www.bean.BindOtherMerBean;
import vip.zgzb.www.bean.response.mine.BindList;
import vip.zgzb.www.business.BindOtherMerPresent;
import vip.zgzb.www.business.view.BindotherMerchantView;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.widget.ShapeImageView;

/**
 * Implements BindotherMerchantView so the presenter can report stored bind info and save results
 * back to this screen.
 */
public class ModifyBindAccountActivity extends BaseActivity implements View.OnClickListener,BindotherMerchantView {

    @BindView(R.id.bind_btn)
    TextView bindTV;

    @BindView(R.id.mer_img)
    ShapeImageView imge;

    @BindView(R.id.mer_name)
    TextView name;

    @BindView(R.id.input_account)
    EditText nameET;

    @BindView(R.id.account_password)
    EditText passwordET;

    /**
     * Parsed from the launch extra in initData; it stays null when the extra is absent, yet
     * onClick reads its boundId, name and id.
     */
    private BindList.BindMerchant merchant;
    private BindOtherMerPresent bindOtherMerPresent;

    /**
     * Sends the merchant as a JSON string under bind_mer_string, the same key initData checks
     * before parsing it back into a BindList.BindMerchant.
     */
    public static void gotoModifyBindAccountActivity(Context context, String merchant){
        Intent intent = new Intent(context,ModifyBindAccountActivity.class);
        intent.putExtra("bind_mer_string",merchant);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_bind_account;
    }

    @Override
    public void initViews() {
        setTitleText("绑定账号");
        // Created and attached here because initData calls getbindinfo on this presenter to load
        // the existing binding.
        bindOtherMerPresent = new BindOtherMerPresent();
        bindOtherMerPresent.attachView(this);
        bindTV.setOnClickListener(this);
        nameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The button is selected and clickable only when the trimmed name is longer than two
            // characters and the password is non-empty; with a password typed, "ab" keeps it off
            // and "abc" turns it on.
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().length()>2 && !TextUtils.isEmpty(passwordET.getText().toString().trim())){
                    bindTV.setSelected(true);
                    bindTV.setClickable(true);
                }else{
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

            // Here the name only has to be non-empty, so with the name "a", typing a password
            // turns the button on although the name watcher alone would keep it off.
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().length()>0 && !TextUtils.isEmpty(nameET.getText().toString().trim())){
                    bindTV.setSelected(true);
                    bindTV.setClickable(true);
                }else{
                    bindTV.setSelected(false);
                    bindTV.setClickable(false);
                }
            }
        });

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without this extra nothing is loaded and merchant stays null.
        if(intent.hasExtra("bind_mer_string")){
            merchant = JSONObject.parseObject(intent.getStringExtra("bind_mer_string"),BindList.BindMerchant.class);
            Glide.with(this).load(merchant.icon).into(imge);
            name.setText(merchant.name);
            // Looks up the credentials saved under boundId; the answer arrives in
            // onGetBindinfoSuccess.
            bindOtherMerPresent.getbindinfo(ModifyBindAccountActivity.this,merchant.boundId+"");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bind_btn:
                // A click is acted on only when both trimmed fields are non-empty; otherwise it
                // does nothing and shows no message.
                if(!TextUtils.isEmpty(nameET.getText().toString().trim()) && !TextUtils.isEmpty(passwordET.getText().toString().trim())){
                    BindOtherMer bindOtherMer = new BindOtherMer();
                    // The button's label decides which id is sent: the merchant's boundId when it
                    // reads the fixed modify text, otherwise -1.
                    if(bindTV.getText().equals("修改账号/密码")){
                        bindOtherMer.id = merchant.boundId;
                    }else{
                        bindOtherMer.id = -1;
                    }
                    bindOtherMer.name = merchant.name;
                    bindOtherMer.username = nameET.getText().toString().trim();
                    bindOtherMer.password = passwordET.getText().toString().trim();
                    // isBound and type are always 1 and 0 for saves from this screen.
                    bindOtherMer.isBound = 1;
                    bindOtherMer.type = 0;
                    bindOtherMer.businessId = merchant.id;
                    // Success comes back through onBindSuccess.
                    bindOtherMerPresent.saveBond(ModifyBindAccountActivity.this,bindOtherMer);
                }
                break;
        }
    }

    @Override
    public void onError(String msg, int code) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBindSuccess(BindOtherMerBean bindOtherMerBean) {
        LogUtil.e("devuser","绑定成功的信息："+bindOtherMerBean.success_info.username);
        // Opens the success screen with the bind_account_ok text and finishes this one, so going
        // back does not return to the form.
        BindAccountSuccessActivity.gotoBindAccountSuccessActivity(ModifyBindAccountActivity.this,getResources().getString(R.string.bind_account_ok));
        finish();
    }

    @Override
    public void onRegisterSuccess(BindOtherMerBean bindOtherMerBean) {

    }

    @Override
    public void onGetBindinfoSuccess(BindOtherMer bindOtherMer) {
        // Setting the text fires both watchers, so the bind button's state follows the loaded
        // values.
        nameET.setText(bindOtherMer.username);
        passwordET.setText(bindOtherMer.password);
    }
}
