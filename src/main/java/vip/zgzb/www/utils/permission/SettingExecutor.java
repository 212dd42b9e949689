package vip.zgzb.www.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import vip.zgzb.www.utils.permission.Callback.SettingService;

/**
 * Opens this app's screen in the system settings, where the user can grant permissions by hand;
 * the activity gets the return under requestCode. What cancel() does is left to the caller.
 */
public abstract class SettingExecutor implements SettingService {

    private final Activity mActivity;
    private final int mRequestCode;

    public SettingExecutor(Activity activity, int requestCode) {
        this.mActivity = activity;
        this.mRequestCode = requestCode;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
