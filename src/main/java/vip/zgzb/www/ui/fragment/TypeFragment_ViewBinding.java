/*
 * Wires TypeFragment's four view fields by looking each id up in the source view and checking its
 * type, so a missing or wrongly typed view fails at bind time with the field name in the message.
 * unbind clears those fields and drops the target.
 */
package vip.zgzb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.ClearSearchEditText;
import vip.zgzb.www.view.SuperTextView;

public class TypeFragment_ViewBinding implements Unbinder {
  private TypeFragment target;

  @UiThread
  public TypeFragment_ViewBinding(TypeFragment target, View source) {
    this.target = target;

    target.mCseNoWrite = Utils.findRequiredViewAsType(source, R.id.cse_no_write, "field 'mCseNoWrite'", ClearSearchEditText.class);
    target.mStvSearchButton = Utils.findRequiredViewAsType(source, R.id.stv_search_button, "field 'mStvSearchButton'", SuperTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'mToolbar'", Toolbar.class);
    target.mFlType = Utils.findRequiredViewAsType(source, R.id.fl_type, "field 'mFlType'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so any later unbind call hits the check above.
    this.target = null;

    target.mCseNoWrite = null;
    target.mStvSearchButton = null;
    target.mToolbar = null;
    target.mFlType = null;
  }
}
