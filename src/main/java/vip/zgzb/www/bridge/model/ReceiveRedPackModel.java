/*
 * Requests invite-store info through sundry.invite-store-info; unlike the other models, no Context
 * is passed to NetManager.
 */
package vip.zgzb.www.bridge.model;

import vip.zgzb.www.bean.ShareQrcodeBean;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class ReceiveRedPackModel implements Imodel {

    public void doReceiveRedPack(ResponseListener<ShareQrcodeBean> mListener){
        NetManager.getDefault().doReceive("sundry.invite-store-info", mListener);
    }
}
