/*
 * Requests one page of notification messages for the message center, and only when
 * NetWorkUtils.checkNetworkFirst returns false.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bean.response.message.MessageRespBean;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.NetWorkUtils;

public class MessageCenterModel implements Imodel {

    public void doMessageCenterList(Context mContext, String page, ResponseListener<MessageRespBean> mListener) {
        if (!NetWorkUtils.checkNetworkFirst(mContext)) {
            Map<String, Object> map = new HashMap<>();
            // page is put as given, with no empty check, so it lands in the map even when null or
            // empty.
            map.put("page", page);
            NetManager.getDefault().doMessageCenterList(mContext, "push.notification.messagelist", map, mListener);
        }
    }
}
