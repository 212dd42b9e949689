/*
 * Settlement data from shoppingcart.confirm. The class, both nested classes and every type it
 * lists are Serializable, so the whole result can be serialized and passed on as one object.
 */
package vip.zgzb.www.bean.response.shopcar;

import java.io.Serializable;
import java.util.List;

import vip.zgzb.www.bean.response.order.RedPacketInfoBean;

/**
 * 购物车结算（shoppingcart.confirm）：门店、地址、各商家、红包与总价
 */
public class ShopCartEnsureOrderResp implements Serializable {
    /**
     * has_sundry is a string flag; the store fields in sundry_info are read through getters.
     */
    public String has_sundry;
    public SundryInfo sundry_info;
    public AddrInfo addr_info;
    public List<PlaceOrderMchtBean> mcht_list;
    public RedPacketInfoBean redpacket_info;
    public String amount;
    public String amount_text;

    public static class SundryInfo implements Serializable {
        private String sundry_name;
        private String receiver_phone;
        private String address;

        public String getSundry_name() {
            return sundry_name;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * AddrInfo carries only an address id, read through its getter.
     */
    public static class AddrInfo implements Serializable {
        private String addr_id;

        public String getAddr_id() {
            return addr_id;
        }
    }
}
