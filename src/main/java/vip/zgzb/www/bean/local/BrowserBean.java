/*
 * Serializable title and address passed when opening the in-app browser.
 */
package vip.zgzb.www.bean.local;

import java.io.Serializable;

/**
 * 打开内置浏览器的参数
 */
public class BrowserBean implements Serializable {
    public String title;
    public String url;
}
