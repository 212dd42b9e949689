/*
 * A cart item to delete, identified by merchant id and SKU id.
 */
package vip.zgzb.www.bean.response.shopcar;

/**
 * 要删除的购物车商品
 */
public class SpcDelBean {
    public String mcht_id;
    public String sku_id;
}
