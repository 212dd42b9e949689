/*
 * Single callback passing the loaded InviteFriends data to the view.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.InviteFriends;
import vip.zgzb.www.business.IMvpView;

public interface IInviteFriendView extends IMvpView {
    void getFriendList(InviteFriends friends);
}
