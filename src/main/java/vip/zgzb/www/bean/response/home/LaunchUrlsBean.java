/*
 * Holds the about-us and user agreement page addresses.
 */
package vip.zgzb.www.bean.response.home;

/**
 * 启动时下发的页面地址
 */
public class LaunchUrlsBean {
    public String aboutus_url;
    public String agreement_url;
}
