/*
 * Runs a product search with the filters in a SearchConditionBean and passes any non-null
 * SearchResultResp to ISearchResultView. Errors go to onError, and no loading state is shown.
 */
package vip.zgzb.www.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.bean.response.search.SearchResultResp;
import vip.zgzb.www.bridge.model.SearchModel;
import vip.zgzb.www.business.view.ISearchResultView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;

public class SearchResultPresenter extends BasePresenter<ISearchResultView> {

    private SearchModel model=new SearchModel();


    /**
     * 商品列表
     */
    public void doProductSearchDo(Context context, SearchConditionBean mConditionBean){
            // The condition bean is passed to the model unchanged, so paging and filter values are
            // whatever the caller set on it.
            model.doProductSearchDo(context,mConditionBean,new ResponseListener<SearchResultResp>(){

                @Override
                protected void onSuccess(SearchResultResp data) {
                    // A null response produces no view callback, so the list keeps its current
                    // contents.
                    if (data != null){
                        mvpView.showResultListProduct(data);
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
