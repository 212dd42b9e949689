/*
 * Product detail: spec props, a map from a string key to SKU info, a selected string, the verify
 * status and a page of suppliers.
 */
package vip.zgzb.www.bean.response.product;

import java.util.List;
import java.util.Map;

/**
 * 商品详情（product.standard.detail）：规格、SKU 表、当前选中、供应商分页
 */
public class ProductDetailResp {
    public SkuMapItemValueBean spu_info;
    public List<PropListBean> prop_list;
    public Map<String, SkuMapItemValueBean> sku_map;
    public String selected;
    public String sundry_verify_status;
    public MchtListBean mcht_pagination;
}
