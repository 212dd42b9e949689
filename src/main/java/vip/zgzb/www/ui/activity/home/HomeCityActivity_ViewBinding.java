/*
 * Assigns HomeCityActivity's RecyclerView, ListView and SectionBar fields from views looked up by
 * id, and nulls them again in unbind. The one-argument constructor searches the activity's decor
 * view. findRequiredViewAsType throws if a view is absent or of another type.
 */
package vip.zgzb.www.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.widget.cityList.SectionBar;

public class HomeCityActivity_ViewBinding implements Unbinder {
  private HomeCityActivity target;

  @UiThread
  public HomeCityActivity_ViewBinding(HomeCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCityActivity_ViewBinding(HomeCityActivity target, View source) {
    this.target = target;

    target.mRlvCity = Utils.findRequiredViewAsType(source, R.id.rlv_city, "field 'mRlvCity'", RecyclerView.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lvCity, "field 'lvCity'", ListView.class);
    target.sbCity = Utils.findRequiredViewAsType(source, R.id.sbCity, "field 'sbCity'", SectionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCityActivity target = this.target;
    // target is cleared right after this check, so unbind works once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvCity = null;
    target.lvCity = null;
    target.sbCity = null;
  }
}
