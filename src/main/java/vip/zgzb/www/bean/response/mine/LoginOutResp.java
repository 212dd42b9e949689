package vip.zgzb.www.bean.response.mine;

/**
 * 退出登录的返回
 */
public class LoginOutResp {
}
