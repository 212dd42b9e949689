/*
 * Serializable store category or promotion group with id, parent id, name, promotion type and its
 * child categories.
 */
package vip.zgzb.www.bean.response.merchant;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺左侧的一级分类（或促销分组）及其二级分类
 */
public class MchtCatItemBean implements Serializable {
    public String cat_id;
    public String parent_id;
    public String name;
    public String promotion_type;
    public List<MchtChildrenItemBean> children;
}
