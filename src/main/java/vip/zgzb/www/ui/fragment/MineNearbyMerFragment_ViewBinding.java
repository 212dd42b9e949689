/*
 * Looks up the fragment's RecyclerView and MySwipeRefreshLayout by id in the given root view and
 * assigns them to its fields; unbind clears both fields again.
 */
package vip.zgzb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.widget.MySwipeRefreshLayout;

public class MineNearbyMerFragment_ViewBinding implements Unbinder {
  private MineNearbyMerFragment target;

  @UiThread
  public MineNearbyMerFragment_ViewBinding(MineNearbyMerFragment target, View source) {
    this.target = target;

    // ButterKnife fails here if the id is missing from the layout or the view has another type.
    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
    target.mMsrfl = Utils.findRequiredViewAsType(source, R.id.msrfl, "field 'mMsrfl'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineNearbyMerFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContain = null;
    target.mMsrfl = null;
  }
}
