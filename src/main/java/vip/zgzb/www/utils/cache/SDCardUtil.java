/*
 * Checks whether external storage is mounted and returns storage paths, or an empty string when it
 * is not.
 */
package vip.zgzb.www.utils.cache;

import android.content.Context;
import android.os.Environment;

import vip.zgzb.www.utils.DirConstants;

public class SDCardUtil {
    /**
     * 判断SDCard是否可用
     */
    public static boolean checkSDCard() {
        // A read-only mount does not equal MEDIA_MOUNTED, so it counts as unavailable.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static String getPath() {
        return checkSDCard() ? Environment.getExternalStorageDirectory().getPath() : "";
    }


    public static String getDefaultCachePath(Context ctx) {
        if (checkSDCard()) {
            return DirConstants.DIR_CACHE;
        }
        return "";
    }
}
