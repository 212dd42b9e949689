/*
 * Attaches the payment-preparation activity's view fields to views found by resource id, and
 * detaches them again. The constructor fills every field on the target in one pass, and unbind()
 * sets the same fields back to null so the activity stops holding its views. Binding happens once,
 * at construction. unbind() may run only once, because it clears its own reference and throws if
 * called again.
 */
package vip.zgzb.www.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.widget.htmltextview.HtmlTextView;

public class PayPrepareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() treats null as meaning the bindings
   * were already cleared.
   */
  private PayPrepareActivity target;

  @UiThread
  public PayPrepareActivity_ViewBinding(PayPrepareActivity target) {
    // Searches from the window's decor view, so each id is looked up across the whole window. The
    // content layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPrepareActivity_ViewBinding(PayPrepareActivity target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. A missing id or
    // a wrong type throws IllegalStateException, whose message names the quoted field. The first
    // failure aborts the constructor, leaving the fields before it already assigned.
    target.mIvReportSuccessStatuePic = Utils.findRequiredViewAsType(source, R.id.iv_report_success_statue_pic, "field 'mIvReportSuccessStatuePic'", ImageView.class);
    target.mTvReportSuccessTitleStatue = Utils.findRequiredViewAsType(source, R.id.tv_report_success_title_statue, "field 'mTvReportSuccessTitleStatue'", TextView.class);
    target.mTvReportSuccessTopTip = Utils.findRequiredViewAsType(source, R.id.tv_report_success_top_tip, "field 'mTvReportSuccessTopTip'", TextView.class);
    target.mStvSeeOrderDetail = Utils.findRequiredViewAsType(source, R.id.stv_see_order_detail, "field 'mStvSeeOrderDetail'", SuperTextView.class);
    target.mStvGoHome = Utils.findRequiredViewAsType(source, R.id.stv_go_home, "field 'mStvGoHome'", SuperTextView.class);
    target.mLlReportSuccessLayout = Utils.findRequiredViewAsType(source, R.id.ll_report_success_layout, "field 'mLlReportSuccessLayout'", LinearLayout.class);
    target.mIvStatuePic = Utils.findRequiredViewAsType(source, R.id.iv_statue_pic, "field 'mIvStatuePic'", ImageView.class);
    target.mTvTitleStatue = Utils.findRequiredViewAsType(source, R.id.tv_title_statue, "field 'mTvTitleStatue'", TextView.class);
    target.mTvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'mTvTopTip'", TextView.class);
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mHtvPriceValue = Utils.findRequiredViewAsType(source, R.id.htv_price_value, "field 'mHtvPriceValue'", HtmlTextView.class);
    target.mRlvPayList = Utils.findRequiredViewAsType(source, R.id.rlv_pay_list, "field 'mRlvPayList'", RecyclerView.class);
    // Despite the Ll prefix, this field is cast to NestedScrollView, so the view with this id must
    // be of that type.
    target.mLlGoPayLayout = Utils.findRequiredViewAsType(source, R.id.ll_go_pay_layout, "field 'mLlGoPayLayout'", NestedScrollView.class);
    target.mTvGoPay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'mTvGoPay'", TextView.class);
    target.mTvReportSuccessProductNum = Utils.findRequiredViewAsType(source, R.id.tv_report_success_product_num, "field 'mTvReportSuccessProductNum'", TextView.class);
    target.mTvReportSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_report_success_money, "field 'mTvReportSuccessMoney'", TextView.class);
    target.mLlReportSuccessOrder = Utils.findRequiredViewAsType(source, R.id.ll_report_success_order, "field 'mLlReportSuccessOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPrepareActivity target = this.target;
    // The reference is cleared before any field is nulled. A second unbind() therefore fails here
    // with IllegalStateException rather than touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eighteen fields the constructor set, so a lookup added above needs a matching
    // line here.
    target.mIvReportSuccessStatuePic = null;
    target.mTvReportSuccessTitleStatue = null;
    target.mTvReportSuccessTopTip = null;
    target.mStvSeeOrderDetail = null;
    target.mStvGoHome = null;
    target.mLlReportSuccessLayout = null;
    target.mIvStatuePic = null;
    target.mTvTitleStatue = null;
    target.mTvTopTip = null;
    target.mTvTimer = null;
    target.mTvPayType = null;
    target.mHtvPriceValue = null;
    target.mRlvPayList = null;
    target.mLlGoPayLayout = null;
    target.mTvGoPay = null;
    target.mTvReportSuccessProductNum = null;
    target.mTvReportSuccessMoney = null;
    target.mLlReportSuccessOrder = null;
  }
}
