/*
 * Requests carousel data and the merchant bind list from NetManager, with no network check
 * beforehand.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import vip.zgzb.www.bean.Carousel;
import vip.zgzb.www.bean.response.mine.BindList;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

/**
 * FileName: BindMerListModel.java
 */

public class BindMerListModel implements Imodel {

    public void requestToastData(Context context, ResponseListener<Carousel> listener) {
        String signMethod = "user.sundry.carousel";
        NetManager.getDefault().requestToastData(context, signMethod, listener);
    }

    public void requestMerchantListData(Context context, String isBind, ResponseListener<BindList> listener) {
        String signMethod = "user.sundry.bindlist";
        // isBind is passed through as given to filter the merchant list.
        NetManager.getDefault().requestMerchantList(context, signMethod, isBind, listener);
    }

}
