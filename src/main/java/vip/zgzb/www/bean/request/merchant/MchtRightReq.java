/*
 * Merchant id, category id, tab and page number, all passed as strings.
 */
package vip.zgzb.www.bean.request.merchant;

/**
 * 店铺右侧商品分页的请求
 */
public class MchtRightReq {
    public String mcht_id;
    public String cat_id;
    public String tab;
    public String page;
}
