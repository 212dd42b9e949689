/*
 * UI actions shared by screens: toasts, a progress dialog, the soft keyboard, and switching
 * between content and a network state view.
 */
package vip.zgzb.www.ui.base;

import android.view.View;

public interface PresentationLayerFunc {

    void showToast(String content);

    void showProgressDialog();

    void hideProgressDialog();

    void showSoftKeyboard(View focusView);

    void hideSoftKeyboard(View focusView);

    void showErrorView(int type);

    void hideErrorView();
}
