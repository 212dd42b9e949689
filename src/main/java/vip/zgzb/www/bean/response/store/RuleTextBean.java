/*
 * A merchant rule tag: its text, an image URL and a background color string. It is Serializable
 * because the Serializable MchtInfoBean holds a list of these tags.
 */
package vip.zgzb.www.bean.response.store;

import java.io.Serializable;

/**
 * 商家规则标签
 */
public class RuleTextBean implements Serializable {
    private String text;
    private String img_url;
    private String bgcolor;

    public String getText() {
        return text;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getBgcolor() {
        return bgcolor;
    }
}
