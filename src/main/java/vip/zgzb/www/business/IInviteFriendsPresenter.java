/*
 * Requests one page of the user's friends list through IInviteFriendModel, which takes no Context,
 * and hands the result to the view's getFriendList. Failures and the before and after hooks are
 * ignored. An error therefore gives the view no callback, and no loading indicator is shown.
 */
package vip.zgzb.www.business;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.InviteFriends;
import vip.zgzb.www.bridge.model.IInviteFriendModel;
import vip.zgzb.www.business.view.IInviteFriendView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

/**
 * 我的朋友
 */
public class IInviteFriendsPresenter extends BasePresenter<IInviteFriendView> {

    private IInviteFriendModel model=new  IInviteFriendModel();

    /**
     * 获取朋友列表
     * @param page
     */
    public void getFriendList(String page){
        // The page is forwarded unchanged as a string, and the presenter keeps no paging state of
        // its own.
        model.getFriendList(page, new ResponseListener<InviteFriends>() {
            @Override
            protected void onSuccess(InviteFriends data) {
                mvpView.getFriendList(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {

            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

}
