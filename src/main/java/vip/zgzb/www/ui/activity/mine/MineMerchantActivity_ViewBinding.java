/*
 * Butter Knife binding for MineMerchantActivity. The constructors find the RecyclerView and
 * refresh layout by id in the given view tree, the window's decor view by default, and assign them
 * to the activity's fields; unbind sets them back to null. findRequiredViewAsType fails at bind
 * time if a view is missing or of the wrong type, and a second unbind throws
 * IllegalStateException.
 */
package vip.zgzb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.widget.MySwipeRefreshLayout;

public class MineMerchantActivity_ViewBinding implements Unbinder {
  private MineMerchantActivity target;

  @UiThread
  public MineMerchantActivity_ViewBinding(MineMerchantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMerchantActivity_ViewBinding(MineMerchantActivity target, View source) {
    this.target = target;

    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
    target.mMsrfl = Utils.findRequiredViewAsType(source, R.id.msrfl, "field 'mMsrfl'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMerchantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.mRlvContain = null;
    target.mMsrfl = null;
  }
}
