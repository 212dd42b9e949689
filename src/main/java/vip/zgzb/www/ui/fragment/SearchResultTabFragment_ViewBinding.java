/*
 * Connects the fragment's annotated view fields to the inflated layout and releases them again.
 * The constructor looks up six views by id, and findRequiredViewAsType throws when a view is
 * missing or has the wrong type. unbind nulls the same fields and the stored target.
 */
package vip.zgzb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.widget.MySwipeRefreshLayout;
import vip.zgzb.www.widget.tablayout.widget.MsgView;

public class SearchResultTabFragment_ViewBinding implements Unbinder {
  private SearchResultTabFragment target;

  @UiThread
  public SearchResultTabFragment_ViewBinding(SearchResultTabFragment target, View source) {
    this.target = target;

    target.mRlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'mRlSearchResult'", RecyclerView.class);
    target.mIvBackPic = Utils.findRequiredViewAsType(source, R.id.iv_back_pic, "field 'mIvBackPic'", ImageView.class);
    target.mIvShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'mIvShopPic'", ImageView.class);
    target.mIvCategoryPic = Utils.findRequiredViewAsType(source, R.id.iv_category_pic, "field 'mIvCategoryPic'", ImageView.class);
    target.mSFLContain = Utils.findRequiredViewAsType(source, R.id.sfl_contain, "field 'mSFLContain'", MySwipeRefreshLayout.class);
    target.mRtvMsgSearchTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_search_tip, "field 'mRtvMsgSearchTip'", MsgView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultTabFragment target = this.target;
    // A second unbind call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment must not touch these views after this, because every bound field is null.
    target.mRlSearchResult = null;
    target.mIvBackPic = null;
    target.mIvShopPic = null;
    target.mIvCategoryPic = null;
    target.mSFLContain = null;
    target.mRtvMsgSearchTip = null;
  }
}
