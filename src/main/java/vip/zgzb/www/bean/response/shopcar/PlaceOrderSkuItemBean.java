/*
 * A product under a merchant on the place-order page: SPU and SKU info, the supplier's offer and a
 * quantity string.
 */
package vip.zgzb.www.bean.response.shopcar;

import java.io.Serializable;

import vip.zgzb.www.bean.response.product.ProductInfoBean;
import vip.zgzb.www.bean.response.product.SkuMapItemValueBean;

/**
 * 下单页商家下的一个商品
 */
public class PlaceOrderSkuItemBean implements Serializable {
    public SkuMapItemValueBean spu_info;
    public SkuMapItemValueBean sku_info;
    public ProductInfoBean mcht_sku_info;
    public String num;
}
