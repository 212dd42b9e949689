/*
 * Connects a MchtSearchSourceTabFragment to the views of its inflated layout and later releases
 * them. The constructor finds each view by id inside source and stores it, type-checked, in the
 * matching fragment field. unbind clears those fields and the fragment reference, and may run only
 * once.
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

public class MchtSearchSourceTabFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It becomes null after unbind, which is how repeated unbinding is
   * detected.
   */
  private MchtSearchSourceTabFragment target;

  @UiThread
  public MchtSearchSourceTabFragment_ViewBinding(MchtSearchSourceTabFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view type differs, so the
    // layout needs all seven views.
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
    MchtSearchSourceTabFragment target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor, so the fragment keeps no reference to
    // these views.
    target.mRvListTerms = null;
    target.mLlNoterms = null;
    target.mIvHistoryDelete = null;
    target.mTFLNearLayout = null;
    target.mLLSearchNearNoText = null;
    target.mTFLHotLayout = null;
    target.mRlHotSearchTip = null;
  }
}
