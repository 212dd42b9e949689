/*
 * Points RedPacketUseListActivity's RecyclerView field at the view with id rlv_red_packet_contain,
 * looked up under the window's decor view or a given root, and clears that field again on unbind.
 */
package vip.zgzb.www.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class RedPacketUseListActivity_ViewBinding implements Unbinder {
  private RedPacketUseListActivity target;

  @UiThread
  public RedPacketUseListActivity_ViewBinding(RedPacketUseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketUseListActivity_ViewBinding(RedPacketUseListActivity target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or has the wrong type, and the string names the
    // field in that error.
    target.mRlvRedPacketContain = Utils.findRequiredViewAsType(source, R.id.rlv_red_packet_contain, "field 'mRlvRedPacketContain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketUseListActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvRedPacketContain = null;
  }
}
