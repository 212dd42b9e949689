/*
 * Connects BindAccountSuccessActivity's view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the activity's decor view. The two-argument one
 * assigns each field by id from the given root, and a missing or wrongly typed view makes the
 * lookup throw. unbind nulls the target reference and every bound field, and throws if it has
 * already run.
 */
package vip.zgzb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class BindAccountSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind nulls it, which is how a second unbind call is
   * detected.
   */
  private BindAccountSuccessActivity target;

  @UiThread
  public BindAccountSuccessActivity_ViewBinding(BindAccountSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountSuccessActivity_ViewBinding(BindAccountSuccessActivity target, View source) {
    this.target = target;

    target.gobackLayout = Utils.findRequiredViewAsType(source, R.id.time_down_layout, "field 'gobackLayout'", LinearLayout.class);
    target.showTime = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'showTime'", TextView.class);
    target.backTV = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTV'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.bind_img, "field 'img'", ImageView.class);
    target.informTV = Utils.findRequiredViewAsType(source, R.id.bind_inform_show, "field 'informTV'", TextView.class);
    target.firstTV = Utils.findRequiredViewAsType(source, R.id.bind_notice_first, "field 'firstTV'", TextView.class);
    target.secondTV = Utils.findRequiredViewAsType(source, R.id.bind_notice_second, "field 'secondTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released independently of this binding.
    target.gobackLayout = null;
    target.showTime = null;
    target.backTV = null;
    target.img = null;
    target.informTV = null;
    target.firstTV = null;
    target.secondTV = null;
  }
}
