/*
 * Merchant detail screen callbacks, each receiving one separately loaded response: merchant info,
 * the right tab contents, the second-level type info and the merchant's shopping cart.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.zgzb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.zgzb.www.bean.response.merchant.MerchantCartResp;
import vip.zgzb.www.bean.response.merchant.MerchantInfoResp;
import vip.zgzb.www.business.IMvpView;

public interface IMchtDetailView extends IMvpView {
    void onLoadMchtInfoSuccess(MerchantInfoResp resp);
    void onLoadRightTabSuccess(MchtOnlyRightResp resp);
    void onLoadTwoTypeSuccess(MchtTwoInfoResp resp);
    void onLoadShopCartSuccess(MerchantCartResp resp);
}
