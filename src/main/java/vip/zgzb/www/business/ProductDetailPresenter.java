/*
 * Loads a product's details and the merchant list for a chosen SKU, and passes the server results
 * to the attached IProductDetail view through mvpView. The detail request is skipped when
 * NetWorkUtils.checkNetworkFirst returns true, and it calls showLoading before the request and
 * hideLoading after it. The SKU merchant request does neither of these things. Both requests
 * report failures through onError with the server error code and the numeric code.
 */
package vip.zgzb.www.business;

import android.content.Context;

import com.google.gson.JsonObject;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.product.ProductDetailResp;
import vip.zgzb.www.bean.response.product.SkuMapItemValueBean;
import vip.zgzb.www.bean.response.product.SkuSelectChangeResp;
import vip.zgzb.www.bridge.model.ProductDetailModel;
import vip.zgzb.www.business.view.IProductDetail;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.capabilities.json.GsonHelper;
import vip.zgzb.www.utils.NetWorkUtils;

public class ProductDetailPresenter extends BasePresenter<IProductDetail> {

    /**
     * One model instance serves both requests of this presenter.
     */
    private ProductDetailModel productDetailModel=new ProductDetailModel();


    /**
     * 获取商品详情
     */
    public void doProductStandardInfo(Context context, String spuId, String skuId){
        if (NetWorkUtils.checkNetworkFirst(context))
            return;
        productDetailModel.doProductStandardInfo(context,spuId,skuId,new ResponseListener<String>(){

            @Override
            protected void onSuccess(String data) {
                // The raw response string is parsed twice: once into the bean, and once into a
                // JsonObject so that sku_map can be rebuilt with typed values.
                ProductDetailResp productDetailResp = GsonHelper.toType(data, ProductDetailResp.class);
                 // When the bean is null, the view gets no result callback, and only onAfter
                 // clears the loading state.
                 if (productDetailResp != null) {
                     JsonObject jsonObject = GsonHelper.parseJson(data);
                     // When the key is present, sku_map must be a JSON object, because Gson's
                     // getAsJsonObject throws for any other element. The new map, with values
                     // typed as SkuMapItemValueBean, replaces whatever the first parse put into
                     // sku_map.
                     if (jsonObject.has("sku_map")) {
                         JsonObject mapJsonObject = jsonObject.get("sku_map").getAsJsonObject();
                         productDetailResp.sku_map = GsonHelper.toMap(mapJsonObject, SkuMapItemValueBean.class);
                     }
                     mvpView.onLoadProductDetailSuccess(productDetailResp);
                 }
            }
            @Override
            public void onFail(Call call, Exception e, int id,String errorCode,int code) {
                mvpView.onError(errorCode,code);
            }

            @Override
            public void onBefore(Request request, int id){
                mvpView.showLoading();

            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 切换晒选商品
     */
    public void doSkuProductMerchant(Context context, String skuId, String pageNum){
        productDetailModel.doSkuProductMerchant(context,skuId,pageNum,new ResponseListener<SkuSelectChangeResp>(){
            @Override
            protected void onSuccess(SkuSelectChangeResp data) {
                // Only the mcht_pagination part of the response reaches the view.
                mvpView.onLoadSkuMchtSuccess(data.mcht_pagination);
            }

            @Override
            public void onFail(Call call, Exception e, int id,String errorCode,int code) {
                mvpView.onError(errorCode,code);
            }

            // Left empty, so switching SKUs shows no loading state.
            @Override
            public void onBefore(Request request, int id){

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }


}
