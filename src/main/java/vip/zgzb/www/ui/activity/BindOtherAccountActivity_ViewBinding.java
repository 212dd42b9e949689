/*
 * Finds each view that the activity's annotated fields need by id under a root view, casts it and
 * stores it on the activity; unbind later clears those references. The one-argument constructor
 * uses the window's decor view as the root, so the layout must already be set.
 */
package vip.zgzb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class BindOtherAccountActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private BindOtherAccountActivity target;

  @UiThread
  public BindOtherAccountActivity_ViewBinding(BindOtherAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindOtherAccountActivity_ViewBinding(BindOtherAccountActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name, so a missing or wrongly typed view reports which field
    // failed.
    target.bindBtn = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'bindBtn'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'nameET'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.interBtn = Utils.findRequiredViewAsType(source, R.id.inter_bt, "field 'interBtn'", RadioButton.class);
    target.wechatBtn = Utils.findRequiredViewAsType(source, R.id.wechat_bt, "field 'wechatBtn'", RadioButton.class);
    target.appBtn = Utils.findRequiredViewAsType(source, R.id.app_bt, "field 'appBtn'", RadioButton.class);
    target.accountET = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordET'", EditText.class);
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.pass_img, "field 'toggleButton'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindOtherAccountActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.bindBtn = null;
    target.nameET = null;
    target.radioGroup = null;
    target.interBtn = null;
    target.wechatBtn = null;
    target.appBtn = null;
    target.accountET = null;
    target.passwordET = null;
    target.toggleButton = null;
  }
}
