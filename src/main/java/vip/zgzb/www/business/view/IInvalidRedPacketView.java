/*
 * Single callback giving the view the loaded InvalidRedPacketResp once the load succeeds.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.order.InvalidRedPacketResp;
import vip.zgzb.www.business.IMvpView;

public interface IInvalidRedPacketView extends IMvpView {
    void onLoadSuccess(InvalidRedPacketResp invalidRedPacketResp);
}
