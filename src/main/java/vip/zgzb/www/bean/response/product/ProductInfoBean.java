/*
 * One supplier's offer for one SKU, plus its tags. Price, stock and order rules are strings, so
 * quantities such as moq and step must be parsed before any arithmetic.
 */
package vip.zgzb.www.bean.response.product;

import java.io.Serializable;
import java.util.List;

/**
 * 某供应商的某个 SKU：价格、库存与起订规则
 */
public class ProductInfoBean implements Serializable {
    public String mcht_id;
    public String sku_id;
    public String price;
    public String price_text;
    public String is_special;
    public String inventory;
    public String limit;
    public String moq;
    public String step;
    public String cs_unit;
    public List<ProviderTagBean> tag_list;
}
