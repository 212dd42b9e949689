/*
 * Serves the mine tab with two independent requests on one MineModel. doUserMine fetches a
 * MineTabResp for onMineSuccess, and doUserMineIsLogin fetches a HomeNumBean for onMineNumSuccess.
 * Neither request shows a loading indicator. Both report failures through the same onError, and
 * nothing here sets an order between the two calls.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.home.HomeNumBean;
import vip.zgzb.www.bean.response.mine.MineTabResp;
import vip.zgzb.www.bridge.model.MineModel;
import vip.zgzb.www.business.view.IMineTabView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class MinePresenter extends BasePresenter<IMineTabView> {
    MineModel model = new MineModel();

    public void doUserMine(Context context) {
        model.doUserMine(context, new ResponseListener<MineTabResp>() {
            @Override
            protected void onSuccess(MineTabResp data) {
                mvpView.onMineSuccess(data);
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

    /**
     * Takes only the context. The HomeNumBean result goes to onMineNumSuccess, not onMineSuccess.
     */
    public void doUserMineIsLogin(Context context) {
        model.doUserMineIsLogin(context, new ResponseListener<HomeNumBean>() {
            @Override
            protected void onSuccess(HomeNumBean data) {
                mvpView.onMineNumSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                // Shares onError with doUserMine, so the view gets no sign of which of the two
                // calls failed.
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
