/*
 * Loads the home page list and the header order counts through HomeModel and delivers them to
 * IHomeView. The two methods that take a fragment first check the network. When it is down, they
 * show the fragment's error view with argument 3 and send no request. The list request shows no
 * loading indicator, while the fragment version of the header request shows and hides one around
 * the call. Both header requests ignore failures, and the Context-only doTopPageHome skips both
 * the network check and the loading indicator.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.request.home.HomeLocationBeanReq;
import vip.zgzb.www.bean.response.home.HomeNumBean;
import vip.zgzb.www.bean.response.home.HomeResp;
import vip.zgzb.www.bridge.model.HomeModel;
import vip.zgzb.www.business.view.IHomeView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.utils.NetWorkUtils;

public class HomePresenter extends BasePresenter<IHomeView> {
    HomeModel model = new HomeModel();

    /**
     * Nothing to set up, because the model is created along with the field.
     */
    public HomePresenter() {
    }

    /**
     * 首页列表
     * @param context
     * @param page
     */
    public void doPageHome(BaseFragment fragment, Context context, String page, HomeLocationBeanReq beanReq) {
        // When offline, the request never reaches the model: the fragment shows its error view and
        // IHomeView gets no callback at all.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            fragment.showErrorView(3);
        } else {
            model.doPageHome(context, page,beanReq, new ResponseListener<HomeResp>() {
                @Override
                protected void onSuccess(HomeResp data) {
                    mvpView.onLoadHomeSuccess(data);
                }

                @Override
                public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {
                    mvpView.onError(errMsg, errorCode);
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

    /**
     * 获取首页头部订单数据
     *
     * @param context
     */
    public void doTopPageHome(BaseFragment fragment, Context context) {
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            fragment.showErrorView(3);
        } else {
            model.doTopPageHome(context, new ResponseListener<HomeNumBean>() {
                @Override
                protected void onSuccess(HomeNumBean data) {
                    mvpView.onLoadHomeTopSuccess(data);
                }

                // A failed header load is silent, and nothing reaches the view.
                @Override
                public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {
                }

                @Override
                public void onBefore(Request request, int id) {
                    mvpView.showLoading();
                }

                @Override
                public void onAfter(int id) {
                    mvpView.hideLoading();
                }
            });
        }
    }

    /**
     * Refreshes the header with no network check and no loading indicator, and drops failures.
     */
    public void doTopPageHome(Context context) {
        model.doTopPageHome(context, new ResponseListener<HomeNumBean>() {
            @Override
            protected void onSuccess(HomeNumBean data) {
                mvpView.onLoadHomeTopSuccess(data);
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
