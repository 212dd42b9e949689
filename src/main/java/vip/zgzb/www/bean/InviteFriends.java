/*
 * One page of invited friends; page, size and total are strings, and each friend has a username
 * and two status strings.
 */
package vip.zgzb.www.bean;

import java.util.List;

/**
 * 邀请的好友列表（分页）
 */
public class InviteFriends {
    public String page;
    public String size;
    public String total;
    public List<InviteFriend> list;

    public static class InviteFriend {
        public String username;
        public String verifyStatus;
        public String isReceive;
    }
}
