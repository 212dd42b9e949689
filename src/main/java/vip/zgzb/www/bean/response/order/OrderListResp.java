/*
 * My orders page from order.user.pagination: the status tabs plus one page of orders. The page,
 * size and total fields are strings.
 */
package vip.zgzb.www.bean.response.order;

import java.util.List;

/**
 * 我的订单（order.user.pagination）：状态 tab 与订单分页
 */
public class OrderListResp {
    public List<TopTabBean> tabs;
    public Pagination pagination;

    public static class Pagination {
        public String page;
        public String size;
        public String total;
        public List<OrderListItemBean> list;
    }
}
