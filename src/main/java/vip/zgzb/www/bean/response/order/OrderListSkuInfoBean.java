/*
 * A product line inside an order: title, spec, image, price text and quantity, read through
 * getters. num is a string, so parse it before summing quantities.
 */
package vip.zgzb.www.bean.response.order;

/**
 * 订单里的商品
 */
public class OrderListSkuInfoBean {
    private String title;
    private String spec;
    private String img_url;
    private String price_text;
    private String num;

    public String getTitle() {
        return title;
    }

    public String getSpec() {
        return spec;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPrice_text() {
        return price_text;
    }

    public String getNum() {
        return num;
    }
}
