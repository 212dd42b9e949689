/*
 * Fills six view fields of the address entry activity from its layout and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup throws when
 * the id is missing or the view has another type, so binding fails at the first mismatch.
 */
package vip.zgzb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.SuperTextView;

public class AddAddressInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held between binding and unbinding and null afterwards, which is how unbind detects a repeated
   * call.
   */
  private AddAddressInfoActivity target;

  @UiThread
  public AddAddressInfoActivity_ViewBinding(AddAddressInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressInfoActivity_ViewBinding(AddAddressInfoActivity target, View source) {
    this.target = target;

    target.mTvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'mTvAddressValue'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    target.mStvFinish = Utils.findRequiredViewAsType(source, R.id.stv_finish, "field 'mStvFinish'", SuperTextView.class);
    target.mTvAddressTopTip = Utils.findRequiredViewAsType(source, R.id.tv_address_top_tip, "field 'mTvAddressTopTip'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressInfoActivity target = this.target;
    // A second unbind call lands here and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this runs, the activity's view fields are null, so code that runs later must not read
    // them.
    target.mTvAddressValue = null;
    target.mRlAddress = null;
    target.mEtDetailAddress = null;
    target.mStvFinish = null;
    target.mTvAddressTopTip = null;
    target.mTvAgree = null;
  }
}
