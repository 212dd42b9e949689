/*
 * Keyword or barcode search with page, a free-form filter map from name to value, and a merchant
 * id and name.
 */
package vip.zgzb.www.bean.request.search;

import java.io.Serializable;
import java.util.Map;

/**
 * 搜索条件
 */
public class SearchConditionBean implements Serializable {
    public String keyword;
    public String barcode;
    public String page;
    public Map<String, Object> filter;
    public String mcht_id;
    public String mcht_name;
}
