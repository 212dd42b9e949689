/*
 * Connects each view field of OrderReportSuccessActivity to the view with the matching id, and
 * clears those fields again. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor does the lookups under any root view it is given. After one unbind()
 * call the target is gone, and a second call throws.
 */
package vip.zgzb.www.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.SuperTextView;

public class OrderReportSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null here means the bindings were already cleared.
   */
  private OrderReportSuccessActivity target;

  @UiThread
  public OrderReportSuccessActivity_ViewBinding(OrderReportSuccessActivity target) {
    // The decor view is the window's top view, so views anywhere in the activity's content are
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReportSuccessActivity_ViewBinding(OrderReportSuccessActivity target, View source) {
    this.target = target;

    // The quoted field description is used in Butter Knife's error message when the id is missing
    // or the view has another type.
    target.mIvStatuePic = Utils.findRequiredViewAsType(source, R.id.iv_statue_pic, "field 'mIvStatuePic'", ImageView.class);
    target.mTvTitleStatue = Utils.findRequiredViewAsType(source, R.id.tv_title_statue, "field 'mTvTitleStatue'", TextView.class);
    target.mTvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'mTvTopTip'", TextView.class);
    target.mStvSeeOrderDetail = Utils.findRequiredViewAsType(source, R.id.stv_see_order_detail, "field 'mStvSeeOrderDetail'", SuperTextView.class);
    target.mStvGoHome = Utils.findRequiredViewAsType(source, R.id.stv_go_home, "field 'mStvGoHome'", SuperTextView.class);
    target.mLlReportSuccessOrder = Utils.findRequiredViewAsType(source, R.id.ll_report_success_order, "field 'mLlReportSuccessOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReportSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing fields makes any later unbind() hit the check above.
    this.target = null;

    // Setting the fields to null releases the activity's references to its views once they are
    // unbound.
    target.mIvStatuePic = null;
    target.mTvTitleStatue = null;
    target.mTvTopTip = null;
    target.mStvSeeOrderDetail = null;
    target.mStvGoHome = null;
    target.mLlReportSuccessOrder = null;
  }
}
