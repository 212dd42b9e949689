/*
 * One payment option for a merchant. The enabled, recommended and selected flags are strings, so
 * compare them as text.
 */
package vip.zgzb.www.bean.response.shopcar;

import java.io.Serializable;

/**
 * 商家的支付方式（online / onreceipt）
 */
public class PlaceOrderPayTypeBean implements Serializable {
    public String type;
    public String text;
    public String desc;
    public String is_enabled;
    public String is_recommend;
    public String selected;
}
