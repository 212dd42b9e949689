/*
 * Cart change result. The counts are strings, and num_msg is a message to show.
 */
package vip.zgzb.www.bean.response.shopcar;

/**
 * 加减购物车的返回：该商品的数量、购物车总数、数量提示
 */
public class ShopCartAddOrDeleteResp {
    public String sku_total;
    public String total;
    public String num_msg;
}
