/*
 * Binds the update dialog's views to fields of an UpdateAcitivity and later clears them. The
 * constructor looks up each view by id under a source view, casts it to its expected type and
 * stores it in the activity's field. unbind nulls the same nine fields and works only once per
 * binding, so the constructor must run before unbind.
 */
package vip.zgzb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.view.progressview.NumberProgressBar;
import vip.zgzb.www.widget.htmltextview.HtmlTextView;

public class UpdateAcitivity_ViewBinding implements Unbinder {
  private UpdateAcitivity target;

  @UiThread
  public UpdateAcitivity_ViewBinding(UpdateAcitivity target) {
    // The window's decor view is the lookup root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAcitivity_ViewBinding(UpdateAcitivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // a different type, so a layout change that drops or retypes one of these ids breaks the
    // constructor.
    target.mMsgDialogBtnCancel = Utils.findRequiredViewAsType(source, R.id.msg_dialog_btn_cancel, "field 'mMsgDialogBtnCancel'", ImageView.class);
    target.mMsgDlgTitle = Utils.findRequiredViewAsType(source, R.id.msg_dlg_title, "field 'mMsgDlgTitle'", TextView.class);
    target.mMsgDlgContent = Utils.findRequiredViewAsType(source, R.id.msg_dlg_content, "field 'mMsgDlgContent'", HtmlTextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlCustomDialog = Utils.findRequiredViewAsType(source, R.id.ll_custom_dialog, "field 'mLlCustomDialog'", LinearLayout.class);
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'mNumberProgressBar'", NumberProgressBar.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mRlDownloadView = Utils.findRequiredViewAsType(source, R.id.rl_download_view, "field 'mRlDownloadView'", LinearLayout.class);
    target.mStvUpdateButton = Utils.findRequiredViewAsType(source, R.id.stv_update_button, "field 'mStvUpdateButton'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAcitivity target = this.target;
    // Because target is set to null just below, a second unbind call ends up here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgDialogBtnCancel = null;
    target.mMsgDlgTitle = null;
    target.mMsgDlgContent = null;
    target.mLlContent = null;
    target.mLlCustomDialog = null;
    target.mNumberProgressBar = null;
    target.mCancel = null;
    target.mRlDownloadView = null;
    target.mStvUpdateButton = null;
  }
}
