package vip.zgzb.www.bean.response.search;

/**
 * 筛选项；selected 为 "1" 已选，"0" 未选
 */
public class FilterItemBean {
    public String id;
    public String name;
    public String selected;
}
