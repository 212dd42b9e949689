/*
 * Serializable cart line: merchant id, SKU id, quantity and price, all strings.
 */
package vip.zgzb.www.bean.response.merchant;

import java.io.Serializable;

/**
 * 店铺购物车里的一个商品
 */
public class MerchantShopCartItemBean implements Serializable {
    public String mcht_id;
    public String sku_id;
    public String num;
    public String price;
}
