/*
 * Shows one merchant's product search results in a paged list, and keeps a bottom cart bar in step
 * with quantity changes made on each row. The bar shows the item count, the shop total and how far
 * the cart is below the delivery minimum. getData fills the search condition, merchant info and
 * starting cart from the arguments, and initViews then builds the presenter, the list and the
 * bottom bar from them, so getData has to run first. Searches go through MchtSuggestPresenter,
 * which answers with onLoadSearchResult or onError. The condition's page field holds the last page
 * requested: it is reset to "1" for a fresh search, raised by load-more and lowered again when a
 * later page fails.
 */
package vip.zgzb.www.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.zgzb.www.bean.response.merchant.MerchantCartResp;
import vip.zgzb.www.bean.response.merchant.MerchantInfoResp;
import vip.zgzb.www.bean.response.merchant.MerchantShopCartItemBean;
import vip.zgzb.www.bean.response.search.FilterBean;
import vip.zgzb.www.bean.response.search.SearchSuggestResp;
import vip.zgzb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.zgzb.www.bean.response.shopcar.SpcSkuBean;
import vip.zgzb.www.business.MchtSuggestPresenter;
import vip.zgzb.www.business.view.IMchtSuggestView;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.activity.merchant.MchtSearchActivity;
import vip.zgzb.www.ui.adapter.MchtDetailRightListAdapter;
import vip.zgzb.www.ui.assist.ShopAniManager;
import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.view.loadmore.CustomLoadMoreView;
import vip.zgzb.www.view.recycleview.MyRecycleListener;
import vip.zgzb.www.widget.MySwipeRefreshLayout;
import vip.zgzb.www.widget.NumberChooseView;
import vip.zgzb.www.widget.SelectProductPopWindow;
import vip.zgzb.www.widget.tablayout.utils.UnreadMsgUtils;
import vip.zgzb.www.widget.tablayout.widget.MsgView;

public class MchtSearchResultTabFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, IMchtSuggestView {

    @BindView(R.id.rl_search_result)
    RecyclerView mRlSearchResult;
    @BindView(R.id.sfl_contain)
    MySwipeRefreshLayout mSFLContain;
    @BindView(R.id.iv_merchant_shop_cart)
    ImageView mIvMerchantShopCart;
    @BindView(R.id.rtv_msg_mcht_tip)
    MsgView mRtvMsgMchtTip;
    @BindView(R.id.tv_all_price_contain)
    TextView mTvAllPriceContain;
    @BindView(R.id.tv_freight_contain)
    TextView mTvFreightContain;
    @BindView(R.id.tv_goto_shoping_cart)
    TextView mTvGotoShopingCart;
    @BindView(R.id.ll_bottom_contain)
    LinearLayout mLlBottomContain;
    @BindView(R.id.rl_merchant_bottom_layout)
    RelativeLayout mRlMerchantBottomLayout;
    @BindView(R.id.rl_main_contain)
    RelativeLayout mRlMainContain;
    private MchtDetailRightListAdapter mProductAdapter;
    /**
     * Number of rows held by the adapter after the last successful page; onLoadMoreRequested
     * compares it with mTotal to decide whether another page exists.
     */
    private int mCurrentSize;
    /**
     * Total result count parsed from the server's pagination on each non-empty page.
     */
    private int mTotal;
    private SearchConditionBean mConditionBean;
    private boolean isErr;
    private SuperTextView mStvSearchButton;
    private MchtSuggestPresenter mResultPresenter;
    private List<FilterBean> mFilter;
    private SelectProductPopWindow popWindow;
    private MerchantInfoResp mSearchData;
    private MerchantCartResp mShopCart;
    /**
     * Delivery minimums from the merchant info: a piece count and an amount. A value of zero means
     * that minimum does not apply.
     */
    private int mMinNum;
    private float minAmount;
    //保存shopcart
    private Map<String, String> mapShopCart = new HashMap<>();
    private String mTab;
    private int actTotalShopNum;
    private float actPrice;
    /**
     * Full cart items keyed by sku id. getTotalNum sums count and price from this map, so a sku
     * missing here is not counted in the bottom bar.
     */
    private Map<String, MerchantShopCartItemBean> mapAll = new HashMap<>();
    private MyRecycleListener myRecycleListener;
    private ImageView buyImg;
    private ShopAniManager shopAniManager;

