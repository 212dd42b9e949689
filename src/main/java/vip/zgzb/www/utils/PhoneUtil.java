package vip.zgzb.www.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 手机与应用信息
 */
public class PhoneUtil {

    private static final String PLATFORM = "android";

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 0 when the package info cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * "" when the package info cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The IMEI when READ_PHONE_STATE is granted and the phone gives one. Otherwise a random id made
     * once and kept on the device under its own key (not the device id the server answers), so the
     * value stays the same across calls.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceIMEI(Context context) {
        String imei = null;
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                imei = tm == null ? null : tm.getDeviceId();
            } catch (SecurityException e) {
                // Newer systems refuse the IMEI to ordinary apps even with the permission.
                imei = null;
            }
        }
        if (!StringUtil.isEmpty(imei)) {
            return imei;
        }
        String deviceId = (String) AppSharePreferenceMgr.get(context, "device_uuid", "");
        if (StringUtil.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            AppSharePreferenceMgr.put(context, "device_uuid", deviceId);
        }
        return deviceId;
    }

    public static String getPlatform() {
        return PLATFORM;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 根据系统构建信息判断是否为模拟器
     */
    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }
}
