/*
 * Fetches one page of invited friends. Unlike the other models, no Context is passed to
 * NetManager.
 */
package vip.zgzb.www.bridge.model;

import vip.zgzb.www.bean.InviteFriends;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

/**
 * FileName: IInviteFriendModel.java
 */

public class IInviteFriendModel implements Imodel {
    public void getFriendList(String page, ResponseListener<InviteFriends> listener) {
        String signMethod = "sundry.invite-sundry-pagination";
        NetManager.getDefault().getFriendList(signMethod, page, listener);
    }

}
