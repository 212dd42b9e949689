package vip.zgzb.www.bean.response.shopcar;

/**
 * 勾选购物车商品的请求项
 */
public class SpcSelectSkuJsonBean {
}
