/*
 * Home screen callbacks that receive the main HomeResp and, separately, the HomeNumBean from the
 * top load.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.home.HomeNumBean;
import vip.zgzb.www.bean.response.home.HomeResp;
import vip.zgzb.www.business.IMvpView;

public interface IHomeView extends IMvpView {
    void onLoadHomeSuccess(HomeResp homeResp);
    void onLoadHomeTopSuccess(HomeNumBean homeNumBean);
}
