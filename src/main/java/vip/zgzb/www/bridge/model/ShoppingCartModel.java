/*
 * Turns shopping cart actions (view, change quantity, delete, check items, place order, clear,
 * remove failed items) into parameter maps and hands each one to the shared NetManager, along with
 * a method name string such as "shoppingcart.num". List arguments are serialized with fastjson
 * into a single JSON string under "sku_json" before sending. The class keeps no state of its own.
 * Every result reaches the caller only through the ResponseListener passed into that call, so
 * callers handle both success and failure.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.zgzb.www.bean.request.shopcart.GoPayReq;
import vip.zgzb.www.bean.request.shopcart.ShopCartAddOrDeleteReq;
import vip.zgzb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.zgzb.www.bean.response.shopcar.ShopCartCleanResp;
import vip.zgzb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.zgzb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.zgzb.www.bean.response.shopcar.SpcDelBean;
import vip.zgzb.www.bean.response.shopcar.SpcDelResp;
import vip.zgzb.www.bean.response.shopcar.SpcSelectSkuJsonBean;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.StringUtil;

public class ShoppingCartModel implements Imodel {

    /**
     * 查看购物车
     */
    public void doShoppingCartInfo(Context context, String tabs,
                                   ResponseListener<ShoppingCartInfoResp> listener) {
        // A new map is built on each call. The "tab" key is added only when tabs is non-empty, so
        // passing null or "" sends the request with no parameters at all.
        Map<String, Object> hashMap = new HashMap<>();
        if (!StringUtil.isEmpty(tabs)) {
            hashMap.put("tab", tabs);
        }
        NetManager.getDefault().doShoppingCartInfo(context, "shoppingcart.info", hashMap, listener);
    }

    /**
     * 加减购物车
     */
    public void doShoppingCartNum(Context context, ShopCartAddOrDeleteReq addReq,
                                  ResponseListener<ShopCartAddOrDeleteResp> listener) {
        // Copies the six request fields into the map one to one, with no checks. A null addReq
        // throws here, before any request is made.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("sku_id", addReq.sku_id);
        hashMap.put("num", addReq.num);
        hashMap.put("mcht_id", addReq.mcht_id);
        hashMap.put("tab", addReq.tab);
        hashMap.put("type", addReq.type);
        hashMap.put("origin_num", addReq.origin_num);
        NetManager.getDefault().doShoppingCartNum(context, "shoppingcart.num", hashMap, listener);
    }

    /**
     * 加减购物车
     */
    public void doShoppingCartNum(Context context, ShopCartAddOrDeleteReq addReq,
                                  String requestemark, ResponseListener<ShopCartAddOrDeleteResp> listener) {
        // Takes the same parameters as the overload above. The only difference is requestemark,
        // which is passed unchanged to NetManager's matching overload.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("sku_id", addReq.sku_id);
        hashMap.put("num", addReq.num);
        hashMap.put("mcht_id", addReq.mcht_id);
        hashMap.put("tab", addReq.tab);
        hashMap.put("type", addReq.type);
        hashMap.put("origin_num", addReq.origin_num);
        NetManager.getDefault().doShoppingCartNum(context, "shoppingcart.num", requestemark, hashMap, listener);
    }

    /**
     * 删除购物车商品
     */
    public void doShoppingCartDel(Context context, List<SpcDelBean> SpcDelBeens,
                                  String tabs, ResponseListener<SpcDelResp> listener) {
        Map<String, Object> hashMap = new HashMap<>();
        // The whole list becomes one JSON array string, so the server receives sku_json as a
        // single text value rather than as separate fields.
        String skujson = JSON.toJSONString(SpcDelBeens);
        hashMap.put("sku_json", skujson);
        // Unlike in doShoppingCartInfo, tab is put into the map even when it is null or empty.
        hashMap.put("tab", tabs);
        NetManager.getDefault().doShoppingCartDel(context, "shoppingcart.del", hashMap, listener);
    }

    /**
     * 下单
     */
    public void doShoppingCartConfirm(Context context, GoPayReq gopayreq,
                                      ResponseListener<ShopCartEnsureOrderResp> listener) {
        Map<String, Object> hashMap = new HashMap<>();
        // Only the jsonMap field of the request is serialized, not the whole GoPayReq. Amount and
        // tab are sent as their own keys.
        String skujson = JSON.toJSONString(gopayreq.jsonMap);
        hashMap.put("sku_json", skujson);
        hashMap.put("amount", gopayreq.amount);
        // The addr_id key is left out entirely when it is empty, so an order with no chosen
        // address carries no addr_id.
        if (!StringUtil.isEmpty(gopayreq.addr_id))
            hashMap.put("addr_id", gopayreq.addr_id);
        hashMap.put("tab", gopayreq.tab);
        NetManager.getDefault().shoppingCartConfirm(context, "shoppingcart.confirm", hashMap, listener);
    }

    /**
     * 商品勾选
     */
    public void doShoppingCartSelected(Context context, List<SpcSelectSkuJsonBean> skujsonbean,
                                       String tabs, ResponseListener<ShoppingCartInfoResp> listener) {
        Map<String, Object> hashMap = new HashMap<>();
        // The listener is typed for ShoppingCartInfoResp, the same response type that
        // doShoppingCartInfo returns.
        String skujson = JSON.toJSONString(skujsonbean);
        hashMap.put("sku_json", skujson);
        hashMap.put("tab", tabs);
        NetManager.getDefault().doShoppingCartSelected(context, "shoppingcart.selected", hashMap, listener);
    }

    /**
     * 清空购物车
     */
    public void doShoppingCartClean(Context context, ResponseListener<ShopCartCleanResp> listener) {
        // Sends no parameter map; only the method name and the listener are passed.
        NetManager.getDefault().shoppingCartClean(context, "shoppingcart.clean", listener);
    }

    /**
     * 清除失败商品
     */
    public void doShoppingCartDelerror(Context context, List<SpcDelBean> SpcDelBeens,
                                       ResponseListener<SpcDelResp> listener) {
        Map<String, Object> hashMap = new HashMap<>();
        // Uses the same sku_json encoding as doShoppingCartDel, but sends no tab key.
        String skujson = JSON.toJSONString(SpcDelBeens);
        hashMap.put("sku_json", skujson);
        NetManager.getDefault().doShoppingCartDelerror(context, "shoppingcart.delerror", hashMap, listener);
    }
}
