/*
 * Finds the root RelativeLayout and the three choice TextViews of StoreCommentDialogActivity by id
 * and assigns them to its package-visible fields. Without a source view, the search starts at the
 * activity's decor view, so the layout must already be set. A missing id or a mismatched view type
 * makes findRequiredViewAsType throw. unbind clears target before nulling the fields, so calling
 * it a second time throws IllegalStateException.
 */
package vip.zgzb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class StoreCommentDialogActivity_ViewBinding implements Unbinder {
  private StoreCommentDialogActivity target;

  @UiThread
  public StoreCommentDialogActivity_ViewBinding(StoreCommentDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCommentDialogActivity_ViewBinding(StoreCommentDialogActivity target, View source) {
    this.target = target;

    target.rootVIew = Utils.findRequiredViewAsType(source, R.id.comment_root_view, "field 'rootVIew'", RelativeLayout.class);
    target.tellBossTV = Utils.findRequiredViewAsType(source, R.id.tell_boss_tv, "field 'tellBossTV'", TextView.class);
    target.tellHqqTV = Utils.findRequiredViewAsType(source, R.id.tell_hqq, "field 'tellHqqTV'", TextView.class);
    target.secretTV = Utils.findRequiredViewAsType(source, R.id.tell_secret_tv, "field 'secretTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCommentDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootVIew = null;
    target.tellBossTV = null;
    target.tellHqqTV = null;
    target.secretTV = null;
  }
}
