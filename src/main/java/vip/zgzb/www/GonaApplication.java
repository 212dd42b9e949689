/*
 * Sets up the app's process-wide services when the application starts and tracks its activities.
 * onCreate stores the application context in a static field, then initializes image loading, three
 * push clients, analytics, a single location request, the bridge and HTTP layers, and crash
 * reporting, in that order. Push callbacks and the location listener later reach back through that
 * static context and the static fields. A counter fed by activity start and stop callbacks tells
 * the presenter when the app comes to the foreground or goes to the background, and activities add
 * themselves to a shared static list so they can be finished in bulk.
 */
package vip.zgzb.www;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mob.MobApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.Upush.UPushService;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.LocationBean;
import vip.zgzb.www.bridge.BridgeFactory;
import vip.zgzb.www.bridge.BridgeLifeCycleSetKeeper;
import vip.zgzb.www.bridge.cache.localstorage.LocalFileStorageManager;
import vip.zgzb.www.bridge.http.HttpClientConfig;
import vip.zgzb.www.business.ApplicationPresenter;
import vip.zgzb.www.capabilities.json.GsonHelper;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.constant.URLConstant;
import vip.zgzb.www.crash.OnlineCrashHandler;
import vip.zgzb.www.jpush.NotificationClickReceiver;
import vip.zgzb.www.service.LocationService;
import vip.zgzb.www.utils.EnvConfig;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.PhoneUtil;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.env.EnvSettings;

public class GonaApplication extends MobApplication {
    /**
     * Assigned in initData, so getInstance returns null until onCreate has reached that step.
     */
    public static GonaApplication gonaApplication = null;
    /**
     * Static list holding every added activity until deleteActivity, exitAllActivity or
     * exitOnlyActivity removes it; none of these methods synchronize on it.
     */
    public static List<Activity> activitys = new ArrayList<Activity>();
    /**
     * Both location fields are created in initLocation; the listener uses them to unregister
     * itself and stop the service after its callback.
     */
    public static LocationService locationService;
    public static MyLocationListener myLocationListener;
    public static String currentActivityName = "";
    /**
     * Created once per process by initMpush and returned by getHandler; null before initMpush
     * runs.
     */
    private static MiPushHandler sHandler = null;
    private static final String TENCENT_BUGLY_KEY = "YOUR_BUGLY_APP_ID";
    private static boolean isDebug = false;

    private ApplicationPresenter mApplicationPresenter;

