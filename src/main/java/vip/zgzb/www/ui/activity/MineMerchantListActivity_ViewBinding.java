/*
 * Looks up the toolbar, both radio buttons, the radio group and the pager by id, and writes them
 * into the activity's package-visible fields. The one-argument constructor searches the window's
 * decor view; the two-argument one searches any root view passed in. unbind clears these fields so
 * the activity stops holding view references, and it can succeed only once per binding.
 */
package vip.zgzb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class MineMerchantListActivity_ViewBinding implements Unbinder {
  private MineMerchantListActivity target;

  @UiThread
  public MineMerchantListActivity_ViewBinding(MineMerchantListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMerchantListActivity_ViewBinding(MineMerchantListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the expected type. The quoted
    // field name appears in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mine_mer_toolbar, "field 'toolbar'", Toolbar.class);
    target.myMerBtn = Utils.findRequiredViewAsType(source, R.id.my_mer_btn, "field 'myMerBtn'", RadioButton.class);
    target.nearbyBtn = Utils.findRequiredViewAsType(source, R.id.nearbr_mer_btn, "field 'nearbyBtn'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.my_mer_list_tab, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMerchantListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the IllegalStateException
    // above.
    this.target = null;

    target.toolbar = null;
    target.myMerBtn = null;
    target.nearbyBtn = null;
    target.radioGroup = null;
    target.viewPager = null;
  }
}
