/*
 * A cart tab with a key, title, amount, memo and selected flag, all strings read through getters.
 * selected is text, so compare it as text rather than treating it as a boolean.
 */
package vip.zgzb.www.bean.response.shopcar;

/**
 * 购物车 tab（own 自选 / best 最低价）
 */
public class SpcTabBean {
    private String tab;
    private String title;
    private String amount;
    private String memo;
    private String selected;

    public String getTab() {
        return tab;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getMemo() {
        return memo;
    }

    public String getSelected() {
        return selected;
    }
}
