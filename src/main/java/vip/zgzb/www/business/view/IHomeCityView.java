/*
 * Single callback handing the view the loaded home city response.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.home.HomeCityResp;
import vip.zgzb.www.business.IMvpView;

public interface IHomeCityView extends IMvpView {
    void onLoadCitySuccess(HomeCityResp cityResp);
}
