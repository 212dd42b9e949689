/*
 * Payment receipt from pay.receipt.info. is_sucess is a string flag, read as text, and comes with
 * a title, a description, comparison info and share info.
 */
package vip.zgzb.www.bean.response.pay;

import vip.zgzb.www.bean.local.ShareBean;
import vip.zgzb.www.bean.response.home.HomeParityInfoBean;

/**
 * 支付回执（pay.receipt.info）
 */
public class PayReceiptInfoResp {
    public String is_sucess;
    public String title;
    public String desc;
    public HomeParityInfoBean parity_info;
    public ShareBean share_info;
}
