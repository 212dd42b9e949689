/*
 * Fetches the user's red packet list with no parameters, sending the request only when
 * NetWorkUtils.checkNetworkFirst returns false; otherwise nothing is sent and this class does not
 * call the listener.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import vip.zgzb.www.bean.response.mine.MineRedPacketResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.NetWorkUtils;

public class MineRedpacketModel implements Imodel {

    public void doMineRedPacketList(Context mContext, ResponseListener<MineRedPacketResp> mListener) {
        if (!NetWorkUtils.checkNetworkFirst(mContext)) {
            NetManager.getDefault().doMineRedPacketList(mContext, "order.user.mineredpacketlist", mListener);
        }
    }
}
