/*
 * Connects a MchtSearchResultTabFragment to the views of its inflated layout and later releases
 * them. The constructor looks up each view by resource id inside the given source view, checks its
 * type, and writes it into the matching fragment field. unbind clears those same fields and drops
 * the fragment reference, so each binding can be released only once.
 */
package vip.zgzb.www.ui.fragment;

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
import vip.zgzb.www.widget.MySwipeRefreshLayout;
import vip.zgzb.www.widget.tablayout.widget.MsgView;

public class MchtSearchResultTabFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private MchtSearchResultTabFragment target;

  @UiThread
  public MchtSearchResultTabFragment_ViewBinding(MchtSearchResultTabFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from source or the
    // view has a different type. The layout must therefore contain all ten of these views.
    target.mRlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'mRlSearchResult'", RecyclerView.class);
    target.mSFLContain = Utils.findRequiredViewAsType(source, R.id.sfl_contain, "field 'mSFLContain'", MySwipeRefreshLayout.class);
    target.mTvAllPriceContain = Utils.findRequiredViewAsType(source, R.id.tv_all_price_contain, "field 'mTvAllPriceContain'", TextView.class);
    target.mTvFreightContain = Utils.findRequiredViewAsType(source, R.id.tv_freight_contain, "field 'mTvFreightContain'", TextView.class);
    target.mTvGotoShopingCart = Utils.findRequiredViewAsType(source, R.id.tv_goto_shoping_cart, "field 'mTvGotoShopingCart'", TextView.class);
    target.mLlBottomContain = Utils.findRequiredViewAsType(source, R.id.ll_bottom_contain, "field 'mLlBottomContain'", LinearLayout.class);
    target.mIvMerchantShopCart = Utils.findRequiredViewAsType(source, R.id.iv_merchant_shop_cart, "field 'mIvMerchantShopCart'", ImageView.class);
    target.mRlMerchantBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_merchant_bottom_layout, "field 'mRlMerchantBottomLayout'", RelativeLayout.class);
    target.mRlMainContain = Utils.findRequiredViewAsType(source, R.id.rl_main_contain, "field 'mRlMainContain'", RelativeLayout.class);
    target.mRtvMsgMchtTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_mcht_tip, "field 'mRtvMsgMchtTip'", MsgView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MchtSearchResultTabFragment target = this.target;
    // A second call fails loudly here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment no longer holds any of the
    // layout's views after unbinding.
    target.mRlSearchResult = null;
    target.mSFLContain = null;
    target.mTvAllPriceContain = null;
    target.mTvFreightContain = null;
    target.mTvGotoShopingCart = null;
    target.mLlBottomContain = null;
    target.mIvMerchantShopCart = null;
    target.mRlMerchantBottomLayout = null;
    target.mRlMainContain = null;
    target.mRtvMsgMchtTip = null;
  }
}
