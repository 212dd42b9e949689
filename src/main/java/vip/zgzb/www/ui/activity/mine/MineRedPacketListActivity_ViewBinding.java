/*
 * Binds the RecyclerView with id rlv_contain into MineRedPacketListActivity.mRlvContain, searching
 * from the activity's decor view, and clears it again in unbind.
 */
package vip.zgzb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class MineRedPacketListActivity_ViewBinding implements Unbinder {
  private MineRedPacketListActivity target;

  @UiThread
  public MineRedPacketListActivity_ViewBinding(MineRedPacketListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRedPacketListActivity_ViewBinding(MineRedPacketListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or is not a RecyclerView.
    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRedPacketListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContain = null;
  }
}
