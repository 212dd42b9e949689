/*
 * Read-only carousel slide: image address and its link, exposed only through getters.
 */
package vip.zgzb.www.bean.response.home;

/**
 * 首页轮播图
 */
public class ShowCaseBean {
    private String img_url;
    private String href;

    public String getImg_url() {
        return img_url;
    }

    public String getHref() {
        return href;
    }
}
