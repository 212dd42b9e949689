/*
 * Category query result holding top-level and sub category lists and brands, all read-only, plus
 * systemTime.
 */
package vip.zgzb.www.bean.response.category;

import java.util.List;

/**
 * 分类查询（product.category.query）：一级分类、子分类、品牌；systemTime 为本地缓存时间
 */
public class CategoryTypeResp {
    private List<CatListBean> cat_list;
    private List<CatListBean> sub_list;
    private List<BrandListBean> brand_list;
    /**
     * A long, and the only field here with a setter, so code can stamp it after the reply is read.
     */
    private long systemTime;

    public List<CatListBean> getCat_list() {
        return cat_list;
    }

    public List<CatListBean> getSub_list() {
        return sub_list;
    }

    public List<BrandListBean> getBrand_list() {
        return brand_list;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}
