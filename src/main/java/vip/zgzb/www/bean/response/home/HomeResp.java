package vip.zgzb.www.bean.response.home;

import java.util.List;

/**
 * 首页数据（page.home）
 */
public class HomeResp {
    public List<ShowCaseBean> carousel_list;
    public HomeCityItemBean city;
    public Pagination pagination;

    public static class Pagination {
        public String page;
        public String size;
        public String total;
        public List<HomeItemBean> list;
    }
}
