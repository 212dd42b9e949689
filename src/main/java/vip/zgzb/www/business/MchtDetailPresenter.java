/*
 * Drives a merchant detail screen through MerchantDetailModel with four requests: shop
 * information, the merchant's cart, a product search within the shop, and products for a
 * second-level category tab. Each method sends one request and routes success to its own view
 * callback. Failures from all four go to the shared onError with the server message and code. Only
 * two methods touch the loading indicator: doMerchantShop calls showLoading directly before its
 * request, and doMerchantShopSkuPagination shows and hides it in onBefore and onAfter. The cart
 * and category-tab requests run without any indicator.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.request.merchant.MchtRightReq;
import vip.zgzb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.zgzb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.zgzb.www.bean.response.merchant.MerchantCartResp;
import vip.zgzb.www.bean.response.merchant.MerchantInfoResp;
import vip.zgzb.www.bridge.model.MerchantDetailModel;
import vip.zgzb.www.business.view.IMchtDetailView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class MchtDetailPresenter extends BasePresenter<IMchtDetailView> {

    MerchantDetailModel model = new MerchantDetailModel();

    public void doMerchantShop(Context context, String mchtId, String agenttype) {
        // The indicator is shown here, before the request is built, rather than in onBefore.
        mvpView.showLoading();
        model.doMerchantShop(context, mchtId, agenttype, new ResponseListener<MerchantInfoResp>() {
            @Override
            protected void onSuccess(MerchantInfoResp data) {
                // Shop information goes to onLoadMchtInfoSuccess, which is separate from the
                // callbacks for the cart and the product lists.
                mvpView.onLoadMchtInfoSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {
                mvpView.onError(errMsg, errorCode);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    public void doMerchantCart(Context context, String mchtId, String agenttypes) {
        // Runs without a loading indicator and delivers the cart data to onLoadShopCartSuccess.
        model.doMerchantCart(context, mchtId, agenttypes, new ResponseListener<MerchantCartResp>() {
            @Override
            protected void onSuccess(MerchantCartResp data) {
                mvpView.onLoadShopCartSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {
                mvpView.onError(errMsg, errorCode);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

    /**
     * 商品商城搜索
     *
     * @param context
     */
    public void doMerchantShopSkuPagination(Context context, String mcht_id, String cat_id, String tab, String type) {
        // The merchant id, category id, tab and type are passed unchanged as strings, and the
        // results go to onLoadTwoTypeSuccess.
        model.doMerchantShopSkuPagination(context,
                mcht_id, cat_id, tab, type, new ResponseListener<MchtTwoInfoResp>() {
                    @Override
                    protected void onSuccess(MchtTwoInfoResp data) {
                        mvpView.onLoadTwoTypeSuccess(data);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {
                        mvpView.onError(errMsg, errorCode);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        mvpView.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        mvpView.hideLoading();
                    }
                });
    }

    /**
     * 商品商城二级分类
     *
     * @param context
     */
    public void doProductMerchantMchtSkuPagination(Context context, MchtRightReq reqBean, String type) {
        // Takes its query fields from MchtRightReq plus a separate type string, and delivers the
        // result to onLoadRightTabSuccess.
        model.doProductMerchantMchtSkuPagination(context,
                reqBean, type, new ResponseListener<MchtOnlyRightResp>() {
                    @Override
                    protected void onSuccess(MchtOnlyRightResp data) {
                        mvpView.onLoadRightTabSuccess(data);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {
                        mvpView.onError(errMsg, errorCode);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                    }

                    @Override
                    public void onAfter(int id) {

                    }
                });
    }

}
