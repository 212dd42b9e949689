/*
 * The red packet row on the order page: an open flag, a title and a count text.
 */
package vip.zgzb.www.bean.response.order;

import java.io.Serializable;

/**
 * 下单页的红包栏
 */
public class RedPacketInfoBean implements Serializable {
    public String is_open;
    public String title;
    public String count_text;
}
