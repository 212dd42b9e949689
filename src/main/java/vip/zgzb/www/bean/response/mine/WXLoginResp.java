/*
 * WeChat login result. It reuses UserRegisterResp.UserInfo and Cart, and adds an int wxid.
 */
package vip.zgzb.www.bean.response.mine;

/**
 * 微信登录的返回
 */
public class WXLoginResp {
    public String errCode;
    public int wxid;
    public String token;
    public UserRegisterResp.UserInfo userinfo;
    public UserRegisterResp.Cart cart;
}
