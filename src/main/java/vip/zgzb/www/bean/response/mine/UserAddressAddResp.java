package vip.zgzb.www.bean.response.mine;

/**
 * 保存地址的返回
 */
public class UserAddressAddResp {
}