    /**
     * The presenter is attached before any search can start. initRV must come before
     * initBottomData, because bottomDisp calls replaceMap on the adapter and reads mSearchData and
     * mShopCart, which getData set earlier.
     */
    @Override
    public void initViews() {
        mResultPresenter = new MchtSuggestPresenter();
        mResultPresenter.attachView(this);
        initRV();
        initBottomData();
        mStvSearchButton = (SuperTextView) getActivity().findViewById(R.id.stv_search_button);
        shopAniManager = new ShopAniManager();
    }

    private void initBottomData() {
        // min_num goes through StringUtil.stringToInt, while min_amount is parsed directly with
        // Float.parseFloat.
        mMinNum = StringUtil.stringToInt(mSearchData.mcht_info.getMin_num());
        minAmount = Float.parseFloat(mSearchData.mcht_info.getMin_amount());
        bottomDisp(mShopCart.cart_list);
    }

    //底部按钮状态显示
    private void bottomDisp(List<MerchantShopCartItemBean> cart_list) {
        // A non-empty cart rebuilds both maps from scratch, so skus dropped from the server cart
        // disappear locally as well.
        if (cart_list != null && cart_list.size() > 0) {
            mapShopCart.clear();
            mapAll.clear();
            mRtvMsgMchtTip.setVisibility(View.VISIBLE);
            int totalNum = 0;
            float totalPrice = 0;
            for (int i = 0; i < cart_list.size(); i++) {
                MerchantShopCartItemBean merchantShopCartItemBean = cart_list.get(i);
                // Items without a num or a price are skipped entirely. They enter neither map and
                // add nothing to the totals.
                if (!StringUtil.isEmpty(merchantShopCartItemBean.num) && !StringUtil.isEmpty(merchantShopCartItemBean.price)) {
                    int num = StringUtil.stringToInt(merchantShopCartItemBean.num);
                    float price = Float.parseFloat(merchantShopCartItemBean.price);
                    totalNum += num;
                    // Example: num 2 at price 3.5 plus num 1 at price 10 gives totalNum 3 and
                    // totalPrice 17.
                    totalPrice += num * price;
                    mapShopCart.put(merchantShopCartItemBean.sku_id, merchantShopCartItemBean.num);
                    mapAll.put(merchantShopCartItemBean.sku_id, merchantShopCartItemBean);
                }
            }
            actPrice = totalPrice;
            actTotalShopNum = totalNum;
            mProductAdapter.replaceMap(mapShopCart);
            // The bar is drawn from mapAll, not from the totals just computed, so it uses the same
            // path as later quantity changes.
            dispBottomNumAndPrice();
        } else {
            mRtvMsgMchtTip.setVisibility(View.GONE);
            mTvAllPriceContain.setText(getString(R.string.merchant_detail_bottom_all_price_tip));
            // With an empty cart nothing counts toward either minimum, so each minimum that is set
            // is shown in full: min_num 5 with min_amount 0 gives "还差5件起送".
            if (mMinNum == 0 && minAmount == 0) {
                mTvFreightContain.setText("已满足配送条件");
            } else if (mMinNum != 0 && minAmount != 0) {
                mTvFreightContain.setText("还差" + mMinNum + "件" + StringUtil.getTwoPoint(minAmount) + "元起送");
            } else if (mMinNum != 0) {
                mTvFreightContain.setText("还差" + mMinNum + "件起送");
            } else if (minAmount != 0) {
                mTvFreightContain.setText("还差" + StringUtil.getTwoPoint(minAmount) + "元起送");
            }
        }


    }

