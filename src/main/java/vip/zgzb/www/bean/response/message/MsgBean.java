/*
 * Unread message count as a string; parse it before any numeric use.
 */
package vip.zgzb.www.bean.response.message;

/**
 * 未读消息数
 */
public class MsgBean {
    public String unread_count;
}
