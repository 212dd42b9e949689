/*
 * Chained request builder: each setter returns a Permission, so code, permissions and rationale
 * chain before send().
 */
package vip.zgzb.www.utils.permission.Callback;

import android.support.annotation.NonNull;

public interface Permission {

    @NonNull
    Permission requestCode(int requestCode);

    @NonNull
    Permission permission(String... permissions);

    @NonNull
    Permission rationale(RationaleListener listener);

    void send();

}
