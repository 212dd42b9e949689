/*
 * Changes shopping-cart contents through one ShoppingCartModel. Two overloads of doShoppingCartNum
 * send a ShopCartAddOrDeleteReq, and doShoppingCartDel removes a list of items. Every request
 * shows loading before it starts and hides it in onAfter. The quantity calls report failure
 * through onAddOrDeleteError, while the delete call uses the general onError, so the view can
 * handle a failed count change apart from other errors.
 */
package vip.zgzb.www.business;

import android.content.Context;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.request.shopcart.ShopCartAddOrDeleteReq;
import vip.zgzb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.zgzb.www.bean.response.shopcar.SpcDelBean;
import vip.zgzb.www.bean.response.shopcar.SpcDelResp;
import vip.zgzb.www.bridge.model.ShoppingCartModel;
import vip.zgzb.www.business.view.INumberhooseView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class NumberChoosePresenter extends BasePresenter<INumberhooseView> {
    ShoppingCartModel model = new ShoppingCartModel();

    /**
     * Overload without a tag: the model call gets only the context and the request. The result
     * goes to onAddOrDeleteSuccess.
     */
    public void doShoppingCartNum(Context context, ShopCartAddOrDeleteReq req) {
        model.doShoppingCartNum(context, req, new ResponseListener<ShopCartAddOrDeleteResp>() {
            @Override
            protected void onSuccess(ShopCartAddOrDeleteResp data) {
                mvpView.onAddOrDeleteSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onAddOrDeleteError(error, code);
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
     * Same as the two-argument overload, except that tag is passed on to the model. The view
     * callbacks are identical, so the view cannot tell from them which overload ran.
     */
    public void doShoppingCartNum(Context context, ShopCartAddOrDeleteReq req, String tag) {
        model.doShoppingCartNum(context, req, tag, new ResponseListener<ShopCartAddOrDeleteResp>() {
            @Override
            protected void onSuccess(ShopCartAddOrDeleteResp data) {
                mvpView.onAddOrDeleteSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onAddOrDeleteError(error, code);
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
     * list and tab go to the model as given. On success the SpcDelResp goes to
     * onDeleteProductSuccess, and a failure goes to onError rather than onAddOrDeleteError.
     */
    public void doShoppingCartDel(Context context, List<SpcDelBean> list, String tab) {
        model.doShoppingCartDel(context, list, tab, new ResponseListener<SpcDelResp>() {
            @Override
            protected void onSuccess(SpcDelResp data) {
                mvpView.onDeleteProductSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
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

}
