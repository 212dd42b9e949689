/*
 * Red packets for an order, split into usable and unusable lists, each with its own heading text.
 */
package vip.zgzb.www.bean.response.order;

import java.util.List;

/**
 * 下单可用 / 不可用的红包
 */
public class RedPacketUseResp {
    public String in_text;
    public List<RedPacketItemBean> in_list;
    public String out_text;
    public List<RedPacketItemBean> out_list;
}
