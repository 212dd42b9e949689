/*
 * One product in a settle or order request: its SKU id and a quantity string.
 */
package vip.zgzb.www.bean.response.shopcar;

import java.io.Serializable;

/**
 * 结算 / 下单请求里的一个商品
 */
public class PlaceOrderMchtSkuBean implements Serializable {
    public String sku_id;
    public String num;
}
