/*
 * Single callback passing the SearchResultResp whose product list the view shows.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.search.SearchResultResp;
import vip.zgzb.www.business.IMvpView;

public interface ISearchResultView extends IMvpView{
    void showResultListProduct(SearchResultResp resultResp);
}
