/*
 * Search result from product.search.do: filter groups plus one page of products. The page, size
 * and total fields are strings.
 */
package vip.zgzb.www.bean.response.search;

import java.util.List;

/**
 * 搜索结果（product.search.do）：筛选项与商品分页
 */
public class SearchResultResp {
    public List<FilterBean> filter;
    public Pagination pagination;

    public static class Pagination {
        public String page;
        public String size;
        public String total;
        public List<SearchResultProductItem> list;
    }
}
