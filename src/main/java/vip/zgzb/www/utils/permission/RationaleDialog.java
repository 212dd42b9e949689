/*
 * Wraps an AlertDialog.Builder preset with a fixed message asking the user to grant a previously
 * refused permission, plus 确定/取消 buttons, and turns the user's choice into a call on a Rationale.
 * The constructor builds the dialog, optional setters replace the title, message or button labels
 * and return this for chaining, and show() displays it. Both buttons share one listener that maps
 * positive to resume() and negative to cancel(), so whatever labels are set, the outcome reaches
 * the Rationale.
 */
package vip.zgzb.www.utils.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.utils.permission.Callback.Rationale;
import vip.zgzb.www.utils.permission.View.AlertDialog;

public class RationaleDialog {

    private Rationale mRationale;
    private AlertDialog.Builder mBuilder;

    /**
     * Package-private, so only code in this package creates it; mClickListener is already set
     * here, since field initializers run before the constructor body.
     */
    RationaleDialog(@NonNull Context context, @NonNull Rationale rationale) {
        View.inflate(GonaApplication.getContext(), R.layout.custom_message_dialog_layout, null);
        mBuilder = AlertDialog.build(context)
                .setCancelable(false)
                .setMessage("应用曾被拒绝授权，请您同意授权，否则功能将无法正常使用")
                .setPositiveButton("确定", mClickListener)
                .setNegativeButton("取消", mClickListener);
        this.mRationale = rationale;
    }

    @NonNull
    public RationaleDialog setTitle(@NonNull String title) {
        mBuilder.setTitle(title);
        return this;
    }

    @NonNull
    public RationaleDialog setTitle(@StringRes int title) {
        mBuilder.setTitle(title);
        return this;
    }

    @NonNull
    public RationaleDialog setMessage(@NonNull String message) {
        mBuilder.setMessage(message);
        return this;
    }

    @NonNull
    public RationaleDialog setMessage(@StringRes int message) {
        mBuilder.setMessage(message);
        return this;
    }

    @NonNull
    public RationaleDialog setNegativeButton(@NonNull String text) {
        // Each label setter passes the shared listener again, so a relabeled button still reports
        // to the Rationale.
        mBuilder.setNegativeButton(text, mClickListener);
        return this;
    }

    @NonNull
    public RationaleDialog setNegativeButton(@StringRes int text) {
        mBuilder.setNegativeButton(text, mClickListener);
        return this;
    }

    @NonNull
    public RationaleDialog setPositiveButton(@NonNull String text) {
        mBuilder.setPositiveButton(text, mClickListener);
        return this;
    }

    @NonNull
    public RationaleDialog setPositiveButton(@StringRes int text) {
        mBuilder.setPositiveButton(text, mClickListener);
        return this;
    }

    public void show() {
        mBuilder.show();
    }

    private DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Other button codes, such as neutral, fall through and do nothing.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    mRationale.resume();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    mRationale.cancel();
                    break;
                default:
                    break;
            }
        }
    };

}
