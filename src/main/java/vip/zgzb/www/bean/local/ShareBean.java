/*
 * Serializable share payload: title, text, link and image address.
 */
package vip.zgzb.www.bean.local;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareBean implements Serializable {
    public String title;
    public String content;
    public String url;
    public String img_url;
}
