/*
 * Shopping cart callbacks: the cart info, deletion results and the response for going on to order
 * confirmation.
 */
package vip.zgzb.www.business.view;

import java.util.List;

import vip.zgzb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.zgzb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.zgzb.www.bean.response.shopcar.SpcDelIntBean;
import vip.zgzb.www.bean.response.shopcar.SpcDelResp;
import vip.zgzb.www.business.IMvpView;

public interface IShoppingCarView extends IMvpView {
    void onLoadShopCartInfoSuccess(ShoppingCartInfoResp shoppingCartInfoResp);

    /**
     * Deletion success also receives the list of SpcDelIntBean next to the response, while
     * onDelErrorProduct gets only an SpcDelResp.
     */
    void onDeleteProductSuccess(SpcDelResp resp, List<SpcDelIntBean> spcDelIntBeans);
    void onDelErrorProduct(SpcDelResp resp);
    void onGoOrderSuccess(ShopCartEnsureOrderResp resp);
}
