/*
 * Shared implementation that BaseActivity and BaseFragment forward dialog, keyboard and error-view
 * calls to. It holds one LoadingDialog, created lazily from an Activity context and set to null
 * after it is dismissed, so the next show builds a fresh one. Only the progress methods,
 * hideSoftKeyboard and the NetworkStateView overload of showErrorView do any work; the other
 * interface methods are empty.
 */
package vip.zgzb.www.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.utils.AppKeyBoardMgr;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.utils.dialog.LoadingDialog;
import vip.zgzb.www.widget.NetworkStateView;

public class PresentationLayerFuncHelper implements PresentationLayerFunc {

    private Context context;
    /**
     * Null until the first showProgressDialog with an Activity context, and reset to null after a
     * dismiss.
     */
    protected LoadingDialog mLoadingDialog;

    public PresentationLayerFuncHelper(Context context) {
        this.context = context;
    }

    @Override
    public void showToast(String content) {
    }

    @Override
    public void showProgressDialog() {
        // With a non-Activity context the method logs and returns, so no dialog appears.
        if (mLoadingDialog == null) {
            // 保证dialog是Activity级别
            if (!(context instanceof Activity)) {
                LogUtil.i("LoadingDialog", "please use Activity's context");
                return;
            }
            mLoadingDialog = DialogUtils.showLoadingDialog((Activity) context, "", true);
        }
        mLoadingDialog.setDlgMessage("");
        // Activity正在结束时不显示dialog
        if (context instanceof Activity) {
            Activity ac = (Activity) context;
            // While the activity is finishing, the method returns before show and keeps the cached
            // dialog.
            if (ac == null || ac.isFinishing()) {
                return;
            }
        }
        // The isShowing check makes repeated calls show the dialog only once.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // The reference is cleared only when the dialog was showing. A dialog that was created but
        // is not showing stays cached for reuse.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        }
    }

    @Override
    public void showSoftKeyboard(View focusView) {

    }

    @Override
    public void hideSoftKeyboard(View focusView) {
        // The cast needs focusView to be an EditText; any other view throws ClassCastException.
        EditText editText = (EditText) focusView;
        AppKeyBoardMgr.hideKeybord(editText);
    }

    @Override
    public void showErrorView(int type) {

    }

    @Override
    public void hideErrorView() {

    }

    // type: 0 成功, 1 加载中, 2 错误, 3 无网络, 4 空
    public void showErrorView(NetworkStateView networkStateView, int type) {
        // Types outside 0 to 4 leave the state view unchanged.
        if (type == 3) {
            networkStateView.showNoNetwork();
        } else if (type == 0) {
            networkStateView.showSuccess();
        } else if (type == 1) {
            networkStateView.showLoading();
        } else if (type == 2) {
            networkStateView.showError();
        } else if (type == 4) {
            networkStateView.showEmpty();
        }
    }
}
