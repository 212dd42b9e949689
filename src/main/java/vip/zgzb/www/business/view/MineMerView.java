/*
 * Callbacks delivering both the user's merchant list as a BindList and nearby merchants as a
 * MineMerchantResp.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.request.store.MineMerchantResp;
import vip.zgzb.www.bean.response.mine.BindList;
import vip.zgzb.www.business.IMvpView;

public interface MineMerView extends IMvpView{

    void onLoadMyMerListSuccess(BindList bindList);

    void onLoadNerbyMerSuccess(MineMerchantResp mineMerchantResp);
}
