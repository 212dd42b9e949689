/*
 * One merchant on the place-order page as received, plus fields the page fills in. memo and
 * payType are strings, while onLinePrice and onReceptPrice are floats that stay 0 until set.
 */
package vip.zgzb.www.bean.response.shopcar;

import java.io.Serializable;
import java.util.List;

import vip.zgzb.www.bean.response.order.MchtInfoBean;

/**
 * 下单页的一个商家：商品、金额、运费、支付方式；memo、payType、onLinePrice、onReceptPrice 为页面上的选择
 */
public class PlaceOrderMchtBean implements Serializable {
    public MchtInfoBean mcht_info;
    public List<PlaceOrderSkuItemBean> sku_list;
    public String num_text;
    public String amount;
    public String amount_text;
    public String freight_amount;
    public String freight_amount_text;
    public List<PlaceOrderPayTypeBean> pay_method_list;
    public String memo;
    public String payType;
    /**
     * These are floats, unlike the string amounts above, so they can be summed without parsing.
     */
    public float onLinePrice;
    public float onReceptPrice;
}
