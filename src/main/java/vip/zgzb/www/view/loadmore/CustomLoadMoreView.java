package vip.zgzb.www.view.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import vip.zgzb.www.R;

/**
 * The app's load-more row: a loading view, a failed view (tap to retry) and an end view.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
