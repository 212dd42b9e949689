/*
 * Wraps three NetManager calls: uploading a picture file, reading store and certification data,
 * and adding store data. Each call is guarded by a network check from NetWorkUtils.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.Map;

import vip.zgzb.www.bean.response.mine.AuthenticationResp;
import vip.zgzb.www.bean.response.mine.StoreReportResp;
import vip.zgzb.www.bean.response.mine.UploadResp;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.NetWorkUtils;

/**
 * 图片上传
 */
public class UpLoadPicModel implements Imodel {

    /**
     * 图片上传
     */
    public void doCommonFileUpload(Context context, String picPath,
                                   Map<String, Object> call, ResponseListener<UploadResp> listener) {
        // The upload is sent only when checkNetworkNormal returns false. The listener is also
        // handed to that check; when it returns true, nothing is sent from here.
        if (!NetWorkUtils.checkNetworkNormal(context, listener)) {
            NetManager.getDefault().doCommonFileUpload(context, "common.file.upload", picPath, call, listener);
        }
    }

    /**
     * 获取店铺及认证资料
     */
    public void doUserSundryQuery(Context context,
                                  ResponseListener<AuthenticationResp> listener) {
        // This check takes no listener. When it returns true the query is skipped, and the
        // listener gets no callback from this method.
        if (!NetWorkUtils.checkNetworkFirst(context)) {
            NetManager.getDefault().doUserSundryQuery(context, "user.sundry.query", listener);
        }
    }

    /**
     * 添加店铺资料
     */
    public void doUserSundryAdd(Context context, Map<String, Object> call, ResponseListener<StoreReportResp> listener) {
        // Uses the same guard as the upload: the request is sent only when checkNetworkNormal,
        // which is also given the listener, returns false.
        if (!NetWorkUtils.checkNetworkNormal(context, listener)) {
            NetManager.getDefault().doUserSundryAdd(context, "user.sundry.add", call, listener);
        }
    }
}
