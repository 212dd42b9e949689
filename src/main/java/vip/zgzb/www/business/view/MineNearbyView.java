/*
 * Single callback with the loaded MineMerchantResp, the same method MineMerView declares.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.request.store.MineMerchantResp;
import vip.zgzb.www.business.IMvpView;

/***
 * 附近店铺
 * ***/
public interface MineNearbyView extends IMvpView {

    void onLoadNerbyMerSuccess(MineMerchantResp mineMerchantResp);
}
