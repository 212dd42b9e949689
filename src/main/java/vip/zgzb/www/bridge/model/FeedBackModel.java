/*
 * Fetches the list of feedback types and submits a suggestion made of a type id and text.
 */
package vip.zgzb.www.bridge.model;

import android.content.Context;

import vip.zgzb.www.bean.FeedBackType;
import vip.zgzb.www.bean.SaveSuggestBean;
import vip.zgzb.www.bridge.http.NetManager;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

/**
 * FileName: FeedBackModel.java
 */

public class FeedBackModel implements Imodel {

    public void doFeedBackTypeList(Context context, ResponseListener<FeedBackType> listener) {
        String signMethod = "user.sundry.get-suggest-list";
        NetManager.getDefault().doFeedBackType(context, signMethod, listener);
    }


    public void saveSuggest(Context context, String suggestId, String content, ResponseListener<SaveSuggestBean> listener) {
        String signMethod = "user.sundry.save-suggest";
        // Neither method runs a network check first, unlike several other models in this package.
        NetManager.getDefault().doSubmit(context, signMethod, suggestId, content, listener);
    }
}
