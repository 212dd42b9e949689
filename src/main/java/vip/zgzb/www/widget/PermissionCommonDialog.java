/*
 * Uses the same layout and style as the Rationale-based permission dialog. Its message tap runs
 * the given SettingExecutor, dismisses the dialog and sets AddAddressInfoActivity.isFirst to true.
 * The close tap dismisses the dialog and sets the flag to false.
 */
package vip.zgzb.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.ui.activity.mine.AddAddressInfoActivity;
import vip.zgzb.www.utils.permission.SettingExecutor;
import vip.zgzb.www.view.SuperTextView;

public class PermissionCommonDialog extends Dialog {

    public PermissionCommonDialog(@NonNull Context context, SettingExecutor executor) {
        super(context, R.style.myDialog);

        View view = View.inflate(GonaApplication.getContext(), R.layout.custom_permission_dialog_layout, null);
        setContentView(view);
        SuperTextView postText = view.findViewById(R.id.stv_message_dialog);

        postText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The executor runs before the dialog is dismissed.
                executor.execute();
                PermissionCommonDialog.this.dismiss();
                // This tap is the only path in this dialog that sets isFirst to true; the close
                // button sets it to false.
                AddAddressInfoActivity.isFirst = true;
            }
        });
        view.findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionCommonDialog.this.dismiss();
                AddAddressInfoActivity.isFirst = false;
            }
        });
    }

}
