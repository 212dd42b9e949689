/*
 * Attaches the four view fields of the product-list activity by resource id and nulls them again
 * on unbind(). Lookups fail with IllegalStateException if an id is missing or the view is of the
 * wrong type. unbind() throws if it is called a second time.
 */
package vip.zgzb.www.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Searches the whole window, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    target.mRlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'mRlvList'", RecyclerView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvCallProvider = Utils.findRequiredViewAsType(source, R.id.tv_call_provider, "field 'mTvCallProvider'", TextView.class);
    target.mLlProductListBottom = Utils.findRequiredViewAsType(source, R.id.ll_product_list_bottom, "field 'mLlProductListBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // A null target means unbind() already ran. The field is cleared next, so this check catches
    // repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvList = null;
    target.mTvTotalPrice = null;
    target.mTvCallProvider = null;
    target.mLlProductListBottom = null;
  }
}
