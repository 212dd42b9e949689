/*
 * Looks up three required views under a root view and stores them in the activity's fields, then
 * clears them on unbind; a missing id or a view of another type makes the lookup throw, naming the
 * field.
 */
package vip.zgzb.www;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.view.NoScrollViewPager;
import vip.zgzb.www.widget.tablayout.CommonTabLayout;

public class GonaActivity_ViewBinding implements Unbinder {
    private GonaActivity target;

    @UiThread
    public GonaActivity_ViewBinding(GonaActivity target) {
        // Uses the window's decor view as the root, so the activity's content view has to be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GonaActivity_ViewBinding(GonaActivity target, View source) {
        this.target = target;

        target.mVpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mVpHome'", NoScrollViewPager.class);
        target.mBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mBottomTabLayout'", CommonTabLayout.class);
        target.mIvSao = Utils.findRequiredViewAsType(source, R.id.iv_sao, "field 'mIvSao'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GonaActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpHome = null;
        target.mBottomTabLayout = null;
        target.mIvSao = null;
    }
}
