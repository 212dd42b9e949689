package vip.zgzb.www.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.utils.permission.Annotation.PermissionFailed;
import vip.zgzb.www.utils.permission.Annotation.PermissionSucceed;
import vip.zgzb.www.utils.permission.Callback.PermissionListener;
import vip.zgzb.www.utils.permission.Callback.Rationale;
import vip.zgzb.www.utils.permission.Callback.SettingService;

/**
 * 运行时权限: checks and requests permissions, and hands the outcome to the listener, either a
 * PermissionListener or an object whose methods carry @PermissionSucceed / @PermissionFailed.
 */
public class PermissionSteward {

    /**
     * True when every permission is granted (always true before Android 6.0).
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions not yet granted; the answer reaches the activity's
     * onRequestPermissionsResult. When all are granted already, the activity is told at once.
     */
    public static void requestPermission(@NonNull Activity activity, int requestCode, @NonNull String... permissions) {
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                deniedList.add(permission);
            }
        }
        if (deniedList.isEmpty()) {
            int[] grantResults = new int[permissions.length];
            // PERMISSION_GRANTED is 0, the array's default
            onRequestPermissionsResult(requestCode, permissions, grantResults, activity);
        } else {
            ActivityCompat.requestPermissions(activity, deniedList.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Splits the answer into granted and denied permissions: succeed when none is denied.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, @NonNull Object listener) {
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedList.add(permissions[i]);
            } else {
                deniedList.add(permissions[i]);
            }
        }
        boolean succeed = deniedList.isEmpty();
        if (listener instanceof PermissionListener) {
            PermissionListener permissionListener = (PermissionListener) listener;
            if (succeed) {
                permissionListener.onSucceed(requestCode, grantedList);
            } else {
                permissionListener.onFailed(requestCode, deniedList);
            }
        } else {
            callAnnotatedMethods(listener, requestCode, succeed, succeed ? grantedList : deniedList);
        }
    }

    /**
     * Calls the listener's methods annotated for this outcome whose value is the request code (or
     * left at -1), with the permission list when the method takes one.
     */
    private static void callAnnotatedMethods(Object listener, int requestCode, boolean succeed, List<String> permissions) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            int value;
            if (succeed && method.isAnnotationPresent(PermissionSucceed.class)) {
                value = method.getAnnotation(PermissionSucceed.class).value();
            } else if (!succeed && method.isAnnotationPresent(PermissionFailed.class)) {
                value = method.getAnnotation(PermissionFailed.class).value();
            } else {
                continue;
            }
            if (value != requestCode && value != -1) {
                continue;
            }
            try {
                method.setAccessible(true);
                if (method.getParameterTypes().length == 1) {
                    method.invoke(listener, permissions);
                } else {
                    method.invoke(listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when one of the denied permissions was refused with "don't ask again", so only the
     * settings screen can grant it.
     */
    public static boolean hasAlwaysDeniedPermission(@NonNull Activity activity, @NonNull List<String> deniedPermissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dialog that leads to the app's settings screen; its return comes back under requestCode.
     */
    @NonNull
    public static RationaleDialog defaultSettingDialog(@NonNull Activity activity, int requestCode) {
        return defaultSettingDialog(activity, new SettingExecutor(activity, requestCode) {
            @Override
            public void cancel() {
                // 取消: the user stays on the current screen
            }
        });
    }

    /**
     * Dialog whose positive button runs the setting service and whose negative button cancels it.
     */
    @NonNull
    public static RationaleDialog defaultSettingDialog(@NonNull Activity activity, @NonNull final SettingService settingService) {
        return new RationaleDialog(activity, new Rationale() {
            @Override
            public void resume() {
                settingService.execute();
            }

            @Override
            public void cancel() {
                settingService.cancel();
            }
        });
    }
}
