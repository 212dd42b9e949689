/*
 * Looks up twenty views of the merchant detail screen by resource id, stores each one in a field
 * of the given activity, and clears those fields again on request. The lookups walk the view tree
 * below a source view. By default that source is the activity window's decor view, so the layout
 * must already be set on the activity before construction. The stored target reference links
 * binding and unbinding, and unbinding may run only once per binding object.
 */
package vip.zgzb.www.ui.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.ClearSearchEditText;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.widget.FlowLayout.TagFlowLayout;
import vip.zgzb.www.widget.MarqueeView.MarqueeView;
import vip.zgzb.www.widget.tablayout.widget.MsgView;

public class MerchantDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set at construction and becomes null on unbind,
   * which marks this binding as used up.
   */
  private MerchantDetailActivity target;

  /**
   * Binds against the whole window content by passing the decor view on to the two-argument
   * constructor.
   */
  @UiThread
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view has another class. A layout
   * missing any of these ids therefore fails here, not later with a null field, and the quoted
   * field names appear in those error messages.
   */
  @UiThread
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first failure, which leaves earlier fields set and
    // later ones untouched.
    target.mTbMerchantLayout = Utils.findRequiredViewAsType(source, R.id.tb_merchant_layout, "field 'mTbMerchantLayout'", Toolbar.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mTflContain = Utils.findRequiredViewAsType(source, R.id.tfl_contain, "field 'mTflContain'", TagFlowLayout.class);
    target.mCseNoWrite = Utils.findRequiredViewAsType(source, R.id.cse_no_write, "field 'mCseNoWrite'", ClearSearchEditText.class);
    target.mStvSearchButton = Utils.findRequiredViewAsType(source, R.id.stv_search_button, "field 'mStvSearchButton'", SuperTextView.class);
    target.mIvSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'mIvSelectIcon'", ImageView.class);
    target.mRlSearchRight = Utils.findRequiredViewAsType(source, R.id.rl_search_right, "field 'mRlSearchRight'", RelativeLayout.class);
    target.mElvLeftContain = Utils.findRequiredViewAsType(source, R.id.elv_left_contain, "field 'mElvLeftContain'", ExpandableListView.class);
    target.mRlvRight = Utils.findRequiredViewAsType(source, R.id.rlv_right, "field 'mRlvRight'", RecyclerView.class);
    target.mTvAllPriceContain = Utils.findRequiredViewAsType(source, R.id.tv_all_price_contain, "field 'mTvAllPriceContain'", TextView.class);
    target.mTvFreightContain = Utils.findRequiredViewAsType(source, R.id.tv_freight_contain, "field 'mTvFreightContain'", TextView.class);
    target.mTvGotoShopingCart = Utils.findRequiredViewAsType(source, R.id.tv_goto_shoping_cart, "field 'mTvGotoShopingCart'", TextView.class);
    target.mIvMerchantShopCart = Utils.findRequiredViewAsType(source, R.id.iv_merchant_shop_cart, "field 'mIvMerchantShopCart'", ImageView.class);
    target.mRlMerchantBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_merchant_bottom_layout, "field 'mRlMerchantBottomLayout'", RelativeLayout.class);
    target.mSrlfLeft = Utils.findRequiredViewAsType(source, R.id.srfl_left, "field 'mSrlfLeft'", SwipeRefreshLayout.class);
    target.mAblContain = Utils.findRequiredViewAsType(source, R.id.abl_contain, "field 'mAblContain'", AppBarLayout.class);
    target.mRtvMsgMchtTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_mcht_tip, "field 'mRtvMsgMchtTip'", MsgView.class);
    target.mCdlLayout = Utils.findRequiredViewAsType(source, R.id.cdl_layout, "field 'mCdlLayout'", CoordinatorLayout.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.mv_merchant_marquee, "field 'mMarqueeView'", MarqueeView.class);
    target.mRlMerchantMarqueeview = Utils.findRequiredViewAsType(source, R.id.rl_merchant_marqueeview, "field 'mRlMerchantMarqueeview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call, even if nulling
    // the fields were interrupted.
    this.target = null;

    // From here on the activity's view fields are null, so activity code that runs after unbind
    // must not read them.
    target.mTbMerchantLayout = null;
    target.mTvSubTitle = null;
    target.mTflContain = null;
    target.mCseNoWrite = null;
    target.mStvSearchButton = null;
    target.mIvSelectIcon = null;
    target.mRlSearchRight = null;
    target.mElvLeftContain = null;
    target.mRlvRight = null;
    target.mTvAllPriceContain = null;
    target.mTvFreightContain = null;
    target.mTvGotoShopingCart = null;
    target.mIvMerchantShopCart = null;
    target.mRlMerchantBottomLayout = null;
    target.mSrlfLeft = null;
    target.mAblContain = null;
    target.mRtvMsgMchtTip = null;
    target.mCdlLayout = null;
    target.mMarqueeView = null;
    target.mRlMerchantMarqueeview = null;
  }
}
