/*
 * Selected marker, the child category list and one page of products.
 */
package vip.zgzb.www.bean.response.merchant;

import java.util.List;

/**
 * 点一级分类的返回：二级分类与商品分页
 */
public class MchtTwoInfoResp {
    public String selected;
    public List<MchtChildrenItemBean> cat_list;
    public MerchantInfoPagination pagination;
}
