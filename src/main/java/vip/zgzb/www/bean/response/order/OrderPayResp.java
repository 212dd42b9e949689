/*
 * Result of starting a payment: a request string to hand to payment and a receipt id, each wrapped
 * in its own nested object.
 */
package vip.zgzb.www.bean.response.order;

/**
 * 发起支付（order.user.pay）：交给支付的预支付数据与回执 id
 */
public class OrderPayResp {
    public Prepare prepare;
    public Receipt receipt;

    public static class Prepare {
        public String request;
    }

    public static class Receipt {
        public String receipt_id;
    }
}
