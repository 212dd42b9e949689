/*
 * A recommended product's SKU details with the list of merchant quotes for it.
 */
package vip.zgzb.www.bean.response.home;

import java.util.List;

import vip.zgzb.www.bean.response.product.SkuMapItemValueBean;

/**
 * 首页推荐：商品与报价的供应商
 */
public class HomeRecommendBean {
    public SkuMapItemValueBean sku_info;
    public List<RecommendMerchBean> list;
}
