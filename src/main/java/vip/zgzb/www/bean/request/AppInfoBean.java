/*
 * App name, version and build, OS details, screen size, ids, channel and an emulator flag; all
 * twelve fields are strings.
 */
package vip.zgzb.www.bean.request;

/**
 * 应用与设备信息，首次上报后存在本地，用来判断是否变化
 */
public class AppInfoBean {
    public String uuid;
    public String app_name;
    public String app_version;
    public String app_build_id;
    public String os_name;
    public String os_model;
    public String os_version;
    public String screen_w;
    public String screen_h;
    public String registered_id;
    public String isEmulator;
    public String channel;
}
