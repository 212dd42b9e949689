/*
 * Order submit result: the created order ids and the remaining cart count, both strings.
 */
package vip.zgzb.www.bean.response.shopcar;

/**
 * 提交订单的返回：生成的订单 id、购物车剩余数量
 */
public class PlaceOrderReportResp {
    public String order_ids;
    public String total;
}
