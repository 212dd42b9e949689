/*
 * Shows a non-cancelable permission dialog whose confirm view runs the given SettingService and
 * whose close view does not; both dismiss the dialog and store the outcome in the static
 * AddAddressInfoActivity.isFirst flag.
 */
package vip.zgzb.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.ui.activity.mine.AddAddressInfoActivity;
import vip.zgzb.www.utils.permission.Callback.SettingService;
import vip.zgzb.www.view.SuperTextView;

public class SettingPermissionDialog extends Dialog {


    public SettingPermissionDialog(@NonNull Context context, @NonNull final SettingService settingService) {
        super(context, R.style.myDialog);
        View localView = View.inflate(GonaApplication.getContext(), R.layout.custom_permission_dialog_layout, null);
        setContentView(localView);
        // With cancel disabled, back presses and outside taps do not close it, so one of the two
        // views must be tapped.
        setCancelable(false);

        //当点确定时。
        SuperTextView superTextView = (SuperTextView) localView.findViewById(R.id.stv_message_dialog);
        superTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingService.execute();
                SettingPermissionDialog.this.dismiss();
                // True after confirm and false after close, so code reading isFirst can tell which
                // view closed the dialog.
                AddAddressInfoActivity.isFirst = true;
            }
        });
        //关闭按钮
        localView.findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAddressInfoActivity.isFirst = false;
                SettingPermissionDialog.this.dismiss();
            }
        });
    }

}
