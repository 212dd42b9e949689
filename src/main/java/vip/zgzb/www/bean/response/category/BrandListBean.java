/*
 * Read-only brand entry exposing id, name and image address through getters only; nothing in the
 * class sets them.
 */
package vip.zgzb.www.bean.response.category;

/**
 * 分类页的品牌
 */
public class BrandListBean {
    private String brand_id;
    private String name;
    private String img_url;

    public String getBrand_id() {
        return brand_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }
}
