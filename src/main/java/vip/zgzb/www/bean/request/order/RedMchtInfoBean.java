/*
 * Per-merchant goods amount, freight amount and payment method, held as strings and serializable.
 */
package vip.zgzb.www.bean.request.order;

import java.io.Serializable;

/**
 * 查询可用红包时每个商家的金额与支付方式
 */
public class RedMchtInfoBean implements Serializable {
    public String mcht_id;
    public String mcht_amount;
    public String mcht_freight_amount;
    public String pay_method;
}
