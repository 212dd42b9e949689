/*
 * Drives the simple add-address screen: it starts device location when GPS is on, converts
 * coordinates into an address, and submits a new address, reporting each result to the
 * IAddSimpleAddress view. Both network methods show loading in onBefore and hide it in onAfter,
 * passing data or errors to the view in between. The view inherited from BasePresenter must be
 * attached before any method runs, because every callback calls mvpView directly.
 */
package vip.zgzb.www.business;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.bean.request.mine.AddressSendBean;
import vip.zgzb.www.bean.response.mine.GpsToAddrResp;
import vip.zgzb.www.bean.response.mine.UserAddressAddResp;
import vip.zgzb.www.bridge.model.AddSimpleAddressModel;
import vip.zgzb.www.business.view.IAddSimpleAddress;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.CountDownTimer;

public class AddSimpleAddressPresenter extends BasePresenter<IAddSimpleAddress> {

    private AddSimpleAddressModel mAddSimpleAddressModel;
    private CountDownTimer countDownTimer;

    private Context mContext;
    private LocationManager locationManager;

    /**
     * The Activity is stored as mContext and used later to look up the location service.
     */
    public AddSimpleAddressPresenter(Activity context) {
        mAddSimpleAddressModel = new AddSimpleAddressModel();
        mContext = context;
    }

    public void initLocation() {
        // The LocationManager is fetched once, on the first initLocation call, and reused after
        // that.
        if (locationManager == null) {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
        // Only the GPS provider is checked. Location fixes go to
        // GonaApplication.myLocationListener through the application-wide locationService, not to
        // this presenter.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 设备正在定位中
            mvpView.showLocationing();
            // 开始定位
            GonaApplication.locationService.registerListener(GonaApplication.myLocationListener);
            GonaApplication.locationService.start();
        } else {
            // 设备GPS没有开启
            mvpView.showMessageDialog();
        }
    }

    /**
     * 经纬度转成地址
     */
    public void doCommonGpsToaddr(Context context, String lat, String log) {
        // lat and log are passed on as unchanged strings. The view receives the resulting address
        // in onGpsToAddSuccess.
        mAddSimpleAddressModel.doCommonGpsToaddr(context, lat, log, new ResponseListener<GpsToAddrResp>() {
            @Override
            protected void onSuccess(GpsToAddrResp data) {
                mvpView.onGpsToAddSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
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

    /**
     * 地址添加
     */
    public void doUserAddressAdd(final Context context, AddressSendBean customAddrData) {
        // Failures go to the same onError view method that doCommonGpsToaddr uses, with the
        // server's message and code.
        mAddSimpleAddressModel.doUserAddressAdd(context, customAddrData, new ResponseListener<UserAddressAddResp>() {
            @Override
            protected void onSuccess(UserAddressAddResp respBean) {
                mvpView.onUserAddressAddSuccess(respBean);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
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
