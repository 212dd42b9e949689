/*
 * Stores small pieces of app state in Android SharedPreferences behind static getter and setter
 * pairs that share state only through their key strings. Most pairs delegate to
 * AppSharePreferenceMgr with a fixed key and a typed default. The environment and page-URL pairs
 * go through its separate putEnv/getEnv calls instead. The rest open a SharedPreferences file
 * named after the key itself and write with commit, so the value is on disk before the call
 * returns. Two methods that use the same key string see each other's writes.
 */
package vip.zgzb.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

import vip.zgzb.www.GonaApplication;

/**
 * Every member is static and every field is a String key constant, so the class holds no state of
 * its own; everything lives in the preference stores.
 */
public class SPUtils {

    public static final String WXID = "WXId";

    /**
     * The (int) cast unboxes the returned Object, so it only works while the value under WXId was
     * stored as an int, as saveWxId does; a value of another type makes the cast throw
     * ClassCastException.
     */
    public static int getWxId(Context context) {
        return (int) AppSharePreferenceMgr.get(context, WXID, 0);
    }

    public static void saveWxId(Context context, int wxid){
        AppSharePreferenceMgr.put(context, WXID, wxid);
    }

    public static final String IS_MPUSH = "is_mpush";

    /**
     * Returns the boxed Boolean as it comes from the store, unlike getIsWXLogin, which unboxes to
     * a primitive.
     */
    public static Boolean getIsMPush(Context context) {
        return (Boolean) AppSharePreferenceMgr.get(context, IS_MPUSH, false);
    }

    public static void saveIsMPush(Context context, boolean is_mpush){
        AppSharePreferenceMgr.put(context, IS_MPUSH, is_mpush);
    }

    // 是否使用极光推送
    public static final String IS_JPUSH = "is_jpush";

    public static Boolean getIsJPush(Context context) {
        return (Boolean) AppSharePreferenceMgr.get(context, IS_JPUSH, false);
    }

    public static void saveIsJPush(Context context, boolean is_jpush){
        AppSharePreferenceMgr.put(context, IS_JPUSH, is_jpush);
    }

    // 是否使用友盟推送
    public static final String IS_UPUSH = "is_upush";

    public static Boolean getIsUPush(Context context) {
        return (Boolean) AppSharePreferenceMgr.get(context, IS_UPUSH, false);
    }

    public static void saveIsUPush(Context context, boolean is_upush){
        AppSharePreferenceMgr.put(context, IS_UPUSH, is_upush);
    }

    public static final String IS_WX_LOGIN = "is_wx_login";
    /**
     * The declared return type is primitive boolean, so the Boolean from the store is unboxed
     * here.
     */
    public static boolean getIsWXLogin(Context context) {
        return (Boolean)AppSharePreferenceMgr.get(context, IS_WX_LOGIN, false);
    }

    public static void saveIsWXLogin(Context context, boolean is_Wx_login){
        AppSharePreferenceMgr.put(context, IS_WX_LOGIN, is_Wx_login);
    }

    public static final String IS_BIND = "is_bind";
    /**
     * The binding state is kept as a String, not a boolean, with the empty string as the default
     * passed to the store.
     */
    public static String getIsBind(Context context){
        return (String) AppSharePreferenceMgr.get(context, IS_BIND, "");
    }
    public static void setIsBind(Context context, String is_bind){
        AppSharePreferenceMgr.put(context, IS_BIND, is_bind);
    }

    public static final String PUSH_CONTENT = "push_content";
    public static String getPushContent(Context context){
        return (String) AppSharePreferenceMgr.get(context, PUSH_CONTENT, "");
    }
    public static void savePushContent(Context context, String push_content){
        AppSharePreferenceMgr.put(context, PUSH_CONTENT, push_content);
    }

    public static final String HREF = "href";
    public static String getHref(Context context){
        return (String) AppSharePreferenceMgr.get(context, HREF, "");
    }
    public static void saveHref(Context context, String href){
        AppSharePreferenceMgr.put(context, HREF, href);
    }

    public static final String KEY_CART_NUM = "key_cart_num";
    /**
     * The cart count is kept as text, so callers must parse it; the default handed to the store is
     * the empty string, not "0".
     */
    public static String getCartNum(Context context){
        return (String) AppSharePreferenceMgr.get(context, KEY_CART_NUM, "");
    }
    public static void saveCartNum(Context context, String cartNum) {
        AppSharePreferenceMgr.put(context, KEY_CART_NUM, cartNum);
    }

