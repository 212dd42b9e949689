/*
 * Serializable store cart as a list of MerchantShopCartItemBean entries.
 */
package vip.zgzb.www.bean.response.merchant;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺购物车（merchant.cart）
 */
public class MerchantCartResp implements Serializable {
    public List<MerchantShopCartItemBean> cart_list;
}
