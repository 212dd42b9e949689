/*
 * Callback that receives a merchant entry and its list position when a pay type is clicked.
 */
package vip.zgzb.www.ui.assist;

import vip.zgzb.www.bean.response.shopcar.PlaceOrderMchtBean;

public interface IPlaceOrderPayTypeListener {
    void setOnPayTypeClick(PlaceOrderMchtBean mchtListSubBean, int position);
}
