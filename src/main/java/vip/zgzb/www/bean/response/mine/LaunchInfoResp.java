/*
 * Launch response grouping redirect, bind flag, page URLs, cart count, unread messages and upgrade
 * info.
 */
package vip.zgzb.www.bean.response.mine;

import vip.zgzb.www.bean.response.home.LaunchUrlsBean;
import vip.zgzb.www.bean.response.message.MsgBean;

/**
 * 启动信息（app.launched）：跳转、绑定状态、页面地址、购物车数量、消息、升级
 */
public class LaunchInfoResp {
    public String redirect;
    public int is_bind;
    public LaunchUrlsBean urls;
    /**
     * Reuses the Cart type from the login response.
     */
    public UserRegisterResp.Cart cart;
    public MsgBean message;
    public UpdateBean upgrade;
}
