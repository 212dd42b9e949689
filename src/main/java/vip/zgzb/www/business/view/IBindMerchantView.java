/*
 * Callbacks for the merchant-binding screen: a notice carousel, and a merchant list load that
 * reports either its BindList or a failure message.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.Carousel;
import vip.zgzb.www.bean.response.mine.BindList;
import vip.zgzb.www.business.IMvpView;

public interface IBindMerchantView extends IMvpView {
    void onLoadNoticeListSuccess(Carousel carousel);
    void onLoadMerListSuccess(BindList bindList);
    void onLoadMerListFailure(String message);
}
