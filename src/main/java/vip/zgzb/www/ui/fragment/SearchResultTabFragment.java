/*
 * Shows paged product search results for one search condition, with filtering, pull-to-refresh and
 * load-more. Searches go out through SearchResultPresenter.doProductSearchDo, and results come
 * back through the ISearchResultView callbacks showResultListProduct or onError. mConditionBean is
 * the shared request state. Its page string is set to "1" for a fresh search, raised by one on
 * load-more and lowered again when a later page fails. Filter choices from the pop window are
 * written into the condition's filter map, and each successful result rebuilds that map from the
 * server's selected flags. The fragment also keeps the cart badge current from saved prefs and bus
 * events, and it sends analytics events.
 */
package vip.zgzb.www.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.SourceSearchBean;
import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.bean.response.search.FilterBean;
import vip.zgzb.www.bean.response.search.FilterItemBean;
import vip.zgzb.www.bean.response.search.SearchResultProductItem;
import vip.zgzb.www.bean.response.search.SearchResultResp;
import vip.zgzb.www.business.SearchResultPresenter;
import vip.zgzb.www.business.view.ISearchResultView;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.adapter.SearchResultAdapter;
import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.view.MyDecoration;
import vip.zgzb.www.view.loadmore.CustomLoadMoreView;
import vip.zgzb.www.view.recycleview.MyRecycleListener;
import vip.zgzb.www.widget.MySwipeRefreshLayout;
import vip.zgzb.www.widget.SelectProductPopWindow;
import vip.zgzb.www.widget.tablayout.utils.UnreadMsgUtils;
import vip.zgzb.www.widget.tablayout.widget.MsgView;

