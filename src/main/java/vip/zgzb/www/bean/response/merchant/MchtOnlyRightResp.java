/*
 * A selected marker string and one page of store products.
 */
package vip.zgzb.www.bean.response.merchant;

/**
 * 店铺 / 店内搜索的商品分页
 */
public class MchtOnlyRightResp {
    public String selected;
    public MerchantInfoPagination pagination;
}
