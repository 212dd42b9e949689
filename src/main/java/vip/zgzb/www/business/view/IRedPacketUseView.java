/*
 * Single callback giving the view the RedPacketUseResp loaded for red packet use.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.order.RedPacketUseResp;
import vip.zgzb.www.business.IMvpView;

public interface IRedPacketUseView extends IMvpView {
    void onLoadRedPacketSuccess(RedPacketUseResp redPacketUseResps);
}
