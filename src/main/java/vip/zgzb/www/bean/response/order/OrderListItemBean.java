/*
 * One order in the list: its info, merchant and products, in the same shapes as the detail
 * response.
 */
package vip.zgzb.www.bean.response.order;

import java.util.List;

/**
 * 订单列表的一项
 */
public class OrderListItemBean {
    public OrderInfoBean order_info;
    public MchtInfoBean mcht_info;
    public List<OrderListSkuInfoBean> sku_list;
}
