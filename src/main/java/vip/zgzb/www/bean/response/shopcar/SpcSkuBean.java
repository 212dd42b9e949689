/*
 * A cart or store item: SKU info, the supplier's offer, and quantity, min price and reason text as
 * strings, plus editSelected for edit mode, which is false until set.
 */
package vip.zgzb.www.bean.response.shopcar;

import java.io.Serializable;

import vip.zgzb.www.bean.response.product.ProductInfoBean;
import vip.zgzb.www.bean.response.product.SkuMapItemValueBean;

/**
 * 购物车 / 店铺里的一个商品；editSelected 为编辑状态下的勾选
 */
public class SpcSkuBean implements Serializable {
    public SkuMapItemValueBean sku_info;
    public ProductInfoBean mcht_sku_info;
    public String num;
    public String min_price;
    public String reason_text;
    public boolean editSelected;
}
