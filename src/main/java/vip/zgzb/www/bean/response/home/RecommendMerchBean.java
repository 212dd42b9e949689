/*
 * Read-only merchant quote text and price text, exposed only through getters.
 */
package vip.zgzb.www.bean.response.home;

/**
 * 首页推荐商品的供应商报价
 */
public class RecommendMerchBean {
    private String text;
    private String price_text;

    public String getText() {
        return text;
    }

    public String getPrice_text() {
        return price_text;
    }
}
