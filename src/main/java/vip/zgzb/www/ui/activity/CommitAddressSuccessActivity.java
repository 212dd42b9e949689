/*
 * Shows a static success screen built only from its layout; it has no view setup, listeners or
 * data loading, and gotoCommitAddressSuccessActivity starts it without extras.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;

import vip.zgzb.www.R;
import vip.zgzb.www.ui.base.BaseActivity;

public class CommitAddressSuccessActivity extends BaseActivity {

    public static void gotoCommitAddressSuccessActivity(Context context) {
        Intent intent = new Intent(context, CommitAddressSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_address_success;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
    }
}
