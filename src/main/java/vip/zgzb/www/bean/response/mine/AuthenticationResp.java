/*
 * Store verification details from user.sundry.query. The fields are private and have getters only,
 * so callers can read them but cannot change them through this class.
 */
package vip.zgzb.www.bean.response.mine;

/**
 * 门店认证信息（user.sundry.query）
 */
public class AuthenticationResp {
    private String sundry_id;
    private String sundry_name;
    private String recv_name;
    private String gender;
    private String mobile;
    private String address;
    /**
     * Each image is kept twice, once as an id and once as a URL, and the getters return each
     * unchanged.
     */
    private String logo_img_id;
    private String logo_img_url;
    private String biz_lic_img_id;
    private String biz_lic_img_url;
    /**
     * verify_status is a string code, not a number, so compare it as text.
     */
    private String verify_status;
    /**
     * message is kept apart from verify_status, and the getter below returns it as received.
     */
    private String message;

    public String getSundry_id() {
        return sundry_id;
    }

    public String getSundry_name() {
        return sundry_name;
    }

    public String getRecv_name() {
        return recv_name;
    }

    public String getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getLogo_img_id() {
        return logo_img_id;
    }

    public String getLogo_img_url() {
        return logo_img_url;
    }

    public String getBiz_lic_img_id() {
        return biz_lic_img_id;
    }

    public String getBiz_lic_img_url() {
        return biz_lic_img_url;
    }

    public String getVerify_status() {
        return verify_status;
    }

    public String getMessage() {
        return message;
    }
}
