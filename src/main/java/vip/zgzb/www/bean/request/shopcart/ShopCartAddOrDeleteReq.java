/*
 * Cart change carrying SKU, num and origin_num quantities, merchant, tab and type as strings.
 */
package vip.zgzb.www.bean.request.shopcart;

/**
 * 加减购物车的请求
 */
public class ShopCartAddOrDeleteReq {
    public String sku_id;
    public String num;
    public String origin_num;
    public String mcht_id;
    public String tab;
    public String type;
}
