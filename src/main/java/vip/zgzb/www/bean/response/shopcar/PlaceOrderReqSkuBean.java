/*
 * One merchant's part of an order request: its products, pay method and memo.
 */
package vip.zgzb.www.bean.response.shopcar;

import java.util.List;

/**
 * 提交订单时一个商家的商品、支付方式、备注
 */
public class PlaceOrderReqSkuBean {
    public List<PlaceOrderMchtSkuBean> sku_list;
    public String pay_method;
    public String memo;
}
