/*
 * Catches uncaught exceptions for the whole process. initCrashHandler saves the previous default
 * handler and installs this one. On a crash, handleException passes any non-null throwable to
 * reportToMob. reportToMob opens BugReportActivity with the stack trace and sends an
 * androidException event with device and version fields to the analytics SDK. The handler then
 * schedules GonaActivity to open one second later with a crash flag and kills the process.
 */
package vip.zgzb.www.crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.GonaActivity;
import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.utils.PhoneUtil;

public class OnlineCrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    public static OnlineCrashHandler mAppCrashHandler;
    private GonaApplication mAppContext;

    public void initCrashHandler(GonaApplication mContext) {
        this.mAppContext = mContext;
        // This must run before setDefaultUncaughtExceptionHandler; otherwise the saved handler
        // would be this object itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);//设置crash崩溃的handler为mAppCrashHandler
    }

    /**
     * 获取OnlineCrashHandler实例 ,单例模式
     */
    public static OnlineCrashHandler getInstance() {
        if (mAppCrashHandler == null) {
            mAppCrashHandler = new OnlineCrashHandler();
        }

        return mAppCrashHandler;
    }

    /**
     * uncaughtException 是在发生异常时会执行的方法
     * 错误报告
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable. If the saved handler is also
        // null, that case still drops to the restart branch.
        if (!handleException(ex) && mDefaultHandler != null) {
            /* 有没处理的异常，就交给系统处理 */
            mDefaultHandler.uncaughtException(thread, ex); // 处理完之后系统会自动结束程序
        } else {
            AlarmManager mgr = (AlarmManager) mAppContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mAppContext, GonaActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("crash", true);
            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            PendingIntent restartIntent = PendingIntent.getActivity(
                    mAppContext, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            // RTC counts wall-clock time, so the alarm is due 1000 ms after now. It is set before
            // the kill so that it outlives this process.
            mgr.set(AlarmManager.RTC,
                    System.currentTimeMillis() + 1000, restartIntent); //1秒钟后重启应用
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            System.gc();
        }
    }


    /**
     * 收集错误信息，处理错误报告
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        /* 在这里处理报告错误的代码 */
        reportToMob(ex);
        return true;
    }

    /**
     * 错误收集完毕后上报错误
     */
    private void reportToMob(Throwable ex){
        StringWriter stackTrace = new StringWriter();
        // The trace is rendered to text once and reused for both the report screen extra and the
        // analytics Content field.
        ex.printStackTrace(new PrintWriter(stackTrace));
        // 错误报告页（在 :crash 进程里，本进程结束后仍在）
        Intent report = new Intent(mAppContext, BugReportActivity.class);
        report.putExtra(ErrorKeys.STACKTRACE, stackTrace.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mAppContext.startActivity(report);
        try {
            JSONObject properties = new JSONObject();
            properties.put("Package", mAppContext.getPackageName());
            properties.put("Model", Build.MODEL);
            properties.put("Device", Build.DEVICE);
            properties.put("Product", Build.PRODUCT);
            properties.put("Manufacturer", Build.MANUFACTURER);
            properties.put("OS_Version", Build.VERSION.RELEASE);
            properties.put("Version_Code", PhoneUtil.getVersionCode(mAppContext));
            properties.put("Version_Name", PhoneUtil.getVersionName(mAppContext));
            properties.put("Content", stackTrace.toString());
            SensorsDataAPI.sharedInstance(mAppContext).track("androidException", properties);
            // flush pushes the queued event right away, because the process is killed soon after
            // this method returns.
            SensorsDataAPI.sharedInstance(mAppContext).flush();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
