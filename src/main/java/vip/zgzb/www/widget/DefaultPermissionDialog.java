/*
 * Builds a permission explanation dialog from the shared permission layout, using the myDialog
 * style. Tapping the message text dismisses the dialog and resumes the pending permission flow
 * through the given Rationale. Tapping the close area dismisses it and clears
 * AddAddressInfoActivity.isFirst.
 */
package vip.zgzb.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.ui.activity.mine.AddAddressInfoActivity;
import vip.zgzb.www.utils.permission.Callback.Rationale;
import vip.zgzb.www.view.SuperTextView;

public class DefaultPermissionDialog extends Dialog {

    public DefaultPermissionDialog(@NonNull Context context, Rationale rationale) {
        super(context, R.style.myDialog);

        // Inflated with the application context instead of the dialog's context.
        View view = View.inflate(GonaApplication.getContext(), R.layout.custom_permission_dialog_layout, null);
        setContentView(view);
        SuperTextView postText = view.findViewById(R.id.stv_message_dialog);

        postText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the rationale resumes.
                DefaultPermissionDialog.this.dismiss();
                rationale.resume();
            }
        });
        view.findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultPermissionDialog.this.dismiss();
                AddAddressInfoActivity.isFirst = false;
            }
        });
    }

}
