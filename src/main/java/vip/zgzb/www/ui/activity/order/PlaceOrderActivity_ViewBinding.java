/*
 * Attaches the order-placement activity's view fields to views by resource id and releases them on
 * unbind(). The constructor fills all twenty fields in one pass from a root view, which defaults
 * to the window's decor view, and unbind() nulls them again. The object is single-use: binding
 * happens at construction, and a second unbind() throws because the target reference is already
 * cleared.
 */
package vip.zgzb.www.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  private PlaceOrderActivity target;

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    // The root is the whole window's decor view, so the activity's content must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target, View source) {
    // Kept so that unbind() knows which activity to clear; once it is null again, the bindings
    // count as released.
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent under
    // source or the view is not of the given class. Fields assigned before the failing line stay
    // assigned.
    target.mTvAddressTopTip = Utils.findRequiredViewAsType(source, R.id.tv_address_top_tip, "field 'mTvAddressTopTip'", TextView.class);
    target.mIvNoAuthAddressIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_auth_address_icon, "field 'mIvNoAuthAddressIcon'", ImageView.class);
    target.mTvNoAuthAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_auth_address, "field 'mTvNoAuthAddress'", TextView.class);
    // The quoted name only feeds the error message, so it should track the field name
    // tmTvNoAuthGoAddAddress exactly.
    target.tmTvNoAuthGoAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_auth_go_add_address, "field 'tmTvNoAuthGoAddAddress'", TextView.class);
    target.mLlNoAuthGoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_auth_go_address, "field 'mLlNoAuthGoAddress'", LinearLayout.class);
    target.mLlNoAuthContain = Utils.findRequiredViewAsType(source, R.id.ll_no_auth_contain, "field 'mLlNoAuthContain'", LinearLayout.class);
    target.mTvAlreadStoreName = Utils.findRequiredViewAsType(source, R.id.tv_alread_store_name, "field 'mTvAlreadStoreName'", TextView.class);
    target.mTvAlreadStorePhone = Utils.findRequiredViewAsType(source, R.id.tv_alread_store_phone, "field 'mTvAlreadStorePhone'", TextView.class);
    target.mIvAlreadOrderAddressIcon = Utils.findRequiredViewAsType(source, R.id.iv_alread_order_address_icon, "field 'mIvAlreadOrderAddressIcon'", ImageView.class);
    target.mTvAlreadOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_alread_order_address, "field 'mTvAlreadOrderAddress'", TextView.class);
    target.mLlAlreadOrderContain = Utils.findRequiredViewAsType(source, R.id.ll_alread_order_contain, "field 'mLlAlreadOrderContain'", LinearLayout.class);
    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
    target.mTvReportAtTime = Utils.findRequiredViewAsType(source, R.id.tv_report_at_time, "field 'mTvReportAtTime'", TextView.class);
    target.mLlPlaceOrderBottom = Utils.findRequiredViewAsType(source, R.id.ll_place_order_bottom, "field 'mLlPlaceOrderBottom'", LinearLayout.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvBottomPayTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_pay_tip, "field 'mTvBottomPayTip'", TextView.class);
    target.mRlRedPacketContent = Utils.findRequiredViewAsType(source, R.id.rl_red_packet_content, "field 'mRlRedPacketContent'", RelativeLayout.class);
    // Field mTvRightText is tied to the id tv_red_packet_right_text. The id, not the field name,
    // decides which view is found, so renaming either one must keep this pairing intact.
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_right_text, "field 'mTvRightText'", TextView.class);
    target.mTvRedPacketLeft = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_left, "field 'mTvRedPacketLeft'", TextView.class);
    target.mTvRedpacketTip = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_tip, "field 'mTvRedpacketTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // @CallSuper makes every override call this method. Copying the field to a local and clearing
    // it first turns a repeated unbind() into an IllegalStateException instead of a second pass
    // over the activity.
    PlaceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field. A field missed here would keep its view referenced
    // after unbinding.
    target.mTvAddressTopTip = null;
    target.mIvNoAuthAddressIcon = null;
    target.mTvNoAuthAddress = null;
    target.tmTvNoAuthGoAddAddress = null;
    target.mLlNoAuthGoAddress = null;
    target.mLlNoAuthContain = null;
    target.mTvAlreadStoreName = null;
    target.mTvAlreadStorePhone = null;
    target.mIvAlreadOrderAddressIcon = null;
    target.mTvAlreadOrderAddress = null;
    target.mLlAlreadOrderContain = null;
    target.mRlvContain = null;
    target.mTvReportAtTime = null;
    target.mLlPlaceOrderBottom = null;
    target.mTvTotalPrice = null;
    target.mTvBottomPayTip = null;
    target.mRlRedPacketContent = null;
    target.mTvRightText = null;
    target.mTvRedPacketLeft = null;
    target.mTvRedpacketTip = null;
  }
}
