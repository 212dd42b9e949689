/*
 * Order detail from order.user.detail: order info, merchant, products, amount rows and share data,
 * each in its own field.
 */
package vip.zgzb.www.bean.response.order;

import java.util.List;

import vip.zgzb.www.bean.local.ShareBean;

/**
 * 订单详情（order.user.detail）
 */
public class OrderDetailResp {
    public OrderInfoBean order_info;
    public MchtInfoBean mcht_info;
    public List<OrderListSkuInfoBean> sku_list;
    public List<AmountPriceBean> amount_list;
    public ShareBean share_info;
}
