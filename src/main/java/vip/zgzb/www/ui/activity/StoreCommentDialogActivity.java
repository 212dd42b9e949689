/*
 * Shows a dialog-like screen with three choices, whose labels can be replaced by tip texts loaded
 * through StoreCommentPresent. The first choice opens this app's page in an app store, the second
 * opens feedback and the third just closes the screen. The presenter reports back through the
 * StoreCommentView methods here: showLoading, hideLoading, onError and doCommentData.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.StoreCommentTip;
import vip.zgzb.www.business.StoreCommentPresent;
import vip.zgzb.www.business.view.StoreCommentView;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.ToastUtil;

public class StoreCommentDialogActivity extends BaseActivity implements View.OnClickListener, StoreCommentView {

    @BindView(R.id.comment_root_view)
    RelativeLayout rootVIew;
    @BindView(R.id.tell_boss_tv)
    TextView tellBossTV;
    @BindView(R.id.tell_hqq)
    TextView tellHqqTV;
    @BindView(R.id.tell_secret_tv)
    TextView secretTV;

    private List<TextView> textViews;

    private StoreCommentPresent present;

    public static void gotoStoreCommentDialogActivity(Context content) {
        Intent intent = new Intent(content, StoreCommentDialogActivity.class);
        content.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_dialog;
    }

    @Override
    public void initViews() {
        // The presenter is attached before doCommentData starts loading, so its callbacks have a
        // view to reach.
        present = new StoreCommentPresent();
        present.attachView(this);
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        present.doCommentData(this);
    }

    @Override
    public void initListeners() {
        rootVIew.setOnClickListener(this);
        secretTV.setOnClickListener(this);
        tellBossTV.setOnClickListener(this);
        tellHqqTV.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The list order decides which tip lands on which label: index 0 is tellBossTV, 1 is
        // tellHqqTV and 2 is secretTV.
        textViews = new ArrayList<>();
        textViews.add(tellBossTV);
        textViews.add(tellHqqTV);
        textViews.add(secretTV);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tell_boss_tv:
                try {

                    // The market: URI is handled by an installed store app. When none can handle
                    // it, startActivity throws, the catch below only prints the error, and finish
                    // is skipped, so the dialog stays open.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tell_hqq:
                NavUtils.gotoFeedbackActivity(this);
                finish();
                break;
            case R.id.tell_secret_tv:
                finish();
                break;
        }
    }

    @Override
    public void onError(String msg, int errorType) {
        ToastUtil.showToastCenter(this, msg);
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
    public void doCommentData(StoreCommentTip storeCommentTip) {
        // This runs only when there are at least three tips. Each of the first three tips with a
        // non-empty totast replaces the text of the TextView at the same index. Extra tips match
        // no view, and fewer than three tips leave every label unchanged. For example, tips "a",
        // "", "c", "d" set labels 0 and 2 to "a" and "c".
        if (storeCommentTip.list != null && storeCommentTip.list.size() >= 3) {
            for (int i = 0; i < storeCommentTip.list.size(); i++) {
                for (int j = 0; j < textViews.size(); j++) {
                    if (i == j && !TextUtils.isEmpty(storeCommentTip.list.get(j).totast)) {
                        textViews.get(j).setText(storeCommentTip.list.get(i).totast);
                    }
                }
            }
        }
    }
}
