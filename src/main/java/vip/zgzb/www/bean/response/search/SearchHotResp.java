/*
 * Hot search words, each a SearchTipBean that carries only a name.
 */
package vip.zgzb.www.bean.response.search;

import java.util.List;

/**
 * 热门搜索词
 */
public class SearchHotResp {
    public List<SearchTipBean> hot;
}
