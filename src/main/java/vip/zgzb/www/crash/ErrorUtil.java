/*
 * Reads this app's version from the package manager as "name (code)", for example 1.2 (12).
 */
package vip.zgzb.www.crash;

import android.content.Context;
import android.content.pm.PackageInfo;

public class ErrorUtil {
    private final Context myContext;

    public ErrorUtil(Context context) {
        myContext = context;
    }

    public String getVersionName() {
        // This stays empty if the package lookup throws, because the catch swallows every
        // exception.
        String version = "";
        try {
            final PackageInfo info =
                    myContext.getPackageManager().getPackageInfo(myContext.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (Exception e) {
        }
        return version;
    }
}
