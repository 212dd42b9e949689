/*
 * Connects a CaptureActivity to its layout: the constructors look up five required views by id
 * under a source view (the window's decor view by default) and store them in the activity's
 * fields, and unbind clears those fields again. Butter Knife's required lookup throws if a view is
 * missing or has the wrong type, so the layout must contain all five ids.
 */
package com.zbar.lib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    // The target is kept so that unbind can later clear the same activity's fields.
    this.target = target;

    target.captureContainter = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'captureContainter'", RelativeLayout.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
    target.captureCropLayout = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'captureCropLayout'", RelativeLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.capturePreview, "field 'surfaceView'", SurfaceView.class);
    target.lightImg = Utils.findRequiredViewAsType(source, R.id.light_state, "field 'lightImg'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captureContainter = null;
    target.captureScanLine = null;
    target.captureCropLayout = null;
    target.surfaceView = null;
    target.lightImg = null;
  }
}
