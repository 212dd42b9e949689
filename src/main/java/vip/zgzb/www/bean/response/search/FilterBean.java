/*
 * A group of search filters for one field; isExpand is false until set.
 */
package vip.zgzb.www.bean.response.search;

import java.util.List;

/**
 * 搜索结果的一组筛选项；isExpand 为展开状态
 */
public class FilterBean {
    public String field;
    public String title;
    public List<FilterItemBean> list;
    public boolean isExpand;
}
