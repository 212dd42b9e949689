/*
 * An order status shortcut on the mine page with a title, a count and a link; num is a string.
 */
package vip.zgzb.www.bean.response.mine;

/**
 * 我的页订单状态入口
 */
public class MineTabOrderItem {
    private String title;
    private String num;
    private String href;

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getHref() {
        return href;
    }
}
