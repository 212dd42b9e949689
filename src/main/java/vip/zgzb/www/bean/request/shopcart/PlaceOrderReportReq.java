/*
 * Order submission with address id, amount, tab, one PlaceOrderReqSkuBean per merchant id, and the
 * chosen red-packet ids.
 */
package vip.zgzb.www.bean.request.shopcart;

import java.util.List;
import java.util.Map;

import vip.zgzb.www.bean.response.shopcar.PlaceOrderReqSkuBean;

/**
 * 提交订单的请求：商家 id -> 该商家的商品、支付方式、备注
 */
public class PlaceOrderReportReq {
    public String addr_id;
    public String amount;
    public String tab;
    public Map<String, PlaceOrderReqSkuBean> skuOrderMap;
    public List<String> redpacket_ids;
}
