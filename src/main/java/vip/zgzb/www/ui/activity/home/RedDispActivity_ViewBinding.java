/*
 * Assigns RedDispActivity's container, close icon and scroll view fields from views looked up by
 * id, and nulls them in unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws if a view is absent or of another type.
 */
package vip.zgzb.www.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class RedDispActivity_ViewBinding implements Unbinder {
  private RedDispActivity target;

  @UiThread
  public RedDispActivity_ViewBinding(RedDispActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedDispActivity_ViewBinding(RedDispActivity target, View source) {
    this.target = target;

    target.mLlContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'mLlContain'", LinearLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedDispActivity target = this.target;
    // target is cleared right after this check, so unbind works once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContain = null;
    target.mIvClose = null;
    target.mScrollView = null;
  }
}