    /**
     * The string device_token is also the key that saveDeviceToken and getDeviceToken use, so the
     * push-token pair and the device-token pair read and write the same entry.
     */
    public static final String KEY_TOKEN = "device_token";
    public static String getUpushDeviceToken(Context context) {
        return (String) AppSharePreferenceMgr.get(context, KEY_TOKEN, "");
    }

    public static void saveUpushDeviceToken(Context context, String device_token) {
        AppSharePreferenceMgr.put(context, KEY_TOKEN, device_token);
    }

    public static final String KEY_FIRST_REPORT = "first_report";

    public static void saveFirstReportInfo(Context context, String firstReportInfo) {
        AppSharePreferenceMgr.put(context, KEY_FIRST_REPORT, firstReportInfo);
    }

    public static String getFirstReportInfo(Context context) {
        return (String) AppSharePreferenceMgr.get(context, KEY_FIRST_REPORT, "");
    }

    /**
     * 用户设备信息
     */
    public static final String KEY_DEVICE_ID = "device_id";

    /**
     * Stored under device_id, a key separate from the device_token entries.
     */
    public static void saveDeviceId(Context context, String firstReportInfo) {
        AppSharePreferenceMgr.put(context, KEY_DEVICE_ID, firstReportInfo);
    }

    public static String getDeviceId(Context context) {
        return (String) AppSharePreferenceMgr.get(context, KEY_DEVICE_ID, "");
    }

    /**
     * Writes under KEY_TOKEN, the same key as saveUpushDeviceToken, so a call to either one
     * overwrites what the other stored.
     */
    public static void saveDeviceToken(Context context, String firstReportInfo) {
        AppSharePreferenceMgr.put(context, KEY_TOKEN, firstReportInfo);
    }

    public static String getDeviceToken(Context context) {
        return (String) AppSharePreferenceMgr.get(context, KEY_TOKEN, "");
    }

    /**
     * 用户信息相关
     */
    public static final String KEY_USERINFO = "user_info";

    public static void saveUserInfo(Context context, String userInfo) {
        AppSharePreferenceMgr.put(context, KEY_USERINFO, userInfo);
    }

    public static String getUserInfo(Context context) {
        return (String) AppSharePreferenceMgr.get(context, KEY_USERINFO, "");
    }

    public static final String KEY_USER_UID = "user_uid";

    public static void saveUserUid(Context context, String uid) {
        AppSharePreferenceMgr.put(context, KEY_USER_UID, uid);
    }

    public static String getUserUid(Context context) {
        return (String) AppSharePreferenceMgr.get(context, KEY_USER_UID, "");
    }

    public static final String KEY_IS_LOGIN = "is_login";

    public static void saveIsLogin(Context context, boolean isLogin) {
        AppSharePreferenceMgr.put(context, KEY_IS_LOGIN, isLogin);
    }

    public static boolean isLogin(Context context) {
        return (Boolean) AppSharePreferenceMgr.get(context, KEY_IS_LOGIN, false);
    }

    public static final String KEY_USER_PHONE = "user_phone";

    public static void saveUserPhone(Context context, String phone) {
        AppSharePreferenceMgr.put(context, KEY_USER_PHONE, phone);
    }

    public static String getUserPhone(Context context) {
        return (String) AppSharePreferenceMgr.get(context, KEY_USER_PHONE, "");
    }

    public static final String KEY_LOCATION_ADDRESS = "location_address";

    public static void saveLocationAddress(Context context, String address) {
        AppSharePreferenceMgr.put(context, KEY_LOCATION_ADDRESS, address);
    }

    public static String getLocationAddress(Context context) {
        return (String) AppSharePreferenceMgr.get(context, KEY_LOCATION_ADDRESS, "");
    }

    public static final String KEY_ZONE_ID = "zone_id";

    /**
     * Stored under zone_id and read back by getZoneId; saveZoonName and getZoneName pair up the
     * same way under zone_name.
     */
    public static void saveZoonId(Context context, String zoneId) {
        AppSharePreferenceMgr.put(context, KEY_ZONE_ID, zoneId);
    }

