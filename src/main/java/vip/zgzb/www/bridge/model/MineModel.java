/*
 * Sends two requests that take no parameters, user.mine and page.money, straight to NetManager
 * with no network check, passing the caller's listener through.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import vip.zgzb.www.bean.response.home.HomeNumBean;
import vip.zgzb.www.bean.response.mine.MineTabResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class MineModel implements Imodel {

    public void doUserMine(Context context, ResponseListener<MineTabResp> mListener) {
        NetManager.getDefault().doUserMine(context, "user.mine", mListener);
    }

    public void doUserMineIsLogin(Context context, ResponseListener<HomeNumBean> mListener) {
        NetManager.getDefault().doUserMineIsLogin(context, "page.money", mListener);
    }
}
