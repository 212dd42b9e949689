package vip.zgzb.www.view.loadmore;

/**
 * Load-more row of the merchant page's SKU list. It has no end view, so the row goes away once a
 * category is fully loaded and the page's own footer (the next category) follows the list.
 */
public class CustomLoadMoreViewForMerchantDetail extends CustomLoadMoreView {

    @Override
    public int getLoadEndViewId() {
        return 0;
    }
}
