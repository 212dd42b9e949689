/*
 * Callbacks that hide the search tip, show suggestions, and show search results typed as
 * MchtOnlyRightResp, the same type the merchant detail tab receives.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.zgzb.www.bean.response.search.SearchSuggestResp;
import vip.zgzb.www.business.IMvpView;

public interface IMchtSuggestView extends IMvpView {
    void hideSearchTip();
    void onLoadSuggestSuccess(SearchSuggestResp suggestResp);
    void onLoadSearchResult(MchtOnlyRightResp mchtOnlyRightResp);
}