    public static String getZoneId(Context context) {
        return (String) AppSharePreferenceMgr.get(context, KEY_ZONE_ID, "");
    }

    public static final String KEY_ZONE_NAME = "zone_name";

    public static void saveZoonName(Context context, String zoneName) {
        AppSharePreferenceMgr.put(context, KEY_ZONE_NAME, zoneName);
    }

    public static String getZoneName(Context context) {
        return (String) AppSharePreferenceMgr.get(context, KEY_ZONE_NAME, "");
    }


    public static final String KEY_CAMERA_URI = "camera_uri";

    public static void saveCameraUri(Context context, String uri) {
        AppSharePreferenceMgr.put(context, KEY_CAMERA_URI, uri);
    }

    public static String getCameraUri(Context context) {
        return (String) AppSharePreferenceMgr.get(context, KEY_CAMERA_URI, "");
    }

    public static final String KEY_REGISTRATION_ID = "registration_id";

    public static void setRegistrationId(Context context, String regId) {
        AppSharePreferenceMgr.put(context, KEY_REGISTRATION_ID, regId);
    }

    public static String getRegistrationId(Context context) {
        return (String) AppSharePreferenceMgr.get(context, KEY_REGISTRATION_ID, "");
    }

    public static final String KEY_NEARBY_SEARCH = "nearby_search";

    public static void setNearbySearch(Context context, String nearbySearch) {
        AppSharePreferenceMgr.put(context, KEY_NEARBY_SEARCH, nearbySearch);
    }

    public static String getNearbySearch(Context context) {
        return (String) AppSharePreferenceMgr.get(context, KEY_NEARBY_SEARCH, "");
    }

    public static void clearLogStatus(Context mContext) {
        // Mode 0 equals Context.MODE_PRIVATE. Calling clear and then commit removes every key in
        // the share_default file synchronously, whichever method wrote them.
        SharedPreferences sp = mContext.getSharedPreferences("share_default", 0);
        android.content.SharedPreferences.Editor e = sp.edit();
        e.clear();
        e.commit();
    }

    public static final String KEY_ENV_SETTING = "env_setting";
    /**
     * Uses putEnv rather than put. The environment, about-us URL and agreement URL entries are
     * written and read only through the putEnv/getEnv pair.
     */
    public static void setEnv(Context mContext,String flavor){
        AppSharePreferenceMgr.putEnv(mContext, KEY_ENV_SETTING, flavor);
    }

    public static String getEnv(Context mContext){
        // env_online.xml is the default argument handed to getEnv for this key.
        return (String) AppSharePreferenceMgr.getEnv(mContext, KEY_ENV_SETTING,"env_online.xml");
    }

    public static final String KEY_URL_ABOUT_US = "key_url_about_us";
    public static void setAboutUsUrl(Context mContext, String aboutUsUrl) {
        AppSharePreferenceMgr.putEnv(mContext, KEY_URL_ABOUT_US, aboutUsUrl);
    }

    public static String getAboutUsUrl(Context mContext){
        // Passes the same default argument, env_online.xml, as getEnv does.
        return (String) AppSharePreferenceMgr.getEnv(mContext, KEY_URL_ABOUT_US,"env_online.xml");
    }

    public static final String KEY_URL_AGREEMENT = "key_url_agreement";
    public static void setAgreeMentUrl(Context mContext,String agreementUrl){
        AppSharePreferenceMgr.putEnv(mContext, KEY_URL_AGREEMENT, agreementUrl);
    }

    public static String getAgreementUrl(Context mContext){
        return (String) AppSharePreferenceMgr.getEnv(mContext, KEY_URL_AGREEMENT,"env_online.xml");
    }

