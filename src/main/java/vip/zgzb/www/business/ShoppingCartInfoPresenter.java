/*
 * Handles the shopping cart screen: loading the cart for a merchant, deleting chosen items,
 * deleting invalid items and confirming an order. Every request goes through the one
 * ShoppingCartModel and reports to IShoppingCarView, with showLoading before, hideLoading after
 * and failures sent to onError. Only the cart load checks the network first; when the network is
 * unavailable, the fragment shows its error view and no request is made. The delete call carries
 * the caller's row positions through to its success callback.
 */
package vip.zgzb.www.business;

import android.content.Context;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.request.shopcart.GoPayReq;
import vip.zgzb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.zgzb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.zgzb.www.bean.response.shopcar.SpcDelBean;
import vip.zgzb.www.bean.response.shopcar.SpcDelIntBean;
import vip.zgzb.www.bean.response.shopcar.SpcDelResp;
import vip.zgzb.www.bridge.model.ShoppingCartModel;
import vip.zgzb.www.business.view.IShoppingCarView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.utils.NetWorkUtils;

public class ShoppingCartInfoPresenter extends BasePresenter<IShoppingCarView> {

    /**
     * Shared by all four requests.
     */
    ShoppingCartModel model=new ShoppingCartModel();

    /**
     * <p>获取购物车数据</p>
     */
    public void doShoppingCartInfo(BaseFragment fragment,Context context, final String mchtId){
        // When isNetworkAvailable returns false, the fragment gets showErrorView(3) and mvpView is
        // not called at all, so no loading indicator appears.
        if (!NetWorkUtils.isNetworkAvailable(context)){
            fragment.showErrorView(3);
        }else {
            // Logs the merchant id before the request is sent.
            LogUtil.e("zhangsan","购物车："+mchtId);
            model.doShoppingCartInfo(context,mchtId,new ResponseListener<ShoppingCartInfoResp>(){
                @Override
                protected void onSuccess(ShoppingCartInfoResp data) {
                    mvpView.onLoadShopCartInfoSuccess(data);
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

    }

    /**
     * <p>删除购物车中的商品</p>
     */
    public void doShoppingCartDel(Context context, final List<SpcDelBean> spcDelBeanList, final List<SpcDelIntBean> positionList, final String mchtId){
        // Only spcDelBeanList and mchtId go to the model; positionList is not passed to it.
        model.doShoppingCartDel(context,spcDelBeanList,mchtId,new ResponseListener<SpcDelResp>(){

            @Override
            protected void onSuccess(SpcDelResp data) {
                // positionList is captured from the call and handed back unchanged with the
                // response, so the view can match the result to the rows that were selected. On
                // failure, positionList is not passed anywhere.
                mvpView.onDeleteProductSuccess(data,positionList);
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
     * 立即下单
     */
    public void doShoppingCartConfirm(Context mContext, GoPayReq req){
        // GoPayReq is sent as given, and the confirmation data comes back as
        // ShopCartEnsureOrderResp through onGoOrderSuccess.
        model.doShoppingCartConfirm(mContext,req,new ResponseListener<ShopCartEnsureOrderResp>(){
            @Override
            protected void onSuccess(ShopCartEnsureOrderResp data) {
                mvpView.onGoOrderSuccess(data);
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
     * 删除失效商品
     */
    public void doShoppingCartDelerror(Context context,List<SpcDelBean> list){
        // Unlike doShoppingCartDel, this call passes no merchant id and no positions, and the view
        // learns the result through onDelErrorProduct.
        model.doShoppingCartDelerror(context,list,new ResponseListener<SpcDelResp>(){
            @Override
            protected void onSuccess(SpcDelResp data) {
                mvpView.onDelErrorProduct(data);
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

}
