/*
 * One payment method with display data and string flags for recommended and selected. Only
 * is_selected has a setter, so a screen can mark the chosen method while every other field stays
 * as received.
 */
package vip.zgzb.www.bean.response.order;

/**
 * 支付方式
 */
public class PayTypeBean {
    private String type;
    private String title;
    private String memo;
    private String img_url;
    private String is_recommend;
    private String is_selected;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMemo() {
        return memo;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public String getIs_selected() {
        return is_selected;
    }

    /**
     * Setting one item does not clear the others, so a caller must reset the rest of the list to
     * keep a single selection.
     */
    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }
}
