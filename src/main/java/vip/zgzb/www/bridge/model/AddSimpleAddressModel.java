/*
 * Builds request parameter maps for two operations, turning coordinates into an address and adding
 * a user address, and passes each map to the shared NetManager. Each call names its server
 * operation with a method string. Before any request is built, both methods call
 * NetWorkUtils.checkNetworkNormal, which also receives the listener, and they return without a
 * request when it returns true.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.request.mine.AddressSendBean;
import vip.zgzb.www.bean.response.mine.GpsToAddrResp;
import vip.zgzb.www.bean.response.mine.UserAddressAddResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.NetWorkUtils;
import vip.zgzb.www.utils.StringUtil;

/**
 * FileName: AddSimpleAddressModel.java
 */
public class AddSimpleAddressModel implements Imodel {

    public void doCommonGpsToaddr(Context context, String lat, String lng, ResponseListener<GpsToAddrResp> listener) {
        // When the check returns true no request is sent; any callback in that case comes from the
        // check itself, which was given the listener.
        if (NetWorkUtils.checkNetworkNormal(context, listener)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        // The method string tells NetManager which server operation to call; the map supplies its
        // parameters.
        String signMethod = "common.gps.toaddr";
        NetManager.getDefault().doCommonGpsToaddr(context, signMethod, map, listener);
    }

    public void doUserAddressAdd(Context context, AddressSendBean addressBean, ResponseListener<UserAddressAddResp> listener) {
        if (NetWorkUtils.checkNetworkNormal(context, listener)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("prov_id", addressBean.prov_id);
        map.put("city_id", addressBean.city_id);
        map.put("area_id", addressBean.area_id);
        map.put("address", addressBean.address);
        // A missing or empty latitude or longitude is sent as "0". The value is written back into
        // the caller's bean, so the caller also sees "0" afterwards.
        if (StringUtil.isEmpty(addressBean.lat)) {
            addressBean.lat = "0";
        }
        if (StringUtil.isEmpty(addressBean.lng)) {
            addressBean.lng = "0";
        }
        map.put("lat", addressBean.lat);
        map.put("lng", addressBean.lng);
        String signMethod = "user.address.add";
        NetManager.getDefault().doUserAddressAdd(context, signMethod, map, listener);
    }

}
