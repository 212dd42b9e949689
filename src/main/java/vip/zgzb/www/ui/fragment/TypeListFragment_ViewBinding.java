/*
 * Looks up each required view of the fragment's layout by resource id and stores it in the
 * matching field of the fragment, then clears all those fields on unbind. The constructor must run
 * once the layout view exists. unbind may be called only once, because a second call finds the
 * target already nulled and throws.
 */
package vip.zgzb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.ClearSearchEditText;
import vip.zgzb.www.view.SuperTextView;

public class TypeListFragment_ViewBinding implements Unbinder {
  private TypeListFragment target;

  @UiThread
  public TypeListFragment_ViewBinding(TypeListFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the source view
    // or the found view is not of the requested type.
    target.mCseNoWrite = Utils.findRequiredViewAsType(source, R.id.cse_no_write, "field 'mCseNoWrite'", ClearSearchEditText.class);
    target.mStvSearchButton = Utils.findRequiredViewAsType(source, R.id.stv_search_button, "field 'mStvSearchButton'", SuperTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'mToolbar'", Toolbar.class);
    target.mRlvLeft = Utils.findRequiredViewAsType(source, R.id.rlv_left, "field 'mRlvLeft'", RecyclerView.class);
    target.mRlvRightTop = Utils.findRequiredViewAsType(source, R.id.rlv_right_top, "field 'mRlvRightTop'", RecyclerView.class);
    target.mRlvRightBottom = Utils.findRequiredViewAsType(source, R.id.rlv_right_bottom, "field 'mRlvRightBottom'", RecyclerView.class);
    target.mLlRightBottom = Utils.findRequiredViewAsType(source, R.id.ll_right_bottom, "field 'mLlRightBottom'", LinearLayout.class);
    // The mTvBottomTip field is bound to the tv_header id, not to an id matching the field name.
    target.mTvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvBottomTip'", TextView.class);
    target.mRlAllContain = Utils.findRequiredViewAsType(source, R.id.rl_all_contain, "field 'mRlAllContain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any second unbind fail at the check above. Nulling the view
    // fields below drops the fragment's references to the destroyed layout.
    this.target = null;

    target.mCseNoWrite = null;
    target.mStvSearchButton = null;
    target.mToolbar = null;
    target.mRlvLeft = null;
    target.mRlvRightTop = null;
    target.mRlvRightBottom = null;
    target.mLlRightBottom = null;
    target.mTvBottomTip = null;
    target.mRlAllContain = null;
  }
}
