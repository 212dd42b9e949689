/*
 * One page of invalid red packets. Its paging values are strings and its items are
 * RedPacketItemBean.
 */
package vip.zgzb.www.bean.response.order;

import java.util.List;

/**
 * 失效红包列表（分页）
 */
public class InvalidRedPacketResp {
    public Pagination pagination;

    public static class Pagination {
        public String page;
        public String size;
        public String total;
        public List<RedPacketItemBean> list;
    }
}
