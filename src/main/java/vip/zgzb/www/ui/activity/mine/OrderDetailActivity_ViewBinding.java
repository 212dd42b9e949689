/*
 * Looks up each of OrderDetailActivity's 23 bound views by id and writes it into the matching
 * activity field, then nulls those same fields in unbind in the same order. The one-argument
 * constructor searches from the activity's window decor view, so it must run after the content
 * view is set. The two-argument form lets a caller pass any root view. Each lookup requires the
 * view to exist and to have the stated class, otherwise binding stops with an exception.
 */
package vip.zgzb.www.ui.activity.mine;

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
import vip.zgzb.www.view.SuperTextView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the binding as cleared.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The string argument names the field in the exception raised when the id is missing, which
    // points to the layout entry at fault.
    target.mRlOrderHeader = Utils.findRequiredViewAsType(source, R.id.rl_order_header, "field 'mRlOrderHeader'", RelativeLayout.class);
    target.mLlIsNotPay = Utils.findRequiredViewAsType(source, R.id.ll_is_not_pay, "field 'mLlIsNotPay'", LinearLayout.class);
    target.mIvLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvLeftIcon'", ImageView.class);
    target.mTvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'mTvOrderDesc'", TextView.class);
    target.mLlPayTop = Utils.findRequiredViewAsType(source, R.id.ll_pay_top, "field 'mLlPayTop'", LinearLayout.class);
    target.mIvPayLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_left_icon, "field 'mIvPayLeftIcon'", ImageView.class);
    target.mTvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'mTvPayTip'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    // Two separate RecyclerViews are bound, rlv_product_detail and rlv_price_contain. This binding
    // only assigns them and sets no adapter or layout manager.
    target.mRlvProductDetail = Utils.findRequiredViewAsType(source, R.id.rlv_product_detail, "field 'mRlvProductDetail'", RecyclerView.class);
    target.mRlvPriceContain = Utils.findRequiredViewAsType(source, R.id.rlv_price_contain, "field 'mRlvPriceContain'", RecyclerView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvMarkValue = Utils.findRequiredViewAsType(source, R.id.tv_mark_value, "field 'mTvMarkValue'", TextView.class);
    target.mTvOrderCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_code_value, "field 'mTvOrderCodeValue'", TextView.class);
    target.mTvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'mTvPhoneValue'", TextView.class);
    target.mTvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'mTvAddressValue'", TextView.class);
    target.mTvOrderTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_time_value, "field 'mTvOrderTimeValue'", TextView.class);
    // The four stv_button ids must be SuperTextView instances in the layout, since each is looked
    // up with that class.
    target.mStvButtonStatueValue = Utils.findRequiredViewAsType(source, R.id.stv_button_statue_value, "field 'mStvButtonStatueValue'", SuperTextView.class);
    target.mStvButtonProvider = Utils.findRequiredViewAsType(source, R.id.stv_button_provider, "field 'mStvButtonProvider'", SuperTextView.class);
    target.mStvButtonGoStatue = Utils.findRequiredViewAsType(source, R.id.stv_button_go_statue, "field 'mStvButtonGoStatue'", SuperTextView.class);
    target.mStvButtonGoBuyAgain = Utils.findRequiredViewAsType(source, R.id.stv_button_go_buy_again, "field 'mStvButtonGoBuyAgain'", SuperTextView.class);
    // Despite the ll prefix, ll_button_contain is bound as a RelativeLayout, so the layout must
    // declare it as one (or a subclass) and the activity field must accept that type.
    target.mLlButtonContain = Utils.findRequiredViewAsType(source, R.id.ll_button_contain, "field 'mLlButtonContain'", RelativeLayout.class);
    // Declared as ImageView, so any ImageView subclass in the layout also passes the type check.
    target.mDfibRedPacket = Utils.findRequiredViewAsType(source, R.id.dfib_red_packet, "field 'mDfibRedPacket'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Calling unbind twice throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no view references, so any later use of these fields sees
    // null.
    target.mRlOrderHeader = null;
    target.mLlIsNotPay = null;
    target.mIvLeftIcon = null;
    target.mTvOrderDesc = null;
    target.mLlPayTop = null;
    target.mIvPayLeftIcon = null;
    target.mTvPayTip = null;
    target.mTvPayTime = null;
    target.mTvProductName = null;
    target.mRlvProductDetail = null;
    target.mRlvPriceContain = null;
    target.mTvPayType = null;
    target.mTvMarkValue = null;
    target.mTvOrderCodeValue = null;
    target.mTvPhoneValue = null;
    target.mTvAddressValue = null;
    target.mTvOrderTimeValue = null;
    target.mStvButtonStatueValue = null;
    target.mStvButtonProvider = null;
    target.mStvButtonGoStatue = null;
    target.mStvButtonGoBuyAgain = null;
    target.mLlButtonContain = null;
    target.mDfibRedPacket = null;
  }
}
