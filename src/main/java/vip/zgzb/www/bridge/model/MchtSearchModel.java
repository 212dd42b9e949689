/*
 * Builds parameter maps for searching within a merchant and for search suggestions, and sends each
 * map to NetManager.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.zgzb.www.bean.response.search.SearchSuggestResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.StringUtil;

/**
 * FileName: MchtSearchModel.java
 *
 */

public class MchtSearchModel implements Imodel {

    public void doMerchantSearchDo(Context context, SearchConditionBean resDo, ResponseListener<MchtOnlyRightResp> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("mcht_id", resDo.mcht_id);
        map.put("mcht_name", resDo.mcht_name);
        // keyword is added only when non-empty, so a search without one omits the key entirely.
        // mcht_id, mcht_name and page are always put, even when null.
        if (!StringUtil.isEmpty(resDo.keyword)) {
            map.put("keyword", resDo.keyword);
        }
        map.put("page", resDo.page);
        String signMethod = "merchant.search.do";
        NetManager.getDefault().doMerchantSearchDo(context, signMethod, map, listener);
    }

    public void doMerchantSearchSuggest(Context context, String mcht_id, String keyword, ResponseListener<SearchSuggestResp> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("mcht_id", mcht_id);
        // Unlike the search call, suggestions always send keyword, even when it is empty or null.
        map.put("keyword", keyword);
        String signMethod = "merchant.search.suggest";
        NetManager.getDefault().doMerchantSearchSuggest(context, signMethod, map, listener);
    }

}
