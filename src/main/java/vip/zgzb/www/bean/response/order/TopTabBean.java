/*
 * A status tab on the my orders page: key, title, count and selected flag, all strings read
 * through getters. Compare selected as text.
 */
package vip.zgzb.www.bean.response.order;

import java.io.Serializable;

/**
 * 我的订单的状态 tab
 */
public class TopTabBean implements Serializable {
    private String tab;
    private String title;
    private String num;
    private String selected;

    public String getTab() {
        return tab;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getSelected() {
        return selected;
    }
}
