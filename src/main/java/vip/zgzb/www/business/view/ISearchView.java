/*
 * Search screen callbacks in show/hide pairs: one pair for the suggestion tip with its
 * SearchSuggestResp, one for hot searches with SearchHotResp.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.search.SearchHotResp;
import vip.zgzb.www.bean.response.search.SearchSuggestResp;
import vip.zgzb.www.business.IMvpView;

public interface ISearchView extends IMvpView{
    void showSearchTip(SearchSuggestResp suggestResps);
    void hideSearchTip();

    void showSearchHot(SearchHotResp searchHotList);

    void hideSearchHot();
}
