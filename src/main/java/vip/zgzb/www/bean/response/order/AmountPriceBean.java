/*
 * One amount row of an order detail, with both sides as ready-formatted strings.
 */
package vip.zgzb.www.bean.response.order;

/**
 * 订单详情的金额行：左边名称，右边金额
 */
public class AmountPriceBean {
    private String lt;
    private String rt;

    public String getLt() {
        return lt;
    }

    public String getRt() {
        return rt;
    }
}
