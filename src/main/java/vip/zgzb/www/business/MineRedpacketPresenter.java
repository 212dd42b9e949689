/*
 * Loads the user's red packet list through MineRedpacketModel in one call that takes only a
 * context. The MineRedPacketResp goes to the view's onLoadSuccess, and failures go to onError with
 * message and code. The onBefore and onAfter hooks are empty, so no loading indicator is shown.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.mine.MineRedPacketResp;
import vip.zgzb.www.bridge.model.MineRedpacketModel;
import vip.zgzb.www.business.view.IMineRedpacketView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class MineRedpacketPresenter extends BasePresenter<IMineRedpacketView> {
    MineRedpacketModel model = new MineRedpacketModel();

    public void doMineRedPacketList(Context context) {
        model.doMineRedPacketList(context, new ResponseListener<MineRedPacketResp>() {
            @Override
            protected void onSuccess(MineRedPacketResp data) {
                mvpView.onLoadSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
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
