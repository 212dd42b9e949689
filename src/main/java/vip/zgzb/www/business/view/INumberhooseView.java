/*
 * Callbacks after cart changes: add-or-delete success with its response, product deletion success,
 * or an add/delete error carrying a message and code.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.zgzb.www.bean.response.shopcar.SpcDelResp;
import vip.zgzb.www.business.IMvpView;

public interface INumberhooseView extends IMvpView {
    void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp resp);
    void onDeleteProductSuccess(SpcDelResp schoolResp);
    void onAddOrDeleteError(String message,int errCode);
}
