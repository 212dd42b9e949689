/*
 * Butter Knife binding for ModifyBindAccountActivity. It finds each of the five views by id,
 * checks its type and writes it into the matching activity field. unbind clears those fields again
 * and drops the reference to the activity.
 */
package vip.zgzb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.widget.ShapeImageView;

public class ModifyBindAccountActivity_ViewBinding implements Unbinder {
  private ModifyBindAccountActivity target;

  @UiThread
  public ModifyBindAccountActivity_ViewBinding(ModifyBindAccountActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyBindAccountActivity_ViewBinding(ModifyBindAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.bindTV = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'bindTV'", TextView.class);
    target.imge = Utils.findRequiredViewAsType(source, R.id.mer_img, "field 'imge'", ShapeImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.mer_name, "field 'name'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'nameET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.account_password, "field 'passwordET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBindAccountActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindTV = null;
    target.imge = null;
    target.name = null;
    target.nameET = null;
    target.passwordET = null;
  }
}
