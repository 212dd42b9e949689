/*
 * Binds the three views that CodeIdentifyActivity declares with @BindView by finding each one by
 * id under a root view and casting it to its field type. unbind later sets those fields back to
 * null.
 */
package vip.zgzb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.zgzb.www.R;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.view.VerificationCodeInput;

public class CodeIdentifyActivity_ViewBinding implements Unbinder {
    private CodeIdentifyActivity target;

    @UiThread
    public CodeIdentifyActivity_ViewBinding(CodeIdentifyActivity target) {
        // With no root given, the activity window's decor view is searched, so the layout must
        // already be inflated into it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeIdentifyActivity_ViewBinding(CodeIdentifyActivity target, View source) {
        this.target = target;

        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mCiCode = Utils.findRequiredViewAsType(source, R.id.vfc_code, "field 'mCiCode'", VerificationCodeInput.class);
        target.mStvCodeTimeButton = Utils.findRequiredViewAsType(source, R.id.stv_code_time_button, "field 'mStvCodeTimeButton'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CodeIdentifyActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPhone = null;
        target.mCiCode = null;
        target.mStvCodeTimeButton = null;
    }
}
