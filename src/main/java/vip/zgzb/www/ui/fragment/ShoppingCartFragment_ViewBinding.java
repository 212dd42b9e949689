/*
 * Binds ShoppingCartFragment's view fields to views found by id in the given root view, and clears
 * them on unbind. The constructor fills every field in one pass, so the fragment can use any of
 * them once the constructor returns. unbind may run only once: it clears the stored target first
 * and then nulls the same fields the constructor set, leaving the fragment without references to
 * the views.
 */
package vip.zgzb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.widget.pinsectionlistview.PinnedHeaderExpandableListView;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  @UiThread
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    // Each lookup names the field it fills, so a missing id or a wrong view type is reported
    // against that field rather than failing later on use.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhelvContain = Utils.findRequiredViewAsType(source, R.id.phelv_contain, "field 'mPhelvContain'", PinnedHeaderExpandableListView.class);
    target.mIvEmptyPic = Utils.findRequiredViewAsType(source, R.id.iv_empty_pic, "field 'mIvEmptyPic'", ImageView.class);
    target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mTvEmptyText'", TextView.class);
    target.mStvRefresh = Utils.findRequiredViewAsType(source, R.id.stv_refresh, "field 'mStvRefresh'", SuperTextView.class);
    target.mLlEmptyContain = Utils.findRequiredViewAsType(source, R.id.ll_empty_contain, "field 'mLlEmptyContain'", LinearLayout.class);
    target.mIvRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'mIvRightImage'", ImageView.class);
    target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
    target.mTvWarmText = Utils.findRequiredViewAsType(source, R.id.tv_warm_text, "field 'mTvWarmText'", TextView.class);
    target.mLlWarmContain = Utils.findRequiredViewAsType(source, R.id.ll_warm_contain, "field 'mLlWarmContain'", LinearLayout.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    target.mTvGotoPay = Utils.findRequiredViewAsType(source, R.id.tv_goto_pay, "field 'mTvGotoPay'", TextView.class);
    target.mLlShopCartBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_bottom_layout, "field 'mLlShopCartBottomLayout'", LinearLayout.class);
    target.mTvCalculatePriceAgain = Utils.findRequiredViewAsType(source, R.id.tv_calculate_price_again, "field 'mTvCalculatePriceAgain'", TextView.class);
    target.mCheckBoxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'mCheckBoxAll'", CheckBox.class);
    target.mCheckBoxDeleteAll = Utils.findRequiredViewAsType(source, R.id.checkbox_delete_all, "field 'mCheckBoxDeleteAll'", CheckBox.class);
    target.mTvDeleteAll = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'mTvDeleteAll'", TextView.class);
    target.mLlDeleteAll = Utils.findRequiredViewAsType(source, R.id.ll_delete_all, "field 'mLlDeleteAll'", LinearLayout.class);
    // The divider is bound without a type check, so mViewSplit is used only as a plain View.
    target.mViewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
    target.mRlDetailContain = Utils.findRequiredViewAsType(source, R.id.rl_detail_contain, "field 'mRlDetailContain'", RelativeLayout.class);
    // This field's name does not follow the id, so renaming rl_shop_cart_bottom_contain in the
    // layout means updating this line too.
    target.cartBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_bottom_contain, "field 'cartBottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the fields can still be cleared after this.target is set to null.
    ShoppingCartFragment target = this.target;
    // A second call throws instead of clearing again, which makes a repeated unbind easy to spot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here; a field added there needs
    // a matching line here.
    target.mTvCenterTitle = null;
    target.mTvRightText = null;
    target.mToolbar = null;
    target.mPhelvContain = null;
    target.mIvEmptyPic = null;
    target.mTvEmptyText = null;
    target.mStvRefresh = null;
    target.mLlEmptyContain = null;
    target.mIvRightImage = null;
    target.mTvEmptyTip = null;
    target.mTvWarmText = null;
    target.mLlWarmContain = null;
    target.mTvAllPrice = null;
    target.mTvGotoPay = null;
    target.mLlShopCartBottomLayout = null;
    target.mTvCalculatePriceAgain = null;
    target.mCheckBoxAll = null;
    target.mCheckBoxDeleteAll = null;
    target.mTvDeleteAll = null;
    target.mLlDeleteAll = null;
    target.mViewSplit = null;
    target.mRlDetailContain = null;
    target.cartBottomLayout = null;
  }
}
