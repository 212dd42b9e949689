/*
 * Binds the two text views of the address success screen into the activity's fields, searching the
 * window's decor view by default, and nulls them on unbind. A missing id or wrong view class
 * throws during construction, and a second unbind throws IllegalStateException.
 */
package vip.zgzb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class AddressSuccessActivity_ViewBinding implements Unbinder {
  private AddressSuccessActivity target;

  @UiThread
  public AddressSuccessActivity_ViewBinding(AddressSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSuccessActivity_ViewBinding(AddressSuccessActivity target, View source) {
    this.target = target;

    target.mTvGoOn = Utils.findRequiredViewAsType(source, R.id.tv_go_on, "field 'mTvGoOn'", TextView.class);
    target.mTvTimeDisplay = Utils.findRequiredViewAsType(source, R.id.tv_time_display, "field 'mTvTimeDisplay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above rejects any repeated call.
    this.target = null;

    target.mTvGoOn = null;
    target.mTvTimeDisplay = null;
  }
}
