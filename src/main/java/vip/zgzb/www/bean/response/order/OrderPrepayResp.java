/*
 * Prepay data from order.user.prepay: titles, amount text, order ids as one string, a timer
 * string, payment methods, comparison info and share info.
 */
package vip.zgzb.www.bean.response.order;

import java.util.List;

import vip.zgzb.www.bean.local.ShareBean;
import vip.zgzb.www.bean.response.home.HomeParityInfoBean;

/**
 * 支付前的订单信息（order.user.prepay）
 */
public class OrderPrepayResp {
    public String type;
    public String title;
    public String desc;
    public String amount_text;
    public String order_ids;
    public String timer;
    public List<PayTypeBean> method_list;
    public HomeParityInfoBean parity_info;
    public ShareBean share_info;
}
