/*
 * Serializable store home data: merchant info, promotion groups and categories both as
 * MchtCatItemBean, the selected marker, one product page and the cart items.
 */
package vip.zgzb.www.bean.response.merchant;

import java.io.Serializable;
import java.util.List;

import vip.zgzb.www.bean.response.order.MchtInfoBean;

/**
 * 店铺首页（merchant.shop）
 */
public class MerchantInfoResp implements Serializable {
    public MchtInfoBean mcht_info;
    public List<MchtCatItemBean> promotion_list;
    public List<MchtCatItemBean> cat_list;
    public String selected;
    public MerchantInfoPagination pagination;
    public List<MerchantShopCartItemBean> cart_list;
}
