/*
 * Serializable, read-only child category with id, parent id and name, each exposed only by a
 * getter and never set in this class.
 */
package vip.zgzb.www.bean.response.merchant;

import java.io.Serializable;

/**
 * 店铺的二级分类
 */
public class MchtChildrenItemBean implements Serializable {
    private String cat_id;
    private String parent_id;
    private String name;

    public String getCat_id() {
        return cat_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }
}
