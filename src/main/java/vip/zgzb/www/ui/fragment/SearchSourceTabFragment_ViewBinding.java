/*
 * Connects SearchSourceTabFragment's annotated fields to views in its layout and releases them
 * again. The constructor looks up each view by id and assigns it to the matching field, and unbind
 * sets those same fields back to null.
 */
package vip.zgzb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.widget.FlowLayout.TagFlowLayout;

public class SearchSourceTabFragment_ViewBinding implements Unbinder {
  private SearchSourceTabFragment target;

  @UiThread
  public SearchSourceTabFragment_ViewBinding(SearchSourceTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if a view is missing or has the
    // wrong type, so a layout change surfaces here.
    target.mRvListTerms = Utils.findRequiredViewAsType(source, R.id.rv_list_terms, "field 'mRvListTerms'", RecyclerView.class);
    target.mLlNoterms = Utils.findRequiredViewAsType(source, R.id.ll_no_terms, "field 'mLlNoterms'", LinearLayout.class);
    target.mIvHistoryDelete = Utils.findRequiredViewAsType(source, R.id.iv_history_delete, "field 'mIvHistoryDelete'", ImageView.class);
    target.mTFLNearLayout = Utils.findRequiredViewAsType(source, R.id.tfl_near_layout, "field 'mTFLNearLayout'", TagFlowLayout.class);
    target.mLLSearchNearNoText = Utils.findRequiredViewAsType(source, R.id.ll_search_near_no_text, "field 'mLLSearchNearNoText'", LinearLayout.class);
    target.mTFLHotLayout = Utils.findRequiredViewAsType(source, R.id.tfl_hot_layout, "field 'mTFLHotLayout'", TagFlowLayout.class);
    target.mRlHotSearchTip = Utils.findRequiredViewAsType(source, R.id.rl_hot_search_tip, "field 'mRlHotSearchTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSourceTabFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.mRvListTerms = null;
    target.mLlNoterms = null;
    target.mIvHistoryDelete = null;
    target.mTFLNearLayout = null;
    target.mLLSearchNearNoText = null;
    target.mTFLHotLayout = null;
    target.mRlHotSearchTip = null;
  }
}
