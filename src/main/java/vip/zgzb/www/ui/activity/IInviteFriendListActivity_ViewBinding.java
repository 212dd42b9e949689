/*
 * Binds the invite-friend screen's RecyclerView, swipe layout and empty view into the activity's
 * package-visible fields, and clears them again on unbind. The one-argument constructor searches
 * the window's decor view; the two-argument one searches any given root view.
 */
package vip.zgzb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.widget.MySwipeRefreshLayout;

public class IInviteFriendListActivity_ViewBinding implements Unbinder {
  private IInviteFriendListActivity target;

  @UiThread
  public IInviteFriendListActivity_ViewBinding(IInviteFriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IInviteFriendListActivity_ViewBinding(IInviteFriendListActivity target, View source) {
    this.target = target;

    // Throws if the id is not found or the view has a different type. The quoted text names the
    // field in that error.
    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
    target.mMsrfl = Utils.findRequiredViewAsType(source, R.id.msrfl, "field 'mMsrfl'", MySwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IInviteFriendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw instead of running twice.
    this.target = null;

    target.mRlvContain = null;
    target.mMsrfl = null;
    target.emptyView = null;
  }
}
