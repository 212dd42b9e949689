/*
 * One entry row under the mine page: an icon, a left text with a suffix, a right text, a dot
 * marker and a link, all strings with getters only.
 */
package vip.zgzb.www.bean.response.mine;

/**
 * 我的页下方的一行入口
 */
public class MineTabBottomItem {
    private String img_url;
    private String lt;
    private String lt_suffix;
    private String rt;
    /**
     * dot is a string, not a boolean, so compare its text.
     */
    private String dot;
    private String href;

    public String getImg_url() {
        return img_url;
    }

    public String getLt() {
        return lt;
    }

    public String getLt_suffix() {
        return lt_suffix;
    }

    public String getRt() {
        return rt;
    }

    public String getDot() {
        return dot;
    }

    public String getHref() {
        return href;
    }
}
