/*
 * Token and zone id sent to the web page after a login.
 */
package vip.zgzb.www.bean.request.home;

/**
 * 登录后通知网页的数据
 */
public class LoginChangeBean {
    public String token;
    public String zone_id;
}
