/*
 * Single callback passing the loaded MineMerchantResp; MineNearbyView and MineMerView receive the
 * same type.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.request.store.MineMerchantResp;
import vip.zgzb.www.business.IMvpView;

public interface IMineMerchantView extends IMvpView {
    void onLoadSuccess(MineMerchantResp mineMerchantResp);
}
