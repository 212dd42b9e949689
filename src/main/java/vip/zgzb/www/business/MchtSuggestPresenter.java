/*
 * Runs two searches inside one merchant through MchtSearchModel: a full search from a
 * SearchConditionBean, and keyword suggestions for a merchant id. Full results go to
 * onLoadSearchResult. Suggestions are shown only when the response has a non-empty list; otherwise
 * the suggestion tip is hidden. Errors from both requests go to onError, and neither shows a
 * loading indicator.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.zgzb.www.bean.response.search.SearchSuggestResp;
import vip.zgzb.www.bridge.model.MchtSearchModel;
import vip.zgzb.www.business.view.IMchtSuggestView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class MchtSuggestPresenter extends BasePresenter<IMchtSuggestView> {

    MchtSearchModel model = new MchtSearchModel();


    /**
     * 商家内搜索
     *
     * @param context
     * @param reqBean
     */
    public void doMerchantSearchDo(Context context, SearchConditionBean reqBean) {
        // Both the before and after hooks are empty, so the search shows no loading indicator.
        model.doMerchantSearchDo(context, reqBean, new ResponseListener<MchtOnlyRightResp>() {
            @Override
            protected void onSuccess(MchtOnlyRightResp data) {
                mvpView.onLoadSearchResult(data);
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

    /**
     * 商家内部联想搜索
     *
     * @param context
     * @param mcht_id
     * @param keyword
     */
    public void doMerchantSearchSuggest(Context context, String mcht_id, String keyword) {
        model.doMerchantSearchSuggest(context, mcht_id, keyword, new ResponseListener<SearchSuggestResp>() {
            @Override
            protected void onSuccess(SearchSuggestResp data) {
                // The checks run left to right, so data.list is read only once data is known to be
                // non-null. A response whose list has size 0 hides the tip instead of calling
                // onLoadSuggestSuccess.
                if (data == null || data.list == null || data.list.size() <= 0) {
                    mvpView.hideSearchTip();
                } else {
                    mvpView.onLoadSuggestSuccess(data);
                }

            }

            @Override
            public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {
                // A failed suggestion request reports through onError and does not hide the tip.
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
