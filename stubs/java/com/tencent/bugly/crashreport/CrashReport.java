// Stand-in for Bugly's crash report client. The served 2.6.6 AAR holds no classes, and the newer
// served ones report to Bugly's servers, which this closed machine must not call. It keeps the
// settings it is given in memory and sends nothing; the app's own OnlineCrashHandler shows crashes.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;
    private static UserStrategy userStrategy;

    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }

    public static void initCrashReport(Context context, String id, boolean isDebug, UserStrategy strategy) {
        appId = id;
        userStrategy = strategy;
    }
}
