/*
 * Fetches the invite page data, typed as RecommendBean, through NetManager.getRedpackageAmount
 * with the method sundry.invite-page and no parameters or network check.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import vip.zgzb.www.bean.RecommendBean;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class RecommendModel implements Imodel {

    public void getTotalRedPackageNum(Context context, ResponseListener<RecommendBean> mListener){
        NetManager.getDefault().getRedpackageAmount(context, "sundry.invite-page", mListener);
    }

}
