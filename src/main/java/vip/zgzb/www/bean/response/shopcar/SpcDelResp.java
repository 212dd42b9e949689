/*
 * Delete result: the remaining cart count as a string.
 */
package vip.zgzb.www.bean.response.shopcar;

/**
 * 删除购物车商品的返回：购物车剩余数量
 */
public class SpcDelResp {
    public String total;
}
