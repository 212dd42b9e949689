/*
 * Binds the activity's tab layout, order list and swipe-refresh layout by view id and clears them
 * again on unbind. The one-argument constructor looks the views up in the activity window's decor
 * view, and unbind may run only once per binding.
 */
package vip.zgzb.www.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.widget.MySwipeRefreshLayout;
import vip.zgzb.www.widget.tablayout.MineCommonTabLayout;

public class MineOrderListActivity2_ViewBinding implements Unbinder {
  private MineOrderListActivity2 target;

  @UiThread
  public MineOrderListActivity2_ViewBinding(MineOrderListActivity2 target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderListActivity2_ViewBinding(MineOrderListActivity2 target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the view is absent or has
    // another type.
    target.mCtlTop = Utils.findRequiredViewAsType(source, R.id.ctl_top, "field 'mCtlTop'", MineCommonTabLayout.class);
    target.mRlvOrderListContain = Utils.findRequiredViewAsType(source, R.id.rlv_order_list_contain, "field 'mRlvOrderListContain'", RecyclerView.class);
    target.mMySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mMySwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderListActivity2 target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtlTop = null;
    target.mRlvOrderListContain = null;
    target.mMySwipeRefreshLayout = null;
  }
}
