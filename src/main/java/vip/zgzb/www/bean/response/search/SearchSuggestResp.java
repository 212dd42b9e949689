/*
 * Suggested search words, using the same SearchTipBean type as the hot words.
 */
package vip.zgzb.www.bean.response.search;

import java.util.List;

/**
 * 搜索联想词
 */
public class SearchSuggestResp {
    public List<SearchTipBean> list;
}
