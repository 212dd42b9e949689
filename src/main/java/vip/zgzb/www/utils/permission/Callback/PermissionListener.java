package vip.zgzb.www.utils.permission.Callback;

import java.util.List;

/**
 * 权限回调
 */
public interface PermissionListener {

    /**
     * 请求成功
     */
    void onSucceed(int requestCode, List<String> grantedPermissions);

    /**
     * 请求失败
     */
    void onFailed(int requestCode, List<String> deniedPermissions);

}
