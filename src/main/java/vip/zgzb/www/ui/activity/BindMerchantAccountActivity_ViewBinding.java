/*
 * Butter Knife binding for BindMerchantAccountActivity. The constructors look up the five
 * @BindView ids in the given root view and assign them to the activity's fields, throwing if an id
 * is missing or has the wrong view type. unbind sets those fields back to null.
 */
package vip.zgzb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class BindMerchantAccountActivity_ViewBinding implements Unbinder {
  private BindMerchantAccountActivity target;

  @UiThread
  public BindMerchantAccountActivity_ViewBinding(BindMerchantAccountActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMerchantAccountActivity_ViewBinding(BindMerchantAccountActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.mer_ll, "field 'listView'", ListView.class);
    target.toast = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toast'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.mLlBindToast = Utils.findRequiredViewAsType(source, R.id.ll_bind_toast, "field 'mLlBindToast'", LinearLayout.class);
    target.exchangeTV = Utils.findRequiredViewAsType(source, R.id.exchange_price, "field 'exchangeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMerchantAccountActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's handler checks toast against null, so messages that arrive late
    // do nothing.
    target.listView = null;
    target.toast = null;
    target.emptyView = null;
    target.mLlBindToast = null;
    target.exchangeTV = null;
  }
}
