/*
 * Requests a page of the user's merchant list through user.merchant, without a network check.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.request.store.MineMerchantResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.StringUtil;

public class MineStoreModel implements Imodel  {

    public void doUseMerchant(Context context, String page, ResponseListener<MineMerchantResp> mListener){
        Map<String, Object> map = new HashMap<>();
        // An empty page leaves the map empty, so the request goes out with no page key at all.
        if (!StringUtil.isEmpty(page)) {
            map.put("page", page);
        }
        NetManager.getDefault().doUseMerchant(context, "user.merchant", map, mListener);
    }
}
