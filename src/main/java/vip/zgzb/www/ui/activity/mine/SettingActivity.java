/*
 * Settings screen with an about entry, a logout entry and an environment switch. initViews sets
 * the title, the version label and the logout visibility and attaches a LoginPresenter, and
 * initListeners routes clicks from the three items to onClick. Logout goes through a confirmation
 * dialog kept in mDialog. loginOutSuccess, the ILoginOutView callback, dismisses that dialog and
 * returns to the home page. Switching environment clears the local cache, stores the chosen
 * environment file name and ends the process.
 */
package vip.zgzb.www.ui.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.business.LoginPresenter;
import vip.zgzb.www.business.view.ILoginOutView;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.PhoneUtil;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.view.MineMenuItem;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,ILoginOutView {

    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R.id.mmi_about)
    MineMenuItem mMmiAbout;
    @BindView(R.id.mmi_login_out)
    MineMenuItem mMmiLoginOut;
    @BindView(R.id.iv_logo_below)
    ImageView mIvLogoBelow;
    @BindView(R.id.settings_switch_env)
    TextView mSettingSwitchEnv;

    private LoginPresenter loginPresenter;
    /**
     * Kept as a field because both the negative button and loginOutSuccess dismiss it, so
     * loginOutSuccess expects showDialog to have set it.
     */
    private CustomDialog mDialog;

    public static void gotoSettingActivity(Context context) {
        Intent settingIntent = new Intent(context, SettingActivity.class);
        context.startActivity(settingIntent);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.setting_title));
        loginPresenter = new LoginPresenter(true);
        loginPresenter.attachView(this);
        mMmiAbout.initItem(R.mipmap.ic_about_hqq, R.string.setting_about_hqq);
        mMmiLoginOut.initItem(R.mipmap.ic_login_out, R.string.setting_login_out);
        mTvVersionCode.setText("V" + PhoneUtil.getVersionName(this));
        // The logout item is hidden when SPUtils reports no login, so it can't be tapped without
        // one.
        if (SPUtils.isLogin(this)) {
            mMmiLoginOut.setVisibility(View.VISIBLE);
        } else {
            mMmiLoginOut.setVisibility(View.GONE);
        }

        intSwitchEnv();
    }

    private void intSwitchEnv() {
    }

    @Override
    public void initListeners() {
        mMmiAbout.setOnClickListener(this);
        mMmiLoginOut.setOnClickListener(this);
        mSettingSwitchEnv.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_setting_layout;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.mmi_about:
                goAboutWebView();
                break;
            case R.id.mmi_login_out:
                showDialog();
                break;
            case R.id.settings_switch_env:
                showSwitchEnvDialog();
                break;
        }
    }

    private void showSwitchEnvDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // which is the position of the tapped entry in env_switch_env_array and goes straight to
        // doSwitchEnv, so the array order must match the case order there.
        builder.setItems(R.array.env_switch_env_array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doSwitchEnv(which);
            }
        }).create().show();
    }

    private void doSwitchEnv(int which) {
        // Runs for every choice, even one that no case below matches.
        LocalUtil.clearLocalCache(this);
        // Maps the position to a file name; for example, which = 2 stores "env_alpha.xml". A
        // position outside 0 to 8 stores nothing, but the exit steps after the switch still run.
        switch ( which ) {
            case 0: SPUtils.setEnv(this, "env_test.xml");   break;
            case 1: SPUtils.setEnv(this, "env_dev.xml");    break;
            case 2: SPUtils.setEnv(this, "env_alpha.xml"); break;
            case 3: SPUtils.setEnv(this, "env_bravo.xml");break;
            case 4: SPUtils.setEnv(this, "env_charlie.xml"); break;
            case 5: SPUtils.setEnv(this, "env_delta.xml");break;
            case 6: SPUtils.setEnv(this, "env_echo.xml"); break;
            case 7: SPUtils.setEnv(this, "env_foxtrot.xml");break;
            case 8: SPUtils.setEnv(this, "env_test_1.xml"); break;
        }
        ((GonaApplication)getApplication()).exitAllActivity();
        finish();
        // Killing the process after closing the activities means no in-memory state from the
        // previous environment survives, and the app starts anew on its next launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void goAboutWebView() {
        NavUtils.gotoWebViewActivity(SettingActivity.this, getString(R.string.setting_protocol_about), SPUtils.getAboutUsUrl(this));
    }

    private void showDialog() {
        // An empty title is passed. The positive button only starts the logout request on the
        // presenter, and the dialog is dismissed by the negative button or by loginOutSuccess.
        mDialog = DialogUtils.getNormalDialog(SettingActivity.this, "",
                getString(R.string.setting_login_out_message), "是", "否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginPresenter.doAuthLogout(SettingActivity.this);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });

        mDialog.show();
    }

    @Override
    public void onError(String errorMsg, int code) {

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
    public void loginOutSuccess() {
        mDialog.dismiss();
        // Tab 0 and needRefresh = true are handed to LocalUtil.goToHomePage, and then finish
        // removes this screen from the back stack.
        GoHomeBean bean = new GoHomeBean();
        bean.tab = 0;
        bean.needRefresh = true;
        LocalUtil.goToHomePage(this,bean);
        finish();
    }
}
