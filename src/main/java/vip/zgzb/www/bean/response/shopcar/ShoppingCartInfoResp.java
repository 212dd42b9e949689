/*
 * Cart from shoppingcart.info: tabs, merchants, a MinProducts wrapper for merchants below their
 * minimum, expired items, and amount and total strings.
 */
package vip.zgzb.www.bean.response.shopcar;

import java.util.List;

/**
 * 购物车（shoppingcart.info）：tab、各商家、未达起订的商家、失效商品、总价与数量
 */
public class ShoppingCartInfoResp {
    public List<SpcTabBean> tabs;
    public List<SpcMchtBean> mcht_list;
    public MinProducts min_products;
    public List<SpcSkuBean> ex_list;
    public String amount;
    public String total;

    public static class MinProducts {
        public List<SpcMchtBean> mcht_product;
    }
}
