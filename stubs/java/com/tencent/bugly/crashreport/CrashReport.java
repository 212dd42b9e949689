// Stand-in for Bugly's crash report client. The served 2.6.6 AAR holds no classes, and the newer
// served ones report to Bugly's servers, which this closed machine must not call. It keeps
// nothing and sends nothing; the app's own OnlineCrashHandler shows crashes.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
        }
    }

    public static void initCrashReport(Context context, String id, boolean isDebug, UserStrategy strategy) {
    }
}
