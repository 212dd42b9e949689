/*
 * Butter Knife binding for ReceiveRedPackageActivity. It finds the back, save, share, image and
 * background views by id and assigns them to the activity's fields. unbind nulls those fields and
 * forgets the activity.
 */
package vip.zgzb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class ReceiveRedPackageActivity_ViewBinding implements Unbinder {
  private ReceiveRedPackageActivity target;

  @UiThread
  public ReceiveRedPackageActivity_ViewBinding(ReceiveRedPackageActivity target) {
    // Uses the decor view as the search root, which works only after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveRedPackageActivity_ViewBinding(ReceiveRedPackageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type, and the quoted
    // field name appears in that error.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.savePicLayout = Utils.findRequiredViewAsType(source, R.id.save_pic_layout, "field 'savePicLayout'", RelativeLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    target.redImg = Utils.findRequiredViewAsType(source, R.id.red_package_img, "field 'redImg'", ImageView.class);
    target.backViewLayout = Utils.findRequiredViewAsType(source, R.id.back_view_layout, "field 'backViewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveRedPackageActivity target = this.target;
    // Throws if called again after a successful unbind, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.savePicLayout = null;
    target.shareLayout = null;
    target.redImg = null;
    target.backViewLayout = null;
  }
}
