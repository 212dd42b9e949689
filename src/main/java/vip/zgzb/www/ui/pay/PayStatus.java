/*
 * Payment constants: a numeric code for the server, Alipay result status strings, payment type
 * identifiers for Alipay, WeChat Pay and a third option, and the APP source tag.
 */
package vip.zgzb.www.ui.pay;

public class PayStatus {

    /**
     * 返回给服务器的提示
     */
    public static final int PAYSERVEROK = 10000;

    /**
     * 支付宝支付返回码
     */
    public static final String PAYOK = "9000";
    public static final String PAYING = "8000";
    public static final String PAYERROR = "7000";


    /**
     * 支付宝支付
     */
    public static final String PAYTYPE_ZFB = "alipay";

    /**
     * 微信支付
     */
    public static final String PAYTYPE_WX = "wxpay";

    /**
     * 法大大支付
     */
    public static final String PAYTYPE_FDD = "fdd";

    /**
     * 支付来源
     */
    public static final String SOURCE_TYPE = "APP";
}
