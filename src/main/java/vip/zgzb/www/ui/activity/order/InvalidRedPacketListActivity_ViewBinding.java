/*
 * Finds the activity's RecyclerView and swipe layout by id, assigns them to its bound fields, and
 * clears those fields on unbind.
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

public class InvalidRedPacketListActivity_ViewBinding implements Unbinder {
  private InvalidRedPacketListActivity target;

  @UiThread
  public InvalidRedPacketListActivity_ViewBinding(InvalidRedPacketListActivity target) {
    // With no root view given, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvalidRedPacketListActivity_ViewBinding(InvalidRedPacketListActivity target,
      View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong view type fails here instead of leaving
    // the field null.
    target.mRlvInvalid = Utils.findRequiredViewAsType(source, R.id.rlv_invalid, "field 'mRlvInvalid'", RecyclerView.class);
    target.mMsrfl = Utils.findRequiredViewAsType(source, R.id.msrfl, "field 'mMsrfl'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidRedPacketListActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvInvalid = null;
    target.mMsrfl = null;
  }
}
