/*
 * Callbacks a view implements so a presenter can hand it bind results, register results and
 * existing bind info.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.BindOtherMer;
import vip.zgzb.www.bean.BindOtherMerBean;
import vip.zgzb.www.business.IMvpView;

public interface BindotherMerchantView extends IMvpView {
    void onBindSuccess(BindOtherMerBean bean);

    void onRegisterSuccess(BindOtherMerBean bean);

    void onGetBindinfoSuccess(BindOtherMer bindOtherMer);
}
