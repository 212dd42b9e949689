package vip.zgzb.www.bean.response.shopcar;

/**
 * 清空购物车的返回
 */
public class ShopCartCleanResp {
}
