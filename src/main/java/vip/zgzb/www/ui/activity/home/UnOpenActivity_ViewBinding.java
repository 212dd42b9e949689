/*
 * Connects UnOpenActivity to its layout through ButterKnife's Unbinder. The constructor finds the
 * logout button by id under a root view (the window's decor view by default) and stores it in the
 * activity's field; unbind clears that field and the stored target.
 */
package vip.zgzb.www.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.SuperTextView;

public class UnOpenActivity_ViewBinding implements Unbinder {
    private UnOpenActivity target;

    @UiThread
    public UnOpenActivity_ViewBinding(UnOpenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnOpenActivity_ViewBinding(UnOpenActivity target, View source) {
        this.target = target;

        // A required lookup: a missing id or a view of another type throws, with the quoted field
        // name in the message.
        target.mStvGoLoginOut = Utils.findRequiredViewAsType(source, R.id.stv_go_login_out, "field 'mStvGoLoginOut'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnOpenActivity target = this.target;
        // The first unbind nulls the target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStvGoLoginOut = null;
    }
}
