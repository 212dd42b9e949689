/*
 * Requests red-pack data and passes the resulting ShareQrcodeBean to the ReceiveRedPackView. A
 * loading state is shown around the request, and failures go to onError with the server error code
 * and the numeric code.
 */
package vip.zgzb.www.business;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.ShareQrcodeBean;
import vip.zgzb.www.bridge.model.ReceiveRedPackModel;
import vip.zgzb.www.business.view.ReceiveRedPackView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.capabilities.log.LogUtil;

public class ReceiveRedPackPresenter extends BasePresenter<ReceiveRedPackView> {
    private ReceiveRedPackModel model=new ReceiveRedPackModel();

    public void doReceiveRedPack(){
        model.doReceiveRedPack(new ResponseListener<ShareQrcodeBean>(){

            @Override
            protected void onSuccess(ShareQrcodeBean data) {
                    // Logs the share URL from the bean, then passes the whole bean unchanged to
                    // the view.
                    LogUtil.e("zhangsan","背景图片："+data.shareUrl);
                  mvpView.doRedPackData(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errorCode, int code) {
                mvpView.onError(errorCode,code);
            }

            @Override
            public void onBefore(Request request, int id) {
                // The indicator shown here is hidden only in onAfter.
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }

}
