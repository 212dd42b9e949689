/*
 * Login or register result: a token, int bind and status flags, user info and the cart count. The
 * nested UserInfo and Cart are reused by the launch and WeChat login responses.
 */
package vip.zgzb.www.bean.response.mine;

/**
 * 登录 / 注册的返回
 */
public class UserRegisterResp {
    public String token;
    public int is_bind;
    public int user_status_type;
    public UserInfo userinfo;
    public Cart cart;

    public static class UserInfo {
        public String uid;
        public String zone_id;
        public String zone_name;
    }

    public static class Cart {
        public String total;
    }
}
