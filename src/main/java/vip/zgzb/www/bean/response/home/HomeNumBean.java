/*
 * Wraps the home top figures in the single field parity_info.
 */
package vip.zgzb.www.bean.response.home;

/**
 * 首页顶部的比价数字（page.money）
 */
public class HomeNumBean {
    public HomeTopNumBean parity_info;
}
