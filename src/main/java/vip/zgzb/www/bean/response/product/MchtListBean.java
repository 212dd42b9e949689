/*
 * One page of suppliers for a product, split into nearby (inner) and not nearby (outer) lists,
 * each list with its own text.
 */
package vip.zgzb.www.bean.response.product;

import java.util.List;

/**
 * 商品详情的供应商分页：附近的（inner）与不在附近的（outer）
 */
public class MchtListBean {
    public String page;
    public String size;
    public String total;
    public String total_text;
    public List<ProductProviderBean> inner;
    public String outer_text;
    public List<ProductProviderBean> outer;
}
