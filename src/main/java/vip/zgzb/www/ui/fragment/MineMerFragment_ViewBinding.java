/*
 * Binds the five views of MineMerFragment's layout to its @BindView fields and clears them on
 * unbind, following ButterKnife's Unbinder contract.
 */
package vip.zgzb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class MineMerFragment_ViewBinding implements Unbinder {
  private MineMerFragment target;

  @UiThread
  public MineMerFragment_ViewBinding(MineMerFragment target, View source) {
    this.target = target;

    // Each id must be present in the layout as the stated class, or the lookup throws and the
    // fragment cannot be set up.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.toast = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toast'", TextView.class);
    target.bindTV = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'bindTV'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMerFragment target = this.target;
    // Unbind is allowed only once; the cleared target makes a repeat call throw. Once toast is
    // nulled here, the fragment's handler finds it null and skips its updates.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.toast = null;
    target.bindTV = null;
    target.titleLayout = null;
    target.emptyView = null;
  }
}
