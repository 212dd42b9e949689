/*
 * Invite page background image, total amount, and share title, subtitle, link and thumbnail.
 */
package vip.zgzb.www.bean;

/**
 * 邀请有礼页的数据与分享内容
 */
public class RecommendBean {
    public String inviteBgimg;
    public String inviteTotalAmount;
    public String title;
    public String subtitle;
    public String href;
    public String sharethumbnail;
}
