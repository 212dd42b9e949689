/*
 * Stores and reads single values in one of two private preference files: put/get use the general
 * file and putEnv/getEnv use the env file. All four go through the same two private helpers. The
 * helpers pick the typed editor call or getter by runtime type, so a value must be read back with
 * a default of the same type it was stored with.
 */
package vip.zgzb.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取：值的类型由传入的对象（或默认值）决定。环境设置单独存放在 env 文件里。
 */
public class AppSharePreferenceMgr {
    public static final String FILE_NAME = "share_data";
    public static final String ENV_FILE_NAME = "env_data";

    public static void put(Context context, String key, Object object) {
        put(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, object);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return get(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, defaultObject);
    }

    public static void putEnv(Context context, String key, Object object) {
        put(context.getSharedPreferences(ENV_FILE_NAME, Context.MODE_PRIVATE), key, object);
    }

    public static Object getEnv(Context context, String key, Object defaultObject) {
        return get(context.getSharedPreferences(ENV_FILE_NAME, Context.MODE_PRIVATE), key, defaultObject);
    }

    /**
     * Integer, Boolean, Float and Long keep their type; anything else, such as a Double or a
     * String, is stored as its toString text, and a null object is passed on as a null string.
     */
    private static void put(SharedPreferences sp, String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        editor.apply();
    }

    /**
     * The default's type chooses the getter. A default that is none of the four boxed types is
     * cast to String, so a Double default throws ClassCastException. A null default returns null
     * when the key is missing.
     */
    private static Object get(SharedPreferences sp, String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}
