/*
 * A message with its time label and the products it lists.
 */
package vip.zgzb.www.bean.response.message;

import java.util.List;

/**
 * 一条消息及其商品
 */
public class MessageParentBean {
    public String create_time_interval;
    public List<MessageChildBean> list;
}
