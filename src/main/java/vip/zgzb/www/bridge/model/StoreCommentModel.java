/*
 * Requests the store score and comment data from NetManager using the method
 * "user.sundry.get-score". In this NetManager call the method name comes before the context.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import vip.zgzb.www.bean.StoreCommentTip;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

/**
 * 评论列表加载中Model
 */

public class StoreCommentModel implements Imodel {

    /**
     * 获取店铺评论列表
     *
     * @param context  上下文
     * @param listener 回调
     */
    public void doCommentList(Context context, ResponseListener<StoreCommentTip> listener) {
        NetManager.getDefault().doStoreComment("user.sundry.get-score", context, listener);
    }
}
