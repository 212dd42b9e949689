/*
 * Serializable wrapper holding the red packets as a list of RedPacketItemBean.
 */
package vip.zgzb.www.bean.response.home;

import java.io.Serializable;
import java.util.List;

import vip.zgzb.www.bean.response.order.RedPacketItemBean;

/**
 * 首页弹出的红包
 */
public class RedPacketData implements Serializable {
    public List<RedPacketItemBean> list;
}
