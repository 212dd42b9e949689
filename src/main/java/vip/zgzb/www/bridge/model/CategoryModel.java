/*
 * Requests product categories, optionally narrowed to one category id.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.response.category.CategoryTypeResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.capabilities.log.LogUtil;

public class CategoryModel implements Imodel {

    public void doProductCategoryQuery(Context context, int catId, ResponseListener<CategoryTypeResp> listener) {
        LogUtil.e("devtag", "catid-->" + catId);
        String cat_id = String.valueOf(catId);
        Map<String, Object> map = new HashMap<>();
        // -1 means no specific category. For example, 12 is sent as cat_id "12", while -1 is sent
        // as an empty cat_id.
        if (catId != -1) {
            map.put("cat_id", cat_id);
        } else {
            map.put("cat_id", "");
        }

        String signMethod = "product.category.query";
        NetManager.getDefault().doProductCategoryQuery(context, signMethod, map, listener);
    }

}
