/*
 * Binds the three LinearLayout fields of ShareTableActivity3 to their views by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, so it must run
 * after the content view is set. A missing id or a view of the wrong type makes
 * findRequiredViewAsType throw. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package vip.zgzb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class ShareTableActivity3_ViewBinding implements Unbinder {
  private ShareTableActivity3 target;

  @UiThread
  public ShareTableActivity3_ViewBinding(ShareTableActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTableActivity3_ViewBinding(ShareTableActivity3 target, View source) {
    this.target = target;

    target.mLlLeftWeixin = Utils.findRequiredViewAsType(source, R.id.ll_left_weixin, "field 'mLlLeftWeixin'", LinearLayout.class);
    target.mLlRightWeixinCircle = Utils.findRequiredViewAsType(source, R.id.ll_right_weixin_circle, "field 'mLlRightWeixinCircle'", LinearLayout.class);
    target.mLlLayoutShare = Utils.findRequiredViewAsType(source, R.id.ll_layout_share, "field 'mLlLayoutShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTableActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLeftWeixin = null;
    target.mLlRightWeixinCircle = null;
    target.mLlLayoutShare = null;
  }
}
