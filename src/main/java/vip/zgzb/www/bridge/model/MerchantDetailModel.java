/*
 * Turns merchant-page arguments into parameter maps and hands each map, with a dotted server
 * method name, to NetManager.getDefault(), passing the caller's ResponseListener through
 * unchanged. The class keeps no state, so its methods can be called in any order. Only
 * doMerchantShop checks the network first; the other three build and send their request without
 * that check.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.request.merchant.MchtRightReq;
import vip.zgzb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.zgzb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.zgzb.www.bean.response.merchant.MerchantCartResp;
import vip.zgzb.www.bean.response.merchant.MerchantInfoResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.NetWorkUtils;
import vip.zgzb.www.utils.StringUtil;

public class MerchantDetailModel implements Imodel {

    /**
     * 获取商家信息
     * @param context
     * @param mcht_id
     */
    public void doMerchantShop(Context context, String mcht_id, String tab, ResponseListener<MerchantInfoResp> mListener){
        // The request is built and sent only when checkNetworkFirst returns false; when it returns
        // true, this method returns without calling mListener itself.
        if (!NetWorkUtils.checkNetworkFirst(context)) {
            Map<String, Object> map = new HashMap<>();
            map.put("mcht_id", mcht_id);
            // tab is optional: when StringUtil.isEmpty reports it empty, the key is left out of
            // the map instead of being sent blank.
            if (!StringUtil.isEmpty(tab)) {
                map.put("tab", tab);
            }
            NetManager.getDefault().doMerchantShop(context, "merchant.shop", map, mListener);
        }
    }

    /**
     * 获取商家购物车
     * @param context
     * @param mcht_id
     * @param tab
     * @param mListener
     */
    public void doMerchantCart(Context context, String mcht_id, String tab, ResponseListener<MerchantCartResp> mListener){
        Map<String, Object> map = new HashMap<>();
        map.put("mcht_id", mcht_id);
        if (!StringUtil.isEmpty(tab)) {
            map.put("tab", tab);
        }
        NetManager.getDefault().doMerchantCart(context, "merchant.cart", map, mListener);
    }

    /**
     * 获取商家列表产品信息
     * @param mcht_id
     * @param tab
     * @param page
     */
    public void doMerchantShopSkuPagination(Context context, String mcht_id, String cat_id, String tab, String page, ResponseListener<MchtTwoInfoResp> mListener){
        // mcht_id and cat_id are put even when null, since HashMap accepts null values; only tab
        // and the promotion type are optional.
        Map<String, Object> map = new HashMap<>();
        map.put("mcht_id", mcht_id);
        map.put("cat_id", cat_id);
        if (!StringUtil.isEmpty(tab)) {
            map.put("tab", tab);
        }
        // The argument named page is put under the key promotion_type, not page, and only when it
        // is non-empty.
        if (!StringUtil.isEmpty(page)) {
            map.put("promotion_type", page);
        }
        NetManager.getDefault().doMerchantShopSkuPagination(context, "merchant.shop.sku-pagination", map, mListener);
    }

    /**
     * 获取单商家页面产品/列表
     * @param context
     * @param mchtRightReq
     */
    public void doProductMerchantMchtSkuPagination(Context context, MchtRightReq mchtRightReq, String page, ResponseListener<MchtOnlyRightResp> mListener){
        Map<String, Object> map = new HashMap<>();
        map.put("mcht_id", mchtRightReq.mcht_id);
        map.put("cat_id", mchtRightReq.cat_id);
        if (!StringUtil.isEmpty(mchtRightReq.tab)) {
            map.put("tab", mchtRightReq.tab);
        }
        // Here the page number comes from mchtRightReq.page, while the separate page argument
        // still maps to promotion_type, so both keys can be present together.
        if (!StringUtil.isEmpty(mchtRightReq.page)) {
            map.put("page", mchtRightReq.page);
        }
        if (!StringUtil.isEmpty(page)) {
            map.put("promotion_type", page);
        }
        NetManager.getDefault().doProductMerchantMchtSkuPagination(context, "product.merchant.mcht-sku-pagination", map, mListener);
    }
}
