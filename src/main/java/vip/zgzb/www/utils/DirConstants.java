/*
 * Slash-terminated directory paths under external storage, computed once at class load so file
 * names can be appended directly.
 */
package vip.zgzb.www.utils;

import android.os.Environment;

public class DirConstants {
    // 文件工作目录
    public static final String DIR_WORK = Environment.getExternalStorageDirectory() + "/ygy/";
    // 文件更新app目录
    public static final String DIR_UPDATE_APP = DIR_WORK + "app/";
    // 缓存文件的地址
    public static final String DIR_CACHE = DIR_WORK + "cache/";
}
