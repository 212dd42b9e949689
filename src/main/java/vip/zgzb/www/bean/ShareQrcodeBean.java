/*
 * Holds the address of the share QR-code image for the red-packet page.
 */
package vip.zgzb.www.bean;

/**
 * 领红包页的分享二维码图
 */
public class ShareQrcodeBean {
    public String shareUrl;
}
