/*
 * Binds RecommendRewardActivity's seven view fields by id from a root view and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as that root.
 * findRequiredViewAsType fails when an id is missing or the view has another type, naming the
 * field in its message. unbind works only once; a second call throws IllegalStateException.
 */
package vip.zgzb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.SuperTextView;

public class RecommendRewardActivity_ViewBinding implements Unbinder {
    private RecommendRewardActivity target;

    @UiThread
    public RecommendRewardActivity_ViewBinding(RecommendRewardActivity target) {
        // The decor view must already contain the inflated layout, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendRewardActivity_ViewBinding(RecommendRewardActivity target, View source) {
        this.target = target;

        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        target.totalRedpackage = Utils.findRequiredViewAsType(source, R.id.total_red_package, "field 'totalRedpackage'", TextView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", SuperTextView.class);
        target.recommendTV = Utils.findRequiredViewAsType(source, R.id.recommend_friends, "field 'recommendTV'", TextView.class);
        target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.background_view, "field 'backgroundLayout'", LinearLayout.class);
        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'backgroundView'", ImageView.class);
        target.backViewLayout = Utils.findRequiredViewAsType(source, R.id.back_view_layout, "field 'backViewLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendRewardActivity target = this.target;
        // target doubles as the bound flag; it is cleared before the fields so that a repeated
        // call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling each field drops the activity's references to the views after unbinding.
        target.backLayout = null;
        target.totalRedpackage = null;
        target.share = null;
        target.recommendTV = null;
        target.backgroundLayout = null;
        target.backgroundView = null;
        target.backViewLayout = null;
    }
}
