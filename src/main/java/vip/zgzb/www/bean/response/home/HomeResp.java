/*
 * Home page data: carousel, current city, one page of product items and the red packet; the nested
 * Pagination keeps page, size and total as strings.
 */
package vip.zgzb.www.bean.response.home;

import java.util.List;

/**
 * 首页数据（page.home）
 */
public class HomeResp {
    public List<ShowCaseBean> carousel_list;
    public HomeCityItemBean city;
    public Pagination pagination;
    /** 登录用户未看过的红包，没有时为 null */
    public RedPacketData red_packet;

    public static class Pagination {
        public String page;
        public String size;
        public String total;
        public List<HomeItemBean> list;
    }
}
