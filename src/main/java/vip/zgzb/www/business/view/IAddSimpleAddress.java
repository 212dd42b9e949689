/*
 * Callbacks a presenter drives while an address is added: a locating indicator and message dialog,
 * the resolved location, the GPS-to-address lookup result and the saved-address result.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.local.LocationBean;
import vip.zgzb.www.bean.response.mine.GpsToAddrResp;
import vip.zgzb.www.bean.response.mine.UserAddressAddResp;
import vip.zgzb.www.business.IMvpView;

public interface IAddSimpleAddress extends IMvpView {
    void showLocationing();
    void showMessageDialog();
    void dealLocation(LocationBean location);
    void onGpsToAddSuccess(GpsToAddrResp addrResp);
    void onUserAddressAddSuccess(UserAddressAddResp resp);
}