    //重新获取所有sku
    private void dispBottomNumAndPrice() {
        getTotalNum(mapAll);
    }

    //购物车底部
    private void getTotalNum(Map<String, MerchantShopCartItemBean> map) {
        // Skipped while the hosting activity is finishing, so callbacks arriving late do not touch
        // the views.
        if (!getActivity().isFinishing()) {
            int shopNum = 0;
            float shopPrice = 0;
            Iterator<Map.Entry<String, MerchantShopCartItemBean>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, MerchantShopCartItemBean> next = iterator.next();
                MerchantShopCartItemBean value = next.getValue();
                shopNum += StringUtil.stringToInt(value.num);
                // Adds count times unit price for each sku. Example: two entries, 3 pieces at 4.0
                // and 1 piece at 2.0, give shopNum 4 and shopPrice 14.
                shopPrice += StringUtil.stringToInt(value.num) * Float.parseFloat(value.price);
            }
            if (shopNum == 0) {
                mRtvMsgMchtTip.setVisibility(View.GONE);
            } else {
                mRtvMsgMchtTip.setVisibility(View.VISIBLE);
            }
            // The badge shows the summed piece count, not the number of distinct skus.
            UnreadMsgUtils.showNoDot(mRtvMsgMchtTip, shopNum);
            if (shopPrice == 0) {
                mTvAllPriceContain.setText(getString(R.string.merchant_detail_bottom_all_price_tip));
            } else {
                mTvAllPriceContain.setText("店铺合计：￥" + StringUtil.getTwoPoint(shopPrice));
            }
            // Checks the case where both minimums are short first, then the count alone, then the
            // amount alone. Example: min 5 pieces and 20 yuan against 4 pieces worth 14 gives
            // "还差1件" plus the two-decimal form of 6 yuan.
            if (shopNum < mMinNum && shopPrice < minAmount) {
                mTvFreightContain.setText("还差" + (mMinNum - shopNum) + "件" + StringUtil.getTwoPoint(minAmount - shopPrice) + "元起送");
            } else if (shopNum < mMinNum) {
                mTvFreightContain.setText("还差" + (mMinNum - shopNum) + "件起送");
            } else if (shopPrice < minAmount) {
                mTvFreightContain.setText("还差" + StringUtil.getTwoPoint(minAmount - shopPrice) + "元起送");
            } else {
                mTvFreightContain.setText("已满足配送条件");
            }
        }
    }


    /**
     * The adapter starts with an empty list and is filled by onLoadSearchResult. It gets the cart
     * tab and mapShopCart so each row can show its current quantity.
     */
    private void initRV() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRlSearchResult.setLayoutManager(manager);
        mProductAdapter = new MchtDetailRightListAdapter(getActivity(), R.layout.item_shop_cart_child_layout, new ArrayList<>(), mTab, mapShopCart, false);
        mProductAdapter.setOnLoadMoreListener(this, mRlSearchResult);
        mProductAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Asks for the next page while the last three rows are still off screen, so paging starts
        // before the user reaches the end.
        mProductAdapter.setPreLoadNumber(3);
        mRlSearchResult.setAdapter(mProductAdapter);
        mProductAdapter.setOnNumberChooseClickListener(new MyNumberChooseClick());
    }

    /**
     * Receives the adapter's quantity callbacks. On a click, sourceNum is the quantity before the
     * click and dValue the new one. The quantity shown changes at once, but mapAll keeps the old
     * count until the server answers.
     */
    class MyNumberChooseClick implements MchtDetailRightListAdapter.numberChooseClickListener {

        @Override
        public void onReduceClick(int sourceNum, int dValue, SpcSkuBean item, BaseViewHolder helper) {
            // Logged with the row's layout position, which tcEvent turns into a 1-based list
            // index.
            tcEvent(item, "reduce", helper.getLayoutPosition());
            //保存当前操作的sku的商品数量
            mapShopCart.put(item.sku_info.getSku_id(), dValue + "");
            // A sku not yet in the cart is seeded with its pre-click count and the merchant's unit
            // price, so onAddOrDeleteSuccess always finds an entry to update.
            if (!mapAll.containsKey(item.sku_info.getSku_id())) {
                MerchantShopCartItemBean bean = new MerchantShopCartItemBean();
                bean.sku_id = item.sku_info.getSku_id();
                bean.mcht_id = item.mcht_sku_info.mcht_id;
                bean.num = sourceNum + "";
                bean.price = item.mcht_sku_info.price;
                mapAll.put(item.sku_info.getSku_id(), bean);
            }
        }

        @Override
        public void onIncreaseClick(int sourcNum, int dValue, SpcSkuBean item, BaseViewHolder helper) {
            tcEvent(item, "add", helper.getLayoutPosition());
            // The fly-to-cart animation starts from the row's plus button inside its
            // NumberChooseView.
            NumberChooseView numberChooseView = (NumberChooseView) helper.getView(R.id.view_ncv);
            View addView = numberChooseView.getAddView();
            startAddShopCartAnim(addView);
            //保存当前操作的sku的商品数量
            mapShopCart.put(item.sku_info.getSku_id(), dValue + "");
            if (!mapAll.containsKey(item.sku_info.getSku_id())) {
                MerchantShopCartItemBean bean = new MerchantShopCartItemBean();
                bean.sku_id = item.sku_info.getSku_id();
                bean.mcht_id = item.mcht_sku_info.mcht_id;
                bean.num = sourcNum + "";
                bean.price = item.mcht_sku_info.price;
                mapAll.put(item.sku_info.getSku_id(), bean);
            }
        }

        @Override
        public void onAddOrDeleteError(String errMsg, int errCode, int sourceNum, int dValue, SpcSkuBean item) {
            // In either direction the displayed quantity goes back to sourceNum. mapAll needs no
            // rollback because the click callbacks never changed its count.
            if (sourceNum > dValue) {
                //减少失败==当前sku商品数量加回去
                mapShopCart.put(item.sku_info.getSku_id(), sourceNum + "");
            } else if (sourceNum < dValue) {
                //增加失败==当前sku商品数量加回去
                mapShopCart.put(item.sku_info.getSku_id(), sourceNum + "");
            }

        }

        @Override
        public void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp resp, int sourceNum, int dValue, SpcSkuBean item) {
            // The server's sku_total replaces the requested value in both maps, and the bar is
            // then recomputed from mapAll.
            mapShopCart.put(item.sku_info.getSku_id(), resp.sku_total);
            mapAll.get(item.sku_info.getSku_id()).num = resp.sku_total;
            dispBottomNumAndPrice();
        }
    }

    /**
     * Builds the analytics payload for an add or reduce on a row. The cast means this fragment
     * must be hosted by MchtSearchActivity. The merchant name is added only when that activity
     * holds search data.
     */
    private void tcEvent(SpcSkuBean item, String flag, int index) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (((MchtSearchActivity) getActivity()).mSearchData != null) {
                jsonObject.put("mcht_name", ((MchtSearchActivity) getActivity()).mSearchData.mcht_info.getName());
            }
            jsonObject.put("mcht_id", item.mcht_sku_info.mcht_id);
            jsonObject.put("sku_id", item.sku_info.getSku_id());
            jsonObject.put("sku_name", item.sku_info.getName());
            jsonObject.put("sku_spec", item.sku_info.getSpec());
            jsonObject.put("sku_unit", item.sku_info.getCs_unit());
            jsonObject.put("type", flag);
            jsonObject.put("is_from_search", "1");
            if (mConditionBean != null) {
                jsonObject.put("search_key", mConditionBean.keyword);
                // The index is 1-based: position 0 is sent as "1". Search key and index are sent
                // only when a search condition exists.
                jsonObject.put("search_list_index", "" + (index + 1));
            }
            TCEventHelper.onEvent(getActivity(), "shop_addCart", jsonObject);
        } catch (JSONException e) {
            // A JSON failure is only printed, so the cart action itself still goes ahead.
            e.printStackTrace();
        }
    }

    //商品加入购物车动画
    private void startAddShopCartAnim(View addView) {
        // Both points are window coordinates, so the animated icon flies from the plus button to
        // the cart icon regardless of how the list has scrolled.
        int[] end_location = new int[2];
        int[] start_location = new int[2];
        //获取动画原点坐标
        addView.getLocationInWindow(start_location);
        //获取购物车坐标
        mIvMerchantShopCart.getLocationInWindow(end_location);
        // A new icon view is created on every add, so quick repeated taps each get their own
        // animation.
        buyImg = new ImageView(getActivity());
        buyImg.setImageResource(R.mipmap.ic_shop_anm_icon);//购物车小图标
        shopAniManager.setAnim(getActivity(), buyImg, start_location, end_location);
        shopAniManager.setOnAnimListener(new ShopAniManager.AnimListener() {
            @Override
            public void setAnimBegin(ShopAniManager shopAniManager) {

            }

            @Override
            public void setAnimEnd(ShopAniManager shopAniManager) {

            }
        });
    }


    /**
     * Only a non-empty cart refreshes the bar. A null or empty response leaves the current bar and
     * maps as they are.
     */
    public void refreshShopData(MerchantCartResp data) {
        if (data != null && data.cart_list != null && data.cart_list.size() > 0) {
            bottomDisp(data.cart_list);
        }
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh runs the current condition again from page 1.
        mSFLContain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doFirstSearchService(mConditionBean);
            }
        });
        // Row taps have an empty handler, so tapping a row does nothing.
        mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mTvGotoShopingCart.setOnClickListener(this);
        mIvMerchantShopCart.setOnClickListener(this);
    }

    @Override
    public void initData() {
        doFirstSearchService(mConditionBean);
    }

    /**
     * Each time the fragment becomes visible, it reads the condition from the arguments again and
     * restarts the search from page 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mConditionBean = (SearchConditionBean) getArguments().getSerializable("extra_search_condition");
            doFirstSearchService(mConditionBean);
        }

    }

    /**
     * The parameter shadows the field. Because the same object is mutated, resetting page to "1"
     * here also resets the field that paging reads.
     */
    private void doFirstSearchService(SearchConditionBean mConditionBean) {
        showLoading();
        if (mProductAdapter != null) {
            // Clears the old rows and scrolls to the top before the new request, so page 1's
            // results never mix with earlier ones.
            mProductAdapter.clear();
            mRlSearchResult.smoothScrollToPosition(0);
        }
        if (mConditionBean != null) {
            // An empty filter map is put in place of null before the condition is sent.
            if (mConditionBean.filter == null) {
                mConditionBean.filter = new HashMap<>();
            }
            mConditionBean.page = "1";
            mResultPresenter.doMerchantSearchDo(getActivity(), mConditionBean);
        }

    }

    @Override
    public void setHeader() {

    }

    /**
     * Reads the search condition, merchant info, cart tab and starting cart. initBottomData uses
     * the merchant info and cart.
     */
    @Override
    protected void getData(Bundle bundle) {
        mConditionBean = (SearchConditionBean) bundle.getSerializable("extra_search_condition");
        mSearchData = (MerchantInfoResp) bundle.getSerializable("extra_mcht_shop_data");
        mTab = bundle.getString("extra_shop_cart_select_type");
        mShopCart = (MerchantCartResp) bundle.getSerializable("extra_mcht_shop_map");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_mcht_search_result_layout;
    }

    /**
     * The text button and the cart icon both log the jump and open the cart screen for the same
     * tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goto_shoping_cart:
                tcGoToCart();
                NavUtils.gotoShopCartActivity(getActivity(), mTab);
                break;
            case R.id.iv_merchant_shop_cart:
                tcGoToCart();
                NavUtils.gotoShopCartActivity(getActivity(), mTab);
                break;
            default:
                break;
        }
    }

    private void tcGoToCart() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The source tag tells the analytics side that the jump came from this search list.
            jsonObject.put("from", "shopSearchList");
            TCEventHelper.onEvent(getActivity(), "click_jump_cart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        hideLoading();
        // Stops early once the activity is gone, because the toast and view updates need a live
        // host.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mSFLContain != null) {
            mSFLContain.setRefreshing(false);
        }
        // A failed later page marks load-more as failed and steps the page back by one. Example:
        // page "3" fails and becomes "2", so the next load-more asks for "3" again. A failure on
        // page 1 leaves the page unchanged.
        if (!mConditionBean.page.equals("1")) {
            mProductAdapter.loadMoreFail();
            mConditionBean.page = StringUtil.stringToInt(mConditionBean.page) - 1 + "";
        }
        ToastUtil.showErrorToast(getActivity(), errorMsg);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onLoadSuggestSuccess(SearchSuggestResp data) {

    }

    @Override
    public void hideSearchTip() {

    }

    /**
     * The empty layout is inflated without a parent and handed to the adapter, which shows it when
     * the list has no rows.
     */
    private void showEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_empty, null);
        mProductAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtil.i("tester   mcurrentsize====", "" + mCurrentSize);
        // When every known result is loaded, load-more is closed without a request. Otherwise the
        // page is raised: "2" becomes "3".
        if (mCurrentSize >= mTotal) {
            mProductAdapter.loadMoreEnd();
        } else {
            int page = StringUtil.stringToInt(mConditionBean.page);
            mConditionBean.page = page + 1 + "";
            mResultPresenter.doMerchantSearchDo(getActivity(), mConditionBean);
        }
    }

    @Override
    public void onLoadSearchResult(MchtOnlyRightResp data) {
        hideLoading();
        mSFLContain.setEnabled(true);
        mSFLContain.setRefreshing(false);
        // An empty page hides the bottom bar. On page 1 it shows the empty view, and on later
        // pages it ends load-more.
        if (data.pagination == null || data.pagination.list == null || data.pagination.list.size() <= 0) {
            mRlMerchantBottomLayout.setVisibility(View.GONE);
            if (mConditionBean.page.equals("1")) {
                showEmptyView();
            } else {
                mProductAdapter.loadMoreEnd();
            }
        } else {
            mRlMerchantBottomLayout.setVisibility(View.VISIBLE);
            // pagination.total is parsed with Integer.parseInt on every non-empty page, so mTotal
            // follows the latest response.
            mTotal = Integer.parseInt(data.pagination.total);
            // Page 1 replaces the rows and later pages append to them, which keeps mCurrentSize
            // equal to all rows loaded so far.
            if (mConditionBean.page.equals("1")) {
                mProductAdapter.setNewData(data.pagination.list);
            } else {
                mProductAdapter.addData(data.pagination.list);
            }
            mProductAdapter.loadMoreComplete();
            // A page shorter than the page size the server reports ends load-more. Example: size
            // 20 with 7 rows returned means no further page is requested.
            if (data.pagination.list.size() < StringUtil.stringToInt(data.pagination.size)) {
                mProductAdapter.loadMoreEnd();
            }
            mCurrentSize = mProductAdapter.getData().size();
        }

        if (data.pagination != null && data.pagination.list != null && data.pagination.list.size() > 0) {
            //筛选
            if (mFilter != null && mFilter.size() > 0 && popWindow != null) {
                popWindow.addDatas(mFilter);
            }
        }
    }


}
