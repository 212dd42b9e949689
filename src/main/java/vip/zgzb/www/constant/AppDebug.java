/*
 * Holds fixed boolean switches as compile-time constants. Their values are copied into the classes
 * that use them, so a changed switch needs those classes rebuilt.
 */
package vip.zgzb.www.constant;

public class AppDebug {

    public static final boolean DEBUG_LOG = true;
    public static final boolean IMAGE_LOAD_DEBUG = false;
    public static final boolean CATCH_EXCEPTION = true;
    public static final boolean DEVELOPER_MODE = false;
    public static final boolean ORG_BMP_UPLOAD = false;
    public static final boolean DC_SUBMIT = true;
    public static final boolean HTTPS_OPEN = true;
    public static final boolean SWITCH_ENV = false; // 切换开发环境
    public static final boolean NET_DEBUG = false;

}
