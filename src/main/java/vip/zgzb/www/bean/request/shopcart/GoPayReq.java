/*
 * Checkout request keyed by merchant id, each mapping to that merchant's chosen SKUs, plus total
 * amount, address id and tab.
 */
package vip.zgzb.www.bean.request.shopcart;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import vip.zgzb.www.bean.response.shopcar.PlaceOrderMchtSkuBean;

/**
 * 购物车去结算的请求：商家 id -> 选中的商品
 */
public class GoPayReq implements Serializable {
    public Map<String, List<PlaceOrderMchtSkuBean>> jsonMap;
    public String amount;
    public String addr_id;
    public String tab;
}
