/*
 * Looks up four views of ShareTableActivity by id, three LinearLayouts and one TextView, and
 * writes them straight into its fields, which therefore can't be private. The lookup goes through
 * the decor view unless a source view is given, and it throws when an id is absent or the view has
 * another type. unbind nulls every field and works once; a repeated call throws
 * IllegalStateException because target is already null.
 */
package vip.zgzb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class ShareTableActivity_ViewBinding implements Unbinder {
  private ShareTableActivity target;

  @UiThread
  public ShareTableActivity_ViewBinding(ShareTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTableActivity_ViewBinding(ShareTableActivity target, View source) {
    this.target = target;

    target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
    target.mLlLeftWeixin = Utils.findRequiredViewAsType(source, R.id.ll_left_weixin, "field 'mLlLeftWeixin'", LinearLayout.class);
    target.mLlRightWeixinCircle = Utils.findRequiredViewAsType(source, R.id.ll_right_weixin_circle, "field 'mLlRightWeixinCircle'", LinearLayout.class);
    target.mTvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlOther = null;
    target.mLlLeftWeixin = null;
    target.mLlRightWeixinCircle = null;
    target.mTvCancle = null;
  }
}