public class SearchResultTabFragment extends BaseFragment implements View.OnClickListener, ISearchResultView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rl_search_result)
    RecyclerView mRlSearchResult;
    @BindView(R.id.iv_back_pic)
    ImageView mIvBackPic;
    @BindView(R.id.iv_shop_pic)
    ImageView mIvShopPic;
    @BindView(R.id.iv_category_pic)
    ImageView mIvCategoryPic;
    @BindView(R.id.sfl_contain)
    MySwipeRefreshLayout mSFLContain;

    private SearchResultAdapter mProductAdapter;
    private SelectProductPopWindow popWindow;
    /**
     * Found in the host activity's view, not the fragment's layout, so the activity must contain
     * iv_select_icon before initListeners attaches the click handler.
     */
    private ImageView mSelectButton;
    /**
     * Request state sent on every search; its page field is a numeric string that later callbacks
     * compare with "1" to tell a fresh search from a load-more.
     */
    private SearchConditionBean mConditionBean;

    /**
     * Filter groups from the last successful response, handed to the pop window when it opens.
     */
    private List<FilterBean> mFilter;
    private SearchResultPresenter mResultPresenter;
    @BindView(R.id.rtv_msg_search_tip)
    MsgView mRtvMsgSearchTip;
    /**
     * Number of items in the adapter after the last page that had data; onLoadMoreRequested
     * compares it with mTotal.
     */
    private int mCurrentSize;
    /**
     * Total hit count parsed from pagination.total of the latest response that had pagination.
     */
    private int mTotal;
    private boolean isErr;


    private MyRecycleListener myRecycleListener;
    /**
     * Holds only the most recently inflated empty view, which is the one hideEmptyView can hide.
     */
    private View emptyView;

    @Override
    public void initViews() {
        // The presenter must be attached before any search, because initData and the listeners
        // call it directly.
        mResultPresenter = new SearchResultPresenter();
        mResultPresenter.attachView(this);
        initRV();
        mSelectButton = (ImageView) getActivity().findViewById(R.id.iv_select_icon);
        mIvBackPic.setVisibility(View.GONE);
        initMsgView();
    }

    /**
     * An empty saved count leaves the badge as it is; otherwise a count such as "3" shows the
     * badge with 3, and 0 hides it.
     */
    private void initMsgView() {
        String cartNum = SPUtils.getCartNum(getContext());
        if (!TextUtils.isEmpty(cartNum)) {
            if (StringUtil.stringToInt(cartNum) > 0) {
                mRtvMsgSearchTip.setVisibility(View.VISIBLE);
                UnreadMsgUtils.showNoDot(mRtvMsgSearchTip, StringUtil.stringToInt(cartNum));
            } else {
                mRtvMsgSearchTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveMainEvent(EventObj event) {
        // For a cart-count change, a nonzero count is saved and shown; zero only hides the badge
        // and does not overwrite the saved count.
        switch (event.getEvent()) {
            case CHANGE_SHOP_CART_NUMBER:
                String cartNumber = (String) event.getData();
                if (StringUtil.stringToInt(cartNumber) != 0) {
                    SPUtils.saveCartNum(getActivity(), cartNumber);
                    mRtvMsgSearchTip.setVisibility(View.VISIBLE);
                    UnreadMsgUtils.showNoDot(mRtvMsgSearchTip, StringUtil.stringToInt(cartNumber));
                } else {
                    mRtvMsgSearchTip.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Sets up a vertical list whose adapter calls onLoadMoreRequested for the next page, starting
     * the load when 3 items are still left to reach.
     */
    private void initRV() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRlSearchResult.setLayoutManager(layoutManager);
        mProductAdapter = new SearchResultAdapter(R.layout.item_search_result_product_layout, new ArrayList<>());
        mProductAdapter.setOnLoadMoreListener(this, mRlSearchResult);
        mProductAdapter.setLoadMoreView(new CustomLoadMoreView());
        mProductAdapter.setPreLoadNumber(3);
        mRlSearchResult.addItemDecoration(new MyDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRlSearchResult.setAdapter(mProductAdapter);
        mRlSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The back-to-top button is updated only when scrolling starts or stops. For
                // example, a first visible position of 6 shows it and 5 hides it.
                if (mRlSearchResult != null) {
                    RecyclerView.LayoutManager layoutManager = mRlSearchResult.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int findFirstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (findFirstVisibleItemPosition > 5) {
                            mIvBackPic.setVisibility(View.VISIBLE);
                        } else {
                            mIvBackPic.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });

    }

    @Override
    public void initListeners() {
        mIvBackPic.setOnClickListener(this);
        mIvShopPic.setOnClickListener(this);
        mIvCategoryPic.setOnClickListener(this);
        mSelectButton.setOnClickListener(this);
        // A pull-to-refresh reruns page 1 with the current condition, which clears the list first.
        mSFLContain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doFirstSearchService(mConditionBean);
            }
        });
        // An item click first logs analytics with a zero-based position string and source "1". It
        // opens the detail page only when spu_info is present and shows a toast otherwise.
        mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchResultProductItem productItem = (SearchResultProductItem) adapter.getItem(position);
                SourceSearchBean searchBean = new SourceSearchBean();
                searchBean.key = mConditionBean.keyword;
                searchBean.position = position + "";
                searchBean.source = "1";
                tcItemEvent(productItem, position);
                if (productItem.spu_info != null) {
                    NavUtils.gotoProductDetailActivity(getActivity(), productItem.spu_info.getSpu_id(), productItem.sku_info.getSku_id(), searchBean);
                } else {
                    ToastUtil.showToast(getActivity(), "spu_info为空");
                }

            }
        });
    }

    /**
     * Builds the click payload from the item's sku and price stats. When a condition exists it
     * adds the filter map as fastjson text and a one-based list index, so position 0 is sent as
     * "1". A JSONException is printed, and the caller still goes on to navigate.
     */
    private void tcItemEvent(SearchResultProductItem projectItem, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", projectItem.sku_info.getSku_id());
            jsonObject.put("sku_name", projectItem.sku_info.getName());
            jsonObject.put("sku_spec", projectItem.sku_info.getSpec());
            jsonObject.put("sku_unit", projectItem.sku_info.getCs_unit());
            jsonObject.put("sku_low_price", projectItem.stats_info.getMin_price());
            jsonObject.put("sku_zone_low_price", projectItem.stats_info.getZone_min_price());
            if (mConditionBean != null) {
                jsonObject.put("filter", JSON.toJSONString(mConditionBean.filter));
                jsonObject.put("search_key", mConditionBean.keyword);
                jsonObject.put("search_list_index", "" + (position + 1));
            }
            TCEventHelper.onEvent(getActivity(), "searchList_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The first search uses the condition that getData read from the arguments.
        doFirstSearchService(mConditionBean);
    }

    /**
     * 页面重新显示时，从参数中重新读取搜索条件并重新搜索
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Uses the same bundle key as getData.
            mConditionBean = (SearchConditionBean) getArguments().getSerializable("extra_search_condition");
            doFirstSearchService(mConditionBean);
        }
    }

    /**
     * The parameter hides the field, but the caller passes the field itself, so the changes below
     * land on the shared condition. The list is cleared, scrolled to the top and the empty view
     * hidden before the request. The filter map is made non-null because the pop window listener
     * puts into it and removes from it. The page is set to "1" so showResultListProduct replaces
     * the list rather than appending. A null condition sends no request.
     */
    private void doFirstSearchService(SearchConditionBean mConditionBean) {
        showLoading();
        if (mProductAdapter != null) {
            mProductAdapter.clear();
            mRlSearchResult.smoothScrollToPosition(0);
            hideEmptyView();
        }
        if (mConditionBean != null) {
            if (mConditionBean.filter == null) {
                mConditionBean.filter = new HashMap<>();
            }
            mConditionBean.page = "1";
            mResultPresenter.doProductSearchDo(getActivity(), mConditionBean);
        }
    }

    @Override
    public void setHeader() {

    }

    @Override
    protected void getData(Bundle bundle) {
        // Reads the search condition from the fragment's arguments.
        mConditionBean = (SearchConditionBean) bundle.getSerializable("extra_search_condition");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fr_search_result_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Dispatches clicks for back-to-top, the cart (analytics first, then navigation with "own"),
     * the category page and the filter pop window.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_pic:
                mRlSearchResult.smoothScrollToPosition(0);
                break;
            case R.id.iv_shop_pic:
                tcGoToCart();
                NavUtils.gotoShopCartActivity(getActivity(), "own");
                break;
            case R.id.iv_category_pic:
                NavUtils.gotoCategoryActivity(getActivity());
                break;
            case R.id.iv_select_icon:
                showSelectPopWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Logs a cart jump from the search list. JSON errors are printed and do not block the
     * navigation that follows.
     */
    private void tcGoToCart() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "searchList");
            TCEventHelper.onEvent(getActivity(), "click_jump_cart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new pop window on each open. Selecting an item stores a one-element id list under
     * its group's field, which replaces any earlier choice in that group. Deselecting removes the
     * group, and any change resets the page to "1" and searches again.
     */
    private void showSelectPopWindow() {
        popWindow = new SelectProductPopWindow(getActivity(), new SelectProductPopWindow.SelectProductPopListener() {
            @Override
            public void onTipStringClick(FilterItemBean tipString, FilterBean title, boolean select) {
                showLoading();
                tcEvent(tipString, title, select);
                if (select) {
                    List<String> strings = new ArrayList<String>();
                    strings.add(tipString.id);
                    mConditionBean.filter.put(title.field, strings);
                } else {
                    mConditionBean.filter.remove(title.field);
                }
                mConditionBean.page = "1";
                mResultPresenter.doProductSearchDo(getActivity(), mConditionBean);
            }

            @Override
            public void onClearClick() {
                // Clearing swaps in an empty map and disables the clear button;
                // showResultListProduct turns it back on after the next successful result.
                mConditionBean.filter = new HashMap<>();
                popWindow.setClearButtonEnable(false);
                showLoading();
                mConditionBean.page = "1";
                mResultPresenter.doProductSearchDo(getActivity(), mConditionBean);
            }

            @Override
            public void onFinishClick() {

            }
        });
        popWindow.showPop(mSelectButton);
        // Filter data is passed in only after the window is shown, and only when the last response
        // had filter groups.
        if (mFilter != null && mFilter.size() > 0) {
            popWindow.addDatas(mFilter);
        }
    }

    /**
     * A null group or item is left out of the payload; selection is sent as "1" or "0".
     */
    private void tcEvent(FilterItemBean tipString, FilterBean title, boolean select) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (title != null) {
                jsonObject.put("type", title.title);
            }
            if (tipString != null) {
                jsonObject.put("name", tipString.name);
            }
            if (mConditionBean != null) {
                jsonObject.put("search_key", mConditionBean.keyword);
            }
            if (select) {
                jsonObject.put("is_selected", "1");
            } else {
                jsonObject.put("is_selected", "0");
            }
            TCEventHelper.onEvent(getActivity(), "search_filter_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(String errorMessage, int code) {
        hideLoading();
        // Returns early, after the dialog is hidden, when the fragment has no activity or the
        // activity is finishing, so views and resources are not touched.
        if (getActivity() == null || (getActivity() != null && getActivity().isFinishing())) {
            return;
        }

        if (mSFLContain != null) {
            mSFLContain.setRefreshing(false);
        }
        // The filter button stays disabled until a later result brings filter groups.
        selectButtonNot();
        // A failed later page rolls the counter back so the retry asks for it again. For example,
        // page "3" fails and becomes "2", and the next load-more raises it to "3" again. A failed
        // first page leaves the page at "1".
        if (!mConditionBean.page.equals("1")) {
            mConditionBean.page = (StringUtil.stringToInt(mConditionBean.page) - 1) + "";
            mProductAdapter.loadMoreFail();
        }
        ToastUtil.showErrorToast(getActivity(), errorMessage);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * Called only for barcode searches, to report whether the scan found products.
     */
    private void tcScanSearch(SearchConditionBean mConditionBean, boolean hasResult) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("barcode", mConditionBean.barcode);
            if (hasResult) {
                jsonObject.put("has_result", "1");
            } else {
                jsonObject.put("has_result", "0");
            }
            TCEventHelper.onEvent(getActivity(), "scan_search", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every successful search, both first pages and load-more pages. It turns the refresh
     * layout on again, records filters and the total count, and replaces the list on page "1" or
     * appends to it on later pages. An empty result shows the empty view on page 1 and ends
     * load-more on later pages.
     */
    @Override
    public void showResultListProduct(SearchResultResp searchResultResp) {
        hideLoading();
        boolean hasResult = true;
        if (popWindow != null) {
            popWindow.setClearButtonEnable(true);
        }
        mSFLContain.setEnabled(true);
        mSFLContain.setRefreshing(false);
        mFilter = searchResultResp.filter;
        if (searchResultResp.pagination != null) {
            mTotal = Integer.parseInt(searchResultResp.pagination.total);
        }
        if (searchResultResp.pagination == null || searchResultResp.pagination.list == null || searchResultResp.pagination.list.size() <= 0) {
            hasResult = false;
        }
        if (mConditionBean != null && !StringUtil.isEmpty(mConditionBean.barcode)) {
            tcScanSearch(mConditionBean, hasResult);
        }
        if (searchResultResp.pagination != null && searchResultResp.pagination.list != null && searchResultResp.pagination.list.size() > 0) {
            //refresh:
            if (mConditionBean.page.equals("1")) {
                mProductAdapter.replaceAll(searchResultResp.pagination.list);
            } else {
                mProductAdapter.addData(searchResultResp.pagination.list);
            }

            // A short page means no more data. For example, page size "20" with 12 items ends
            // load-more, while 20 items leaves it open.
            if (searchResultResp.pagination.list.size() < StringUtil.stringToInt(searchResultResp.pagination.size)) {
                mProductAdapter.loadMoreEnd();
            } else {
                mProductAdapter.loadMoreComplete();
            }
            //current size:
            mCurrentSize = mProductAdapter.getData().size();

        } else if (mConditionBean.page.equals("1")) {
            mProductAdapter.setNewData(null);
            showEmptyView();
        } else {
            mProductAdapter.loadMoreEnd();
        }
        //select button
        if (hasResult) {
            if (mFilter == null || mFilter.size() <= 0) {
                selectButtonNot();
            } else {
                selectButtonCan();
                if (popWindow != null) {
                    popWindow.addDatas(mFilter);
                }
                filterRefresh(searchResultResp.filter);
            }
        } else {
            selectButtonNot();
        }
    }

    /**
     * Inflates a new empty layout on each call and replaces the reference in emptyView.
     */
    private void showEmptyView() {
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_empty, null);
        mProductAdapter.setEmptyView(emptyView);
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the request filter from the response. In each group, only the first item marked "1"
     * is kept, as a one-element list under the group's field, and groups with no selection are
     * dropped. For example, brand [a:"0", b:"1"] and origin [c:"0"] give {brand:[b]}.
     */
    private void filterRefresh(List<FilterBean> filter) {
        Map<String, Object> filterService = new HashMap<>();
        for (int i = 0; i < filter.size(); i++) {
            if (filter.get(i).list != null && filter.get(i).list.size() > 0) {
                for (int j = 0; j < filter.get(i).list.size(); j++) {
                    if (filter.get(i).list.get(j).selected.equals("1")) {
                        List<String> strings = new ArrayList<String>();
                        strings.add(filter.get(i).list.get(j).id);
                        filterService.put(filter.get(i).field, strings);
                        break;
                    }
                }
            }
        }
        mConditionBean.filter = filterService;
    }

    /**
     * Shows the enabled icon and lets the filter button take clicks.
     */
    private void selectButtonCan() {
        mSelectButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_selected_enable));
        mSelectButton.setClickable(true);
    }

    /**
     * Shows the disabled icon and blocks clicks on the filter button.
     */
    private void selectButtonNot() {
        mSelectButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_selected_unable));
        mSelectButton.setClickable(false);
    }

    /**
     * Ends load-more once the loaded count reaches the total. Otherwise it raises the page by one
     * and searches; for example, 40 of 45 loaded with page "2" requests "3", and that result is
     * appended because the page is not "1".
     */
    @Override
    public void onLoadMoreRequested() {
        LogUtil.i("dev   mcurrentsize====", "" + mCurrentSize);
        if (mCurrentSize >= mTotal) {
            mProductAdapter.loadMoreEnd();
        } else {
            int pageCurrent = StringUtil.stringToInt(mConditionBean.page);
            mConditionBean.page = (pageCurrent + 1) + "";
            mResultPresenter.doProductSearchDo(getActivity(), mConditionBean);
        }
    }
}
