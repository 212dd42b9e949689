package vip.zgzb.www.utils.permission.Callback;

/**
 * 权限说明
 */
public interface RationaleListener {

    /**
     * 显示权限说明
     */
    void showRequestPermissionRationale(int requestCode, Rationale rationale);

}
