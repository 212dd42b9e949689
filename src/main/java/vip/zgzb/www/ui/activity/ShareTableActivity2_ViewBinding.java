/*
 * ButterKnife binding that finds the three share layouts of ShareTableActivity2 in a view tree,
 * writes them into its fields, and sets them back to null on unbind.
 */
package vip.zgzb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;

public class ShareTableActivity2_ViewBinding implements Unbinder {
    private ShareTableActivity2 target;

    @UiThread
    public ShareTableActivity2_ViewBinding(ShareTableActivity2 target) {
        // When no view is given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareTableActivity2_ViewBinding(ShareTableActivity2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if an id is missing or the view
        // found is not a LinearLayout.
        target.mLlLeftWeixin = Utils.findRequiredViewAsType(source, R.id.ll_left_weixin, "field 'mLlLeftWeixin'", LinearLayout.class);
        target.mLlRightWeixinCircle = Utils.findRequiredViewAsType(source, R.id.ll_right_weixin_circle, "field 'mLlRightWeixinCircle'", LinearLayout.class);
        target.mLlLayoutShare = Utils.findRequiredViewAsType(source, R.id.ll_layout_share, "field 'mLlLayoutShare'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareTableActivity2 target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlLeftWeixin = null;
        target.mLlRightWeixinCircle = null;
        target.mLlLayoutShare = null;
    }
}
