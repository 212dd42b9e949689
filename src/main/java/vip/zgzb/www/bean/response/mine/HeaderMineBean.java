/*
 * Header of the mine page: avatar URL, encoded mobile, store name, and verify status as both a
 * code and a text, all read through getters.
 */
package vip.zgzb.www.bean.response.mine;

/**
 * 我的页头部：头像、手机、门店与认证状态
 */
public class HeaderMineBean {
    private String head_img_url;
    /**
     * The mobile is returned exactly as stored; this class does no decoding or masking.
     */
    private String mobile_encoded;
    private String sundry_name;
    private String verify_status;
    private String verify_status_text;

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getMobile_encoded() {
        return mobile_encoded;
    }

    public String getSundry_name() {
        return sundry_name;
    }

    public String getVerify_status() {
        return verify_status;
    }

    public String getVerify_status_text() {
        return verify_status_text;
    }
}
