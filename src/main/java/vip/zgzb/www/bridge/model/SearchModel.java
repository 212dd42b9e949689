/*
 * Builds the requests for search suggestions, hot keywords and a full product search; the full
 * search copies a SearchConditionBean into a flat parameter map. None of these methods checks the
 * network first.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.bean.response.search.SearchHotResp;
import vip.zgzb.www.bean.response.search.SearchResultResp;
import vip.zgzb.www.bean.response.search.SearchSuggestResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.StringUtil;

public class SearchModel implements Imodel {

    public void doProductSearchSuggest(Context context, String keyword, ResponseListener<SearchSuggestResp> mListener) {
        Map<String, Object> map = new HashMap<>();
        // keyword is put as given, even when empty or null.
        map.put("keyword", keyword);
        NetManager.getDefault().doProductSearchSuggest(context, "product.search.suggest", map, mListener);
    }

    public void doProductSearchHot(Context mContext, ResponseListener<SearchHotResp> mListener) {
        NetManager.getDefault().doProductSearchHot(mContext, "product.search.keyword", mListener);
    }

    public void doProductSearchDo(Context mContext, SearchConditionBean mConditionBean, ResponseListener<SearchResultResp> responseListener) {
        Map<String, Object> map = new HashMap<>();
        // keyword and barcode are always in the map: an empty value is put as an empty string
        // rather than omitted.
        if (!StringUtil.isEmpty(mConditionBean.keyword)) {
            map.put("keyword", mConditionBean.keyword);
        } else {
            map.put("keyword", "");
        }
        if (!StringUtil.isEmpty(mConditionBean.barcode)) {
            map.put("barcode", mConditionBean.barcode);
        } else {
            map.put("barcode", "");
        }
        // page, unlike keyword and barcode, is left out when empty.
        if (!StringUtil.isEmpty(mConditionBean.page)) {
            map.put("page", mConditionBean.page);
        }
        // A non-empty filter collection is serialized with fastjson into one JSON string, which is
        // added only when it is non-empty; a null or empty filter leaves the key out.
        if (null != mConditionBean.filter && mConditionBean.filter.size() > 0)  {
            String filter = JSON.toJSONString(mConditionBean.filter);
            if (!StringUtil.isEmpty(filter)) {
                map.put("filter", filter);
            }
        }
        NetManager.getDefault().doProductSearchDo(mContext, "product.search.do", map, responseListener);
    }
}
