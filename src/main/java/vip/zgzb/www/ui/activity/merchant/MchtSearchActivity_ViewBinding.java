/*
 * Connects MchtSearchActivity to its layout through ButterKnife's Unbinder. The constructor finds
 * the five views by id under a root view and assigns them to the activity's fields. unbind nulls
 * those fields and drops the target.
 */
package vip.zgzb.www.ui.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.ClearSearchEditText;
import vip.zgzb.www.view.SuperTextView;

public class MchtSearchActivity_ViewBinding implements Unbinder {
    private MchtSearchActivity target;

    @UiThread
    public MchtSearchActivity_ViewBinding(MchtSearchActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MchtSearchActivity_ViewBinding(MchtSearchActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong type throws, naming the field in the
        // message.
        target.mCseNoWrite = Utils.findRequiredViewAsType(source, R.id.cse_no_write, "field 'mCseNoWrite'", ClearSearchEditText.class);
        target.mStvSearchButton = Utils.findRequiredViewAsType(source, R.id.stv_search_button, "field 'mStvSearchButton'", SuperTextView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mToorbarSearch = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'mToorbarSearch'", Toolbar.class);
        target.mIvSeLectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'mIvSeLectIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MchtSearchActivity target = this.target;
        // The first unbind nulls the target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to these views after unbinding.
        target.mCseNoWrite = null;
        target.mStvSearchButton = null;
        target.mFlContent = null;
        target.mToorbarSearch = null;
        target.mIvSeLectIcon = null;
    }
}
