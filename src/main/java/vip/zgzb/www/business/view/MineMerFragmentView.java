/*
 * Callbacks for a fragment that receives a notice Carousel and its own merchant list as a
 * BindList.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.Carousel;
import vip.zgzb.www.bean.response.mine.BindList;
import vip.zgzb.www.business.IMvpView;

public interface MineMerFragmentView extends IMvpView {
    void onLoadNoticeListSuccess(Carousel carousel);

    void onLoadMyMerListSuccess(BindList bindList);
}
