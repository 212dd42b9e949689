/*
 * Home list entry pairing a product's SKU details with its stats info.
 */
package vip.zgzb.www.bean.response.home;

import vip.zgzb.www.bean.response.product.SkuMapItemValueBean;
import vip.zgzb.www.bean.response.product.StatsInfoBean;

/**
 * 首页商品列表的一项
 */
public class HomeItemBean {
    public SkuMapItemValueBean sku_info;
    public StatsInfoBean stats_info;
}
