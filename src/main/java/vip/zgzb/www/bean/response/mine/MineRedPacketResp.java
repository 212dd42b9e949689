/*
 * The user's red packets, using the same item bean as the order screens.
 */
package vip.zgzb.www.bean.response.mine;

import java.util.List;

import vip.zgzb.www.bean.response.order.RedPacketItemBean;

/**
 * 我的红包
 */
public class MineRedPacketResp {
    public List<RedPacketItemBean> list;
}
