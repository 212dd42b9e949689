/*
 * Asks the server which red packets can be applied to the order described by a RedPacketUseReq,
 * and passes the RedPacketUseResp to IRedPacketUseView. No loading state is shown and no network
 * check is made here; errors go to onError.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.request.order.RedPacketUseReq;
import vip.zgzb.www.bean.response.order.RedPacketUseResp;
import vip.zgzb.www.bridge.model.RedPacketUseModel;
import vip.zgzb.www.business.view.IRedPacketUseView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class RedPacketUsePresenter extends BasePresenter<IRedPacketUseView> {

    private RedPacketUseModel mModel = new RedPacketUseModel();

    /**
     * 计算可用红包
     */
    public void doRedPacketUseInfo(Context context, RedPacketUseReq req){
        // The request object is forwarded exactly as given, so the caller must fill it in
        // completely before this call.
        mModel.doRedPacketUseInfo(context,req, new ResponseListener<RedPacketUseResp>() {
            @Override
            protected void onSuccess(RedPacketUseResp data) {
                mvpView.onLoadRedPacketSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id,String errorCode,int code) {
                mvpView.onError(errorCode,code);
            }

            // Left empty, so the view receives no loading callbacks for this request.
            @Override
            public void onBefore(Request request, int id){

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }
}
