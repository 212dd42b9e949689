/*
 * Checks whether the app may write to external storage and asks for that permission through
 * PermissionSteward when it is missing. The class also implements PermissionListener, and its
 * onSucceed and onFailed take no action.
 */
package vip.zgzb.www.business;

import android.Manifest;
import android.app.Activity;

import java.util.List;

import vip.zgzb.www.business.view.IGonaView;
import vip.zgzb.www.utils.permission.Callback.PermissionListener;
import vip.zgzb.www.utils.permission.PermissionSteward;

public class GonaPresenter extends BasePresenter<IGonaView> implements PermissionListener {

    private static final int REQUEST_READ_PHONE_STATE = 0x1001;
    private static final int REQUEST_PERMISSION = 0x1002;


    /**
     * 检测权限
     *
     * @param context
     */
    public void checkPermission(Activity context) {
        // If the permission is already granted, nothing happens. Otherwise the request is made
        // with code REQUEST_PERMISSION, 0x1002, which a result handler can match.
        if (!PermissionSteward.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionSteward.requestPermission(context, REQUEST_PERMISSION,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissionList) {

    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissionList) {

    }
}
