/*
 * Basic product data shared by the search, cart, order and detail screens, read through getters.
 * It is Serializable so it can sit inside the Serializable cart and order beans. It keeps both
 * spu_id and sku_id, so one type serves both SKU and SPU.
 */
package vip.zgzb.www.bean.response.product;

import java.io.Serializable;

/**
 * 商品（SKU / SPU）的基本信息
 */
public class SkuMapItemValueBean implements Serializable {
    private String spu_id;
    private String sku_id;
    private String name;
    private String spec;
    private String cs_unit;
    private String img_url;

    public String getSpu_id() {
        return spu_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getName() {
        return name;
    }

    public String getSpec() {
        return spec;
    }

    public String getCs_unit() {
        return cs_unit;
    }

    public String getImg_url() {
        return img_url;
    }
}