    public static Context context;
    private AssetManager mAssetManager;
    private EnvConfig mEnvConfig;
    /**
     * Started minus stopped activities; the foreground/background detection in
     * mActivityLifecycleCallbacks depends on it.
     */
    private int count = 0;
    /**
     * Copied into the LocationBean of the event sent for a fix, and cleared after the first
     * non-null location.
     */
    private boolean isFirstLocation = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because push handling and showInNotificationBar read it back through
        // getContext.
        context = getApplicationContext();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        mApplicationPresenter = new ApplicationPresenter(this);
        // Registered only after the presenter exists, because the first onActivityStarted calls
        // mApplicationPresenter.doAppLaunched.
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);

        //初始化JPush
        initJpush();
        initUpush();
        initMpush();
        initSensorsData();
        // Resets the stored zone id and name to empty on every process start, before the location
        // request begins.
        clearLocation();
        initLocation();
        // Runs after initSensorsData because checkRegisterDtk sets a profile property through the
        // SensorsDataAPI instance configured there; it also assigns gonaApplication, so
        // getInstance is still null during the earlier steps.
        initData();
        initCrashReport();
    }

    public static Context getContext() {
        return context;
    }


    /**
     * Registers with MiPush and sets the user account only in the main process, but installs a
     * logger whose methods discard all output and creates sHandler in every process that runs
     * onCreate.
     */
    private void initMpush() {
        if (shouldInit()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            MiPushClient.setUserAccount(this, PhoneUtil.getDeviceIMEI(this), null);
        }

        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String tag) {

            }

            @Override
            public void log(String content, Throwable t) {

            }

            @Override
            public void log(String content) {

            }
        };
        Logger.setLogger(this, newLogger);
        // Guarded so a repeated call keeps the existing handler instead of replacing it.
        if (sHandler == null) {
            sHandler = new MiPushHandler(getApplicationContext());
        }
    }

    /**
     * Returns true only when the running-process list has an entry with this process's pid whose
     * name equals the package name, that is, the main process; processes with any other name get
     * false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles messages whose obj is a MiPushMessage; its extras map may carry an intent_uri that
     * becomes the notification's href.
     */
    public static class MiPushHandler extends Handler {
        private Context context;

        public MiPushHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            MiPushMessage pushMessage = (MiPushMessage) msg.obj;
            // 获取自定义的参数
            HashMap<String, String> map = (HashMap<String, String>) pushMessage.getExtra();
            String intent_url = map.get("intent_uri");
            String content = pushMessage.getContent();
            String title = pushMessage.getTitle();
            // Only the last shown content is remembered, so duplicates are suppressed only when
            // consecutive: contents A, A give one notification, while A, B, A give three. Empty
            // content is dropped without touching the stored value.
            if (!StringUtil.isEmpty(content)) {
                String pushContent = SPUtils.getPushContent(context);
                if (!StringUtil.isEmpty(pushContent)) {
                    //避免同一条消息推送两次
                    if (!pushContent.equals(content)) {
                        SPUtils.savePushContent(context, content);
                        showInNotificationBar(getContext(), title, intent_url, content, pushMessage);
                    }
                } else {
                    SPUtils.savePushContent(context, content);
                    showInNotificationBar(getContext(), title, intent_url, content, pushMessage);
                }
            }
        }
    }

    /**
     * Sets a handler for custom messages, registers the device and saves the returned token; the
     * token is saved only when non-empty, and onFailure does nothing, so a failed registration
     * leaves any earlier saved token in place.
     */
    private void initUpush() {
        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(this);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posted to the main looper so the tracking call runs on the UI thread whatever
                // thread the callback arrives on.
                new Handler(getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        // 对自定义消息的处理方式，点击或者忽略
                        boolean isClickOrDismissed = true;
                        if (isClickOrDismissed) {
                            //自定义消息的点击统计
                            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        } else {
                            //自定义消息的忽略统计
                            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
                        }
                    }
                });
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                /*
                 *  当前 PushAgent 的设备唯一标识
                 */
                LogUtil.d("deviceToken",deviceToken);
                if (!StringUtil.isEmpty(deviceToken)) {
                    SPUtils.saveUpushDeviceToken(getApplicationContext(),deviceToken);
                }
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });

        // 注册自定义推送服务，非必需，如果使用SDK默认的服务，可以不用自定义PushIntentService，也无需注册
        mPushAgent.setPushIntentServiceClass(UPushService.class);
    }

    /**
     * Limits crash uploads to the main process: uploading is enabled when the process name read
     * from /proc equals the package name, and also when the name could not be read and is null.
     */
    private void initCrashReport() {
        Context context = getApplicationContext();

        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        CrashReport.initCrashReport(context, TENCENT_BUGLY_KEY, isDebug, strategy);

    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, which holds the process name followed by NUL
     * bytes; trim removes them because it strips every leading and trailing character at or below
     * U+0020. An empty file gives null from readLine, any error is printed and also yields null,
     * and the finally block closes the reader on every path.
     */
    private String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Inner, non-static class so it can read and clear the application's isFirstLocation and call
     * getApplicationContext. After any callback, even with a null location, it unregisters itself
     * and stops locationService, so one registration yields one result.
     */
    public class MyLocationListener implements BDLocationListener {

        MyLocationListener() {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                int type = location.getLocType();
                LogUtil.d("addressLoglocType", type + "");
                // Both coordinates equal to Double.MIN_VALUE count as a failed fix; the failure
                // event carries only the isFirstLocation flag and no coordinates.
                if (location.getLatitude() == Double.MIN_VALUE && location.getLongitude() == Double.MIN_VALUE) {
                    LocationBean locationBean = new LocationBean();
                    // 定位失败
                    locationBean.isFirstLocation = isFirstLocation;
                    EventObj<LocationBean> eventObj = new EventObj<>(Event.LOCATION_FAIL, locationBean);
                    EventBusUtil.sendEvent(eventObj);
                } else {
                    //获得地址成功
                    LocationBean bean = new LocationBean();
                    bean.Latitude = location.getLatitude();
                    bean.Longitude = location.getLongitude();
                    bean.province = location.getProvince();
                    bean.city = location.getCity();
                    bean.district = location.getDistrict();
                    bean.street = location.getStreet();
                    bean.streetNumber = location.getStreetNumber();
                    bean.address = location.getAddress();
                    bean.isFirstLocation = isFirstLocation;
                    // The bean is saved as JSON before the success event is sent, so a subscriber
                    // reading the saved address when the event arrives finds this fix.
                    String address = GsonHelper.toJson(bean);
                    LogUtil.d("addressLog", address);

                    SPUtils.saveLocationAddress(getApplicationContext(), address);
                    EventObj<LocationBean> eventObj = new EventObj<>(Event.LOCATION_SUCCESS, bean);
                    EventBusUtil.sendEvent(eventObj);

                }
                // Cleared after the first non-null result, whether it succeeded or failed; a null
                // location leaves it unchanged.
                isFirstLocation = false;
            }

            // Uses the static field, which initLocation set to this same listener instance.
            locationService.unregisterListener(myLocationListener); //注销掉监听
            locationService.stop();


        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    private void clearLocation() {
        SPUtils.saveZoonId(this, "");
        SPUtils.saveZoonName(this, "");
    }

    /**
     * Creates the shared analytics instance first; the later sharedInstance calls in this class,
     * including the one in checkRegisterDtk, go to that instance. It then adds a platform_type
     * super property, turns on automatic start, end, screen and click events plus fragment screen
     * views, identifies a logged-in user, records the install event and enables heat maps.
     */
    private void initSensorsData() {
        SensorsDataAPI.sharedInstance(this, "http://203.0.113.10:8006/sa?project=production",
                "http://203.0.113.10:8006/config/?project=production", URLConstant.SA_DEBUG_MODE);
        //添加公共属性
        registerPublicProperties();
        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);  // $AppStart
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);  // $AppEnd
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);  // $AppViewScreen
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);  // $AppClick
        SensorsDataAPI.sharedInstance(this).
                enableAutoTrack(eventTypeList);
        //开启Fragment $AppViewScreen 页面浏览
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        // 已登录时记录登录用户
        if (SPUtils.isLogin(this) && !StringUtil.isEmpty(SPUtils.getUserUid(this))) {
            TCEventHelper.mobLogin(this, SPUtils.getUserUid(this));
        }
        doChannelData();
        //开启可视化全埋点
        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

    /**
     * Sends an AppInstall event whose properties are the current time as FirstUseTime and the
     * channel from LocalUtil; it runs on every process start, and a JSONException from put is
     * printed and stops the event from being sent.
     */
    private void doChannelData() {
        try {
            JSONObject installProperties = new JSONObject();
            // 安装事件中插入首次打开时间
            // 首次打开时间为当前时间
            java.util.Date firstActivateTime = new java.util.Date();
            installProperties.put("FirstUseTime", firstActivateTime);
            String channelName = LocalUtil.getChannel(this);
            installProperties.put("DownloadChannel", channelName);
            SensorsDataAPI.sharedInstance(this).trackInstallation("AppInstall", installProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The 0→1 change of count in onActivityStarted means the app came to the foreground and calls
     * doAppLaunched with that activity; the 1→0 change in onActivityStopped means it went to the
     * background and calls doAppShutDown. Because a newly opened activity starts before the
     * previous one stops, switching screens moves count 1→2→1 and triggers neither.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            count++;
            LogUtil.d("activityLog", activity + "onActivityStarted");
            if (count == 1) {
                //切前台业务逻辑
                LogUtil.d("activityLog", ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                doAppLaunched(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            count--;
            if (count == 0) {
                //切后台业务逻辑
                LogUtil.d("activityLog", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                doAppShutDown();

            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    private void registerPublicProperties() {
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put("platform_type", "Android");
            SensorsDataAPI.sharedInstance(this).registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initJpush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

    }

    /**
     * Creates the service and its listener and starts it; the listener stops the service after its
     * callback, so this gives one location result per process start.
     */
    private void initLocation() {
        locationService = new LocationService(getApplicationContext());
        //获取locationservice实例
        myLocationListener = new MyLocationListener();
        //注册监听
        locationService.registerListener(myLocationListener);
        //开始定位
        locationService.start();
    }


    /**
     * Assigns the singleton, installs the crash handler, initializes BridgeFactory before the
     * lifecycle keeper and the getBridge lookup that use it, reads environment settings from
     * assets, applies HttpClientConfig.configOkHttps, then syncs the push registration id.
     */
    private void initData() {
        gonaApplication = this;
        OnlineCrashHandler.getInstance().initCrashHandler(this);
        BridgeFactory.init(this);
        BridgeLifeCycleSetKeeper.getInstance().initOnApplicationCreate(this);
        LocalFileStorageManager bridge = (LocalFileStorageManager) BridgeFactory.getBridge("vip.zgzb.www.LOCAL_FILE_STORAGE");
        readEnvSettings();
        HttpClientConfig.configOkHttps();
        checkRegisterDtk();
    }


    private void doAppLaunched(Activity activity) {
        mApplicationPresenter.doAppLaunched(activity);
    }

    private void doAppShutDown() {
        mApplicationPresenter.doAppShutDown(this);
    }

    public static MiPushHandler getHandler() {
        return sHandler;
    }

    /**
     * Prefers the registration id saved earlier; when that is empty it asks JPush and saves
     * whatever comes back, so an empty answer is asked for again on the next start. The id is then
     * set as the jgAndroidId profile property, and mApplicationPresenter.registerDtk runs
     * afterwards.
     */
    private void checkRegisterDtk() {
        String tokenId = SPUtils.getRegistrationId(this);
        if (TextUtils.isEmpty(tokenId)) {
            tokenId = JPushInterface.getRegistrationID(this);
            SPUtils.setRegistrationId(this, tokenId);
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("jgAndroidId", tokenId);
            SensorsDataAPI.sharedInstance(context).profileSet(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mApplicationPresenter.registerDtk(this);
    }

    /**
     * Saves a non-empty href through SPUtils, then posts a notification that cancels when tapped
     * and broadcasts to NotificationClickReceiver with the message content, message id and href.
     * If the NotificationManager is null, only the href is saved.
     */
    private static void showInNotificationBar(Context context, String title, String href, String message, MiPushMessage miPushMessage) {
        if (!StringUtil.isEmpty(href)) {
            SPUtils.saveHref(context, href);
        }
        Notification notification;
        PendingIntent contentIntent;
        int pushId;

        NotificationManager notifyMgr = (NotificationManager) context
                .getSystemService(NOTIFICATION_SERVICE);


        if (null != notifyMgr) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setSmallIcon(R.mipmap.ic_hqq_logo);
            builder.setTicker(message);
            builder.setWhen(System.currentTimeMillis());
            builder.setAutoCancel(true);
            Intent clickIntent = new Intent(context, NotificationClickReceiver.class);
            //用来传递内容
            clickIntent.putExtra("msg_title", miPushMessage.getContent());
            //用来传递消息id, 必须
            clickIntent.putExtra("msg_id", miPushMessage.getMessageId());
            clickIntent.putExtra("href", href);
            // Whole seconds since the epoch serve as both notification id and PendingIntent
            // request code: 5,000,999 ms gives 5,000. Two pushes in the same second share the id,
            // so the second replaces the first notification and, through FLAG_UPDATE_CURRENT, its
            // click extras.
            pushId = (int) (System.currentTimeMillis() / 1000);
            contentIntent = PendingIntent.getBroadcast(context, pushId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
            notification = builder.build();

            notifyMgr.notify(pushId, notification);
        }
    }


    /**
     * The platform calls onTerminate only in emulated processes, so on a device the cleanup in
     * onDestory does not run from here.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        onDestory();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private void onDestory() {
        BridgeLifeCycleSetKeeper.getInstance().clearOnApplicationQuit();
    }


    public void addActivity(Activity activity) {
        activitys.add(activity);
    }

    /**
     * Removes the activity from the list and finishes it; null is ignored, and an activity that is
     * not in the list is still finished.
     */
    public void deleteActivity(Activity activity) {
        if (activity != null) {
            activitys.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes from the newest entry back to the oldest, then empties the list.
     */
    public void exitAllActivity() {
        for (int i = activitys.size() - 1; i >= 0; i--)
            activitys.get(i).finish();
        activitys.clear();
    }

    /**
     * Walks backwards so removing index i never shifts an entry not yet visited: for [A, G, B]
     * with G a GonaActivity, B goes at i=2, G stays at i=1, A goes at i=0, leaving [G].
     */
    public void exitOnlyActivity() {
        for (int i = activitys.size() - 1; i >= 0; i--) {
            if (!(activitys.get(i) instanceof GonaActivity)) {
                activitys.get(i).finish();
                activitys.remove(i);
            }
        }
    }

    /**
     * Returns the static list itself rather than a copy, so changes made through it affect the
     * methods above.
     */
    public List<Activity> getActivityList() {
        return activitys;
    }

    public static GonaApplication getInstance() {
        return gonaApplication;
    }

    /**
     * Keeps both the AssetManager and the EnvConfig that EnvSettings reads from it on this
     * instance.
     */
    private void readEnvSettings() {
        mAssetManager = getAssets();
        mEnvConfig = EnvSettings.read(getApplicationContext(), mAssetManager);
    }



}
