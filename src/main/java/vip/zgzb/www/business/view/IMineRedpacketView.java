/*
 * Single callback giving the view its loaded MineRedPacketResp after a successful load.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.mine.MineRedPacketResp;
import vip.zgzb.www.business.IMvpView;

public interface IMineRedpacketView extends IMvpView {
    void onLoadSuccess(MineRedPacketResp mineRedPacketResp);
}
