/*
 * A search word that holds only its display name.
 */
package vip.zgzb.www.bean.response.search;

/**
 * 搜索词
 */
public class SearchTipBean {
    public String name;
}