    public static final String DEVICE_TOKEN = "device_token";
    /**
     * 从本地读取设备Token
     */
    public static String readFromLocalDeviceToken() {
        // Both the file and the key are named device_token, the same string as KEY_TOKEN. This
        // method reads that file directly, so whether it sees values written by saveDeviceToken
        // depends on which file AppSharePreferenceMgr uses.
        SharedPreferences sharedPreferences = GonaApplication.getContext().getSharedPreferences(DEVICE_TOKEN, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString(DEVICE_TOKEN, "");
    }

    public static void writeToLocalDeviceToken(String type) {
        // commit writes synchronously on the calling thread, and its boolean success result is
        // ignored here.
        GonaApplication.getContext().getSharedPreferences(DEVICE_TOKEN, Context.MODE_PRIVATE).edit().putString(DEVICE_TOKEN, type).commit();
    }

    /**
     *
     * @param context
     * @param name key名
     * @param value key值
     */
    public static void setString(final Context context, String name, String value) {
        // Each name gets its own preferences file, named the same as the key and holding that one
        // string; see writePreference.
        writePreference(context, name, value);
    }

    /**
     *
     * @param context
     * @param name
     * @return  value
     */

    public static String getString(final Context context, String name) {
        // Reads back what setString wrote, from the file that shares the name.
        return getReturnString(context, name);
    }

    /**
     * getInt,如果获取不到则使用默认值
     */
    public static int getInteger(final Context context, String name, int iNumber) {
        // Uses the same one-file-per-key layout as writeProjectPosition, so getInteger(context,
        // PROJECT_POSITION, 0) reads the same value as getProjectPosition. If setString stored a
        // String under the name, getInt throws ClassCastException.
        SharedPreferences sharedPreferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(name, iNumber);
    }


    private static String getReturnString(final Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        // An absent key yields the empty string, so an unset name and a name set to "" look the
        // same to callers.
        return sharedPreferences == null ? "" : sharedPreferences.getString(name, "");
    }

    private static void writePreference(final Context context, String name, String value) {
        // Opening the file by name and writing the key by the same name keeps each setString value
        // isolated in its own file.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(name, value)
                .commit();
    }

    public static final String PROJECT_STRING = "project_string";
    /**
     * 保存Project Info json string
     */
    public static void writeSelfProjectString(String json) {
        // The JSON text is stored unparsed; readLocalProjectString returns it verbatim and leaves
        // parsing to the caller.
        GonaApplication.getContext().getSharedPreferences(PROJECT_STRING, Context.MODE_PRIVATE).edit().putString(PROJECT_STRING, json).commit();
    }

    /**
     * 读取Project Info json string
     */
    public static String readLocalProjectString() {
        SharedPreferences sharedPreferences = GonaApplication.getContext().getSharedPreferences(PROJECT_STRING, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString(PROJECT_STRING, "");
    }

    public static final String PROJECT_POSITION = "project_position";
    /**
     * 保存当前选中的Project位置
     * @param position 选中的position
     */
    public static void writeProjectPosition(int position) {
        // Any int is accepted; no range check against a project list is made here.
        GonaApplication.getContext().getSharedPreferences(PROJECT_POSITION, Context.MODE_PRIVATE).edit().putInt(PROJECT_POSITION, position).commit();
    }

    /**
     * 读取当前选中的Project位置
     */
    public static Integer getProjectPosition() {
        // Reads through the static GonaApplication.context field rather than getContext(), so that
        // field must be set before the first call. When nothing has been saved, 0 is returned,
        // which is the first position.
        SharedPreferences sharedPreferences = GonaApplication.context.getSharedPreferences(PROJECT_POSITION, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return 0;
        }
        return sharedPreferences.getInt(PROJECT_POSITION, 0);
    }

    public static final String PAY_METHOD = "pay_method";

    public static final String MINE_SCORE = "mine_score";

    /**
     * 保存"我的"推荐红点标记
     * @param show 是否显示
     */
    public static void writeMineRedPoint(String show) {
            // MINE_RECOMMEND_RED_TIP is declared further down, but as a compile-time constant it
            // can be used here. The flag is stored as the caller's String, not as a boolean.
            GonaApplication.getContext().getSharedPreferences(MINE_RECOMMEND_RED_TIP, Context.MODE_PRIVATE).edit().putString(MINE_RECOMMEND_RED_TIP, show).commit();
    }

    public static final String MINE_RECOMMEND_NEW = "mine_recommend_new";

    public static final String MINE_RECOMMEND_RED_TIP = "mine_recommend_red_tip";

    /**
     * 读取"我的"推荐红点标记
     */
    public static String getMineRcommendRedTip() {
        // Returns the empty string before writeMineRedPoint has ever run, so callers must treat ""
        // as the unset state.
        SharedPreferences sharedPreferences = GonaApplication.context.getSharedPreferences(MINE_RECOMMEND_RED_TIP, Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString(MINE_RECOMMEND_RED_TIP, "");
    }

}
