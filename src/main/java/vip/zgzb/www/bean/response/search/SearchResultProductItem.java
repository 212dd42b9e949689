/*
 * One search hit: SPU and SKU info, both as SkuMapItemValueBean, plus price statistics.
 */
package vip.zgzb.www.bean.response.search;

import vip.zgzb.www.bean.response.product.SkuMapItemValueBean;
import vip.zgzb.www.bean.response.product.StatsInfoBean;

/**
 * 搜索结果的一个商品
 */
public class SearchResultProductItem {
    public SkuMapItemValueBean spu_info;
    public SkuMapItemValueBean sku_info;
    public StatsInfoBean stats_info;
}
