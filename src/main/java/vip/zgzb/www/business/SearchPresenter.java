/*
 * Drives the search screen: it fetches suggestions for typed input and the list of hot search
 * terms. For each result it decides whether the view should show or hide the matching panel, and a
 * missing or empty result hides the panel rather than showing an empty one. Neither request shows
 * a loading indicator, and failures go to onError without hiding anything.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.search.SearchHotResp;
import vip.zgzb.www.bean.response.search.SearchSuggestResp;
import vip.zgzb.www.bridge.model.SearchModel;
import vip.zgzb.www.business.view.ISearchView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class SearchPresenter extends BasePresenter<ISearchView> {

    private SearchModel model= new SearchModel();

    public void doProductSearchSuggest(Context context, final String input){
        model.doProductSearchSuggest(context,input,new ResponseListener<SearchSuggestResp>(){

            @Override
            protected void onSuccess(SearchSuggestResp data) {
                // Suggestions are shown only when the data, its list and at least one entry all
                // exist; a null response or an empty list both lead to hideSearchTip.
                if (data != null && data.list != null && data.list.size() > 0){
                    mvpView.showSearchTip(data);
                }
                else {
                    mvpView.hideSearchTip();
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id,String errorCode,int code) {
                // On failure the suggestion panel keeps whatever state it had before.
                mvpView.onError(errorCode,code);
            }

            @Override
            public void onBefore(Request request, int id){

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }


    public void doProductSearchHot(Context context){
        model.doProductSearchHot(context,new ResponseListener<SearchHotResp>(){

            @Override
            protected void onSuccess(SearchHotResp data) {
                // Hot terms follow the same rule: a non-null hot list with at least one entry
                // shows the panel, and anything else hides it.
                if (data != null && data.hot != null && data.hot.size() > 0){
                    mvpView.showSearchHot(data);
                }
                else {
                    mvpView.hideSearchHot();
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id,String errorCode,int code) {
                mvpView.onError(errorCode,code);
            }

            @Override
            public void onBefore(Request request, int id){

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }
}
