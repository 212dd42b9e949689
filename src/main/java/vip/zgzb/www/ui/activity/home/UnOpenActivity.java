/*
 * A screen with one logout button and no toolbar. initViews hides the toolbar and attaches a
 * LoginPresenter with this activity as its view, and initListeners routes the button to the
 * presenter's logout call. The presenter reports back through loginOutSuccess, which closes the
 * screen. The back key is consumed, so back cannot close it, and the error and loading callbacks
 * do nothing.
 */
package vip.zgzb.www.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import vip.zgzb.www.R;
import vip.zgzb.www.business.LoginPresenter;
import vip.zgzb.www.business.view.ILoginOutView;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.view.SuperTextView;

public class UnOpenActivity extends BaseActivity implements ILoginOutView {


    @BindView(R.id.stv_go_login_out)
    SuperTextView mStvGoLoginOut;
    /**
     * Created in initViews; the click handler dereferences it, so initViews must run before any
     * click.
     */
    private LoginPresenter loginPresenter;


    public static void gotoUnOpenActivity(Context mContext) {
        Intent intent = new Intent(mContext, UnOpenActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        loginPresenter = new LoginPresenter(true);
        // Attaching lets the presenter call loginOutSuccess on this activity.
        loginPresenter.attachView(this);
    }

    @Override
    public void initListeners() {
        mStvGoLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginPresenter.doAuthLogout(UnOpenActivity.this);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_un_open_layout;
    }

    @Override
    public void onError(String errorMsg, int errorCode) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loginOutSuccess() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //屏蔽back
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the back key as handled, so super never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
