/*
 * Read-only category entry with id, parent id, name and image address, each exposed only by a
 * getter and set by nothing in the class.
 */
package vip.zgzb.www.bean.response.category;

/**
 * 分类
 */
public class CatListBean {
    private String cat_id;
    private String parent_id;
    private String name;
    private String img_url;

    public String getCat_id() {
        return cat_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }
}
