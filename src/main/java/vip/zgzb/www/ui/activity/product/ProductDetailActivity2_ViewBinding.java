/*
 * Assigns thirteen view fields of ProductDetailActivity2 from a root view by resource id, then
 * sets those same fields to null on unbind. The binding keeps a reference to the activity only
 * between construction and unbind. The one-argument constructor uses the activity window's decor
 * view as the root, so the layout must already be set when it runs. Every lookup is required: a
 * missing id or an incompatible view type throws during construction instead of leaving a field
 * null.
 */
package vip.zgzb.www.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.widget.observablesview.ObservableRecyclerView;

public class ProductDetailActivity2_ViewBinding implements Unbinder {
  private ProductDetailActivity2 target;

  @UiThread
  public ProductDetailActivity2_ViewBinding(ProductDetailActivity2 target) {
    // The decor view holds the whole content hierarchy, so every id below is searched under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity2_ViewBinding(ProductDetailActivity2 target, View source) {
    this.target = target;

    target.mIvProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'mIvProductPic'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvSkuType = Utils.findRequiredViewAsType(source, R.id.tv_sku_type, "field 'mTvSkuType'", TextView.class);
    // The view with this id must be an ObservableRecyclerView or a subclass of it, or the lookup
    // throws.
    target.mRlvSupplierContent = Utils.findRequiredViewAsType(source, R.id.rlv_supplier_content, "field 'mRlvSupplierContent'", ObservableRecyclerView.class);
    target.mAblLayout = Utils.findRequiredViewAsType(source, R.id.abl_layout, "field 'mAblLayout'", AppBarLayout.class);
    target.mLlBigProductTop = Utils.findRequiredViewAsType(source, R.id.ll_big_product_top, "field 'mLlBigProductTop'", LinearLayout.class);
    target.mLlTopHeader = Utils.findRequiredViewAsType(source, R.id.ll_top_header, "field 'mLlTopHeader'", LinearLayout.class);
    target.mIvLastHeaderImg = Utils.findRequiredViewAsType(source, R.id.iv_last_header_img, "field 'mIvLastHeaderImg'", ImageView.class);
    target.mTvLastHeaderProductName = Utils.findRequiredViewAsType(source, R.id.tv_last_header_product_name, "field 'mTvLastHeaderProductName'", TextView.class);
    target.mTvLastHeaderProductType = Utils.findRequiredViewAsType(source, R.id.tv_last_header_product_type, "field 'mTvLastHeaderProductType'", TextView.class);
    // Whatever view the layout puts under this id must be a LinearLayout or a subclass of it.
    target.mFlSkuTypeContent = Utils.findRequiredViewAsType(source, R.id.fl_sku_type_content, "field 'mFlSkuTypeContent'", LinearLayout.class);
    target.mLlAllContain = Utils.findRequiredViewAsType(source, R.id.ll_all_contain, "field 'mLlAllContain'", CoordinatorLayout.class);
    // There is no type check here, so the field accepts any View.
    target.mViewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are, so a repeated unbind hits the exception above
    // instead of nulling fields twice.
    this.target = null;

    target.mIvProductPic = null;
    target.mTvProductName = null;
    target.mTvSkuType = null;
    target.mRlvSupplierContent = null;
    target.mAblLayout = null;
    target.mLlBigProductTop = null;
    target.mLlTopHeader = null;
    target.mIvLastHeaderImg = null;
    target.mTvLastHeaderProductName = null;
    target.mTvLastHeaderProductType = null;
    target.mFlSkuTypeContent = null;
    target.mLlAllContain = null;
    target.mViewSplit = null;
  }
}
