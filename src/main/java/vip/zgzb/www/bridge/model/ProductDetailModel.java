/*
 * Fetches the standard details for an spu/sku pair and a paged merchant list for a sku, without a
 * network check.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.response.product.SkuSelectChangeResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class ProductDetailModel  implements Imodel {

    /**
     * The listener type here is String, not a response bean like the other model methods in these
     * classes.
     */
    public void doProductStandardInfo(Context context, String spu_id, String sku_id, ResponseListener<String> mListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("spu_id", spu_id);
        map.put("sku_id", sku_id);
        NetManager.getDefault().doProductStandardInfo(context, "product.standard.detail", map, mListener);
    }

    public void doSkuProductMerchant(Context context, String sku_id, String merchantPage, ResponseListener<SkuSelectChangeResp> mListener){
        Map<String, Object> map =new HashMap<>();
        map.put("sku_id", sku_id);
        // Both sku_id and merchantPage are put under their keys even when null or empty.
        map.put("page", merchantPage);
        NetManager.getDefault().doSkuProductMerchant(context, "product.merchant.sku-mcht-pagination", map, mListener);
    }


}
