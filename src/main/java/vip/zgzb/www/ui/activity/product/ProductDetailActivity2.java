/*
 * Shows one product: a header with the image, name and spec of the chosen SKU, one or two rows of
 * property tags, and a paged list of merchants offering that SKU. initViews reads spu_id, sku_id
 * and the search source from the intent and requests the detail. onLoadProductDetailSuccess then
 * builds the tag rows, indexes the two-part sku_map keys into mFirstMap and mSecondMap, marks the
 * preselected and unavailable tags, attaches click listeners and shows the first merchant page. A
 * tag click records the row's pick in sparseArray, builds the lookup key, updates the header and
 * requests merchant page 1 for the new SKU. Later pages come from onLoadMoreRequested, and every
 * merchant page is rendered by dispProviderList. Each tag's selected flag is shared state: 1 means
 * picked, 2 means unavailable, and any other value means selectable.
 */
package vip.zgzb.www.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.SourceSearchBean;
import vip.zgzb.www.bean.response.product.MchtListBean;
import vip.zgzb.www.bean.response.product.ProductDetailResp;
import vip.zgzb.www.bean.response.product.ProductProviderBean;
import vip.zgzb.www.bean.response.product.PropChildBean;
import vip.zgzb.www.bean.response.product.PropListBean;
import vip.zgzb.www.bean.response.product.SkuMapItemValueBean;
import vip.zgzb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.zgzb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.zgzb.www.bean.response.shopcar.SpcDelIntBean;
import vip.zgzb.www.bean.response.shopcar.SpcDelResp;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.business.ProductDetailPresenter;
import vip.zgzb.www.business.ShoppingCartInfoPresenter;
import vip.zgzb.www.business.view.IProductDetail;
import vip.zgzb.www.business.view.IShoppingCarView;
import vip.zgzb.www.ui.adapter.ProductDetailProviderAdapter;
import vip.zgzb.www.ui.assist.ShopAniManager;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.view.ExpandableLinearLayout;
import vip.zgzb.www.view.loadmore.CustomLoadMoreView;
import vip.zgzb.www.widget.FlowLayout.FlowLayout;
import vip.zgzb.www.widget.FlowLayout.TagAdapter;
import vip.zgzb.www.widget.FlowLayout.TagFlowLayout;
import vip.zgzb.www.widget.NumberChooseView;
import vip.zgzb.www.widget.observablesview.ObservableRecyclerView;
import vip.zgzb.www.widget.observablesview.ObservableScrollViewCallbacks;
import vip.zgzb.www.widget.observablesview.ScrollState;
import vip.zgzb.www.widget.tablayout.utils.UnreadMsgUtils;
import vip.zgzb.www.widget.tablayout.widget.MsgView;

/**
 * Acts as the view for both presenters, as its own load-more listener for the merchant list, and
 * as the listener for app-bar collapse and list scroll callbacks.
 */
public class ProductDetailActivity2 extends BaseActivity implements
        IProductDetail,
        BaseQuickAdapter.RequestLoadMoreListener,
        IShoppingCarView,
        AppBarLayout.OnOffsetChangedListener,
        ObservableScrollViewCallbacks {


    /**
     * Root container; it stays invisible from initViews until the first detail response arrives.
     */
    @BindView(R.id.ll_all_contain)
    CoordinatorLayout mLlAllContain;
    @BindView(R.id.abl_layout)
    AppBarLayout mAblLayout;
    @BindView(R.id.iv_product_pic)
    ImageView mIvProductPic;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_sku_type)
    TextView mTvSkuType;
    @BindView(R.id.view_split)
    View mViewSplit;
    /**
     * Merchant list; its adapter also holds the inner-section header view and the empty view.
     */
    @BindView(R.id.rlv_supplier_content)
    ObservableRecyclerView mRlvSupplierContent;
    /**
     * Holds one inflated row per property; its child count (1 or 2) picks the branch in
     * setListener, displayUnClickable and dispTopSkuInfo.
     */
    @BindView(R.id.fl_sku_type_content)
    LinearLayout mFlSkuTypeContent;
    @BindView(R.id.iv_last_header_img)
    ImageView mIvLastHeaderImg;
    @BindView(R.id.tv_last_header_product_name)
    TextView mTvLastHeaderProductName;
    @BindView(R.id.tv_last_header_product_type)
    TextView mTvLastHeaderProductType;
    /**
     * Compact header that replaces the large product block once the app bar has collapsed far
     * enough.
     */
    @BindView(R.id.ll_top_header)
    LinearLayout mLlTopHeader;
    @BindView(R.id.ll_big_product_top)
    LinearLayout mLlBigProductTop;
    private ProductDetailPresenter mProductDetailPresenter;
    private ProductDetailProviderAdapter mAdapter;
    private String mSkuId;
    private String mSpuId;
    /**
     * First detail response; its spu_info is the header fallback when no SKU resolves.
     */
    private ProductDetailResp mFirstRespData;
    /**
     * Page number of the last merchant request, kept as a string; "1" makes dispProviderList
     * replace the list instead of appending to it.
     */
    private String page = "1";
    /**
     * SKU entries keyed by a tag id, or for two properties by two ids joined with ';'; lookups
     * always put the ids in ascending string order.
     */
    private Map<String, SkuMapItemValueBean> mSkuMap;
    private List<PropListBean> mPropListData;
    /**
     * Current pick per row: index 0 for the first property row, index 1 for the second.
     */
    private SparseArray<String> sparseArray = new SparseArray<>();
    /**
     * For every two-part sku_map key, maps its first id to the ids it pairs with; mSecondMap holds
     * the reverse direction.
     */
    private Map<String, List<String>> mFirstMap = new HashMap<>();
    private Map<String, List<String>> mSecondMap = new HashMap<>();
    /**
     * Reused buffer for the merchant page being rendered; it is cleared before each fill.
     */
    private List<ProductProviderBean> adapterList;
    List<ProductProviderBean> mCurrentList;
    private LinearLayoutManager mProviderManager;
    private View headerAroundProvider;
    private View emptyView;
    /**
     * Whether the outer-section header flag has already been given to an item; it is reset when
     * the list restarts at page 1 for a SKU change or a resume reload.
     */
    private boolean hasOutData = false;
    /**
     * Last merchant page response; onLoadMoreRequested reads its page, size and total.
     */
    private MchtListBean mMchtListBean;
    /**
     * Set by cart-count and login events and read in onResume; onPause clears it, so only events
     * that arrive between a pause and the next resume cause a full reload.
     */
    private boolean isNeedRefresh;
    private SourceSearchBean mSource;
    /**
     * Entry of the SKU currently shown in the header; add-to-cart analytics read its name, spec
     * and unit.
     */
    private SkuMapItemValueBean skuMapItemValueBean;
    private String sundry_verify_status;
    private ImageView rightImage;
    private ShopAniManager shopAniManager;
    private ImageView buyImg;
    private int appbarVerticalOffset;
    /**
     * Number chooser of the row that last changed quantity; its add button is where the
     * fly-to-cart animation starts.
     */
    private NumberChooseView numberChooseView;
    private MsgView rtvMsgProductTip;
    private ShoppingCartInfoPresenter mShoppingCartInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_product_detail_layout;
    }

    /**
     * The extras put here are read back under the same keys in initViews; the source must be
     * Serializable to travel in the intent.
     */
    public static void gotoProductDetailActivity2(Context context, String spu_id, String sku_id, SourceSearchBean source) {
        Intent go = new Intent(context, ProductDetailActivity2.class);
        go.putExtra("spu_id", spu_id);
        go.putExtra("sku_id", sku_id);
        go.putExtra("extra_source", source);
        context.startActivity(go);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Updates the toolbar cart badge from the count carried as a string, and flags a reload so
     * that quantities in the list match the cart when the screen resumes.
     */
    @Override
    protected void receiveMainEvent(EventObj ev) {
        switch (ev.getEvent()) {
            case CHANGE_SHOP_CART_NUMBER:
                String num = (String) ev.getData();
                // A count of zero hides the badge and is not saved, so the stored count keeps its
                // previous value in that case.
                if (StringUtil.stringToInt(num) != 0) {
                    SPUtils.saveCartNum(this, num);
                    rtvMsgProductTip.setVisibility(View.VISIBLE);
                    UnreadMsgUtils.showNoDotMcht(rtvMsgProductTip, StringUtil.stringToInt(num));

                } else {
                    rtvMsgProductTip.setVisibility(View.GONE);
                }
                isNeedRefresh = true;
                break;
            case LOGIN_SUCCESS:
                isNeedRefresh = true;
                break;
            default:
                break;
        }
    }

    /**
     * The toolbar is set up first because event handling writes to its badge view. Both presenters
     * are attached before the request is sent, and the root stays invisible until the detail
     * response makes it visible.
     */
    @Override
    public void initViews() {
        initToolbarLayout();

        mProductDetailPresenter = new ProductDetailPresenter();
        mProductDetailPresenter.attachView(this);
        mShoppingCartInfoPresenter = new ShoppingCartInfoPresenter();
        mShoppingCartInfoPresenter.attachView(this);
        mSpuId = getIntent().getStringExtra("spu_id");
        mSkuId = getIntent().getStringExtra("sku_id");
        mSource = (SourceSearchBean) getIntent().getSerializableExtra("extra_source");
        initRv();
        shopAniManager = new ShopAniManager();
        mAblLayout.addOnOffsetChangedListener(this);
        mLlAllContain.setVisibility(View.INVISIBLE);
        doNetFirst();
    }

    /**
     * Shows the cart icon and restores the badge from the saved count; an empty saved value leaves
     * the badge as the layout defines it.
     */
    private void initToolbarLayout() {
        setTitleText(getString(R.string.product_detail_title));
        rightImage = getToolbar().findViewById(R.id.iv_right_mcht_image);
        rightImage.setVisibility(View.VISIBLE);
        rtvMsgProductTip = (MsgView) getToolbar().findViewById(R.id.rtv_msg_product_tip);
        String num = SPUtils.getCartNum(this);
        if (!TextUtils.isEmpty(num)) {
            if (StringUtil.stringToInt(num) > 0) {
                rtvMsgProductTip.setVisibility(View.VISIBLE);
                UnreadMsgUtils.showNoDotMcht(rtvMsgProductTip, StringUtil.stringToInt(num));
            } else {
                rtvMsgProductTip.setVisibility(View.GONE);
            }
        }
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tcGoToCart();
                NavUtils.gotoShopCartActivity(ProductDetailActivity2.this, "own");
            }
        });
    }

    /**
     * Records the cart jump in analytics; a JSON failure is only logged, and navigation goes ahead
     * anyway.
     */
    private void tcGoToCart() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("from", "productDetail");
            TCEventHelper.onEvent(this, "click_jump_cart", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the merchant list: an accordion expand handler, quantity-change analytics with an
     * animation, load-more paging, and re-expanding the app bar when the list is scrolled back to
     * its top.
     */
    private void initRv() {
        mProviderManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new ProductDetailProviderAdapter(ProductDetailActivity2.this, new ArrayList<>(), new ProductDetailProviderAdapter.ExpandToggleListener() {
            @Override
            public void onExpandToggleClick(BaseViewHolder helper, ProductProviderBean item) {

                // Accordion behaviour: every bound row except the tapped one collapses, and the
                // tapped row toggles; rows without a bound view give null and are skipped.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    ExpandableLinearLayout expandableLinearLayout = (ExpandableLinearLayout) mAdapter.getViewByPosition(i, R.id.ebll_store);
                    if (expandableLinearLayout != null) {
                        if (i != helper.getLayoutPosition()) {
                            expandableLinearLayout.collapse();
                        } else {
                            expandableLinearLayout.toggle();
                        }
                    }
                }
            }

            @Override
            public void onAddShopCartAnim(BaseViewHolder helper, int action, int type, String numOpt, ProductProviderBean item) {
                // Every quantity change is logged, but the fly-to-cart animation runs only for
                // "add".
                tcEventAddShop(item, helper.getLayoutPosition(), numOpt);
                numberChooseView = helper.getView(R.id.view_ncv);
                if (numOpt.equals("add")) {
                    startAddShopCartAnim(numberChooseView.getAddView());
                }
            }
        });
        mProviderManager.setSmoothScrollbarEnabled(true);
        mProviderManager.setAutoMeasureEnabled(true);
        mAdapter.setOnLoadMoreListener(this, mRlvSupplierContent);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRlvSupplierContent.setLayoutManager(mProviderManager);
        mRlvSupplierContent.setAdapter(mAdapter);
        mRlvSupplierContent.setHasFixedSize(true);

        headerAroundProvider = LayoutInflater.from(this)
                .inflate(R.layout.header_rv_around_provider, null);
        // Lets the header view stay visible while the empty view is shown.
        mAdapter.setHeaderAndEmpty(true);
        mRlvSupplierContent.setScrollViewCallbacks(this);
        mRlvSupplierContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only with more than five items: once scrolling stops (state 0 is idle) with the
                // first item fully visible, the app bar expands again so that the large product
                // block comes back.
                if (mAdapter != null && mAdapter.getItemCount() > 5) {
                    if (newState == 0) {
                        int position = mProviderManager.findFirstCompletelyVisibleItemPosition();
                        if (position == 0) {
                            mAblLayout.setExpanded(true, true);
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }


    /**
     * Logs a quantity change with the merchant, the row position and the current SKU details. The
     * SKU fields are added only after a SKU has been resolved, and a type other than add or reduce
     * leaves "type" out.
     */
    private void tcEventAddShop(ProductProviderBean item, int mcht_list_index, String type) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("sku_id", item.mcht_sku_info.sku_id);
            obj.put("mcht_id", item.mcht_info.getMcht_id());
            obj.put("mcht_name", item.mcht_info.getName());
            if (skuMapItemValueBean != null) {
                obj.put("sku_name", skuMapItemValueBean.getName());
                obj.put("sku_spec", skuMapItemValueBean.getSpec());
                obj.put("sku_unit", skuMapItemValueBean.getCs_unit());
            }
            obj.put("mcht_list_index", mcht_list_index + "");
            if (type.equals("reduce")) {
                obj.put("type", "reduce");
            } else if (type.equals("add")) {
                obj.put("type", "add");
            }
            TCEventHelper.onEvent(this, "product_detail_addCart", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flies an icon from the add button to the toolbar cart image, using window coordinates for
     * both ends; the animation listener callbacks do nothing.
     */
    private void startAddShopCartAnim(View numberChoose) {
        int[] start_location = new int[2];
        int[] end_location = new int[2];
        numberChoose.getLocationInWindow(start_location);
        rightImage.getLocationInWindow(end_location);//购物车图片的坐标
        buyImg = new ImageView(this);//buyImg是动画的图片
        buyImg.setImageResource(R.mipmap.ic_shop_anm_icon);//设置buyImg的图片
        shopAniManager.setAnim(this, buyImg, start_location, end_location);
        //动画监听
        shopAniManager.setOnAnimListener(new ShopAniManager.AnimListener() {
            @Override
            public void setAnimBegin(ShopAniManager pathAnimation) {
            }

            @Override
            public void setAnimEnd(ShopAniManager pathAnimation) {
            }
        });
    }

    @Override
    public void initListeners() {
    }

    /**
     * Must run after the property rows are inflated, because it reads each row's TagAdapter from
     * the views; only layouts with one or two rows get listeners.
     */
    private void setListener() {
        if (mFlSkuTypeContent.getChildCount() > 0) {
            if (mFlSkuTypeContent.getChildCount() == 1) {
                LinearLayout chilLl = (LinearLayout) mFlSkuTypeContent.getChildAt(0);
                TagFlowLayout tagFlowLayout = chilLl.findViewById(R.id.tll_prop_detail_content);
                TagAdapter adapter = tagFlowLayout.getAdapter();
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        //判断点击的按钮，不能点击
                        boolean isClick = false;
                        // In the single-row layout, tags that are already picked (1) or
                        // unavailable (2) ignore the tap and return false.
                        if (((PropChildBean) adapter.getItem(position)).selected == 1
                                || ((PropChildBean) adapter.getItem(position)).selected == 2) {
                            isClick = false;
                        } else {
                            // Marks the tap, stores the id as the row-0 pick, and resolves it as a
                            // one-part key; isChange true makes dispTopSkuInfo reload merchants
                            // for the new SKU.
                            setOneChange(position, adapter);
                            sparseArray.put(0, ((PropChildBean) adapter.getItem(position)).id);
                            String skuId = sparseArray.get(0);
                            dispTopSkuInfo(skuId, true);
                            isClick = true;
                        }
                        return isClick;
                    }
                });
            }

            if (mFlSkuTypeContent.getChildCount() == 2) {
                LinearLayout chilL1 = (LinearLayout) mFlSkuTypeContent.getChildAt(0);
                TextView textView1 = chilL1.findViewById(R.id.tv_prop_red_title);
                TagFlowLayout tagFlowLayout1 = chilL1.findViewById(R.id.tll_prop_detail_content);
                TagAdapter adapter1 = tagFlowLayout1.getAdapter();


                LinearLayout chilL2 = (LinearLayout) mFlSkuTypeContent.getChildAt(1);
                TextView textView2 = chilL2.findViewById(R.id.tv_prop_red_title);
                TagFlowLayout tagFlowLayout2 = chilL2.findViewById(R.id.tll_prop_detail_content);
                TagAdapter adapter2 = tagFlowLayout2.getAdapter();

                tagFlowLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        boolean isClick = false;
                        //已经选择，不需要处理
                        if (((PropChildBean) adapter1.getItem(position)).selected == 1) {
                            isClick = false;
                        }
                        //准备选择
                        else {
                            // Unlike the single row, a tag marked 2 can still be picked here;
                            // doing so re-filters the other row and may drop that row's pick,
                            // after which encapSelectSku returns null and the header falls back to
                            // the product.
                            selectOneChange(adapter1, position, textView2, textView1, adapter2);
                            String skuId = encapSelectSku();
                            dispTopSkuInfo(skuId, true);
                            isClick = true;
                        }
                        return isClick;
                    }
                });

                tagFlowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        boolean isClick = false;
                        //已经选择，不需要处理
                        if (((PropChildBean) adapter2.getItem(position)).selected == 1) {
                            isClick = false;
                        }
                        //准备选择
                        else {
                            // Same flow as the first row, but filtering runs the other way,
                            // starting from the second row's pick.
                            selectTwoChange(adapter1, position, textView1, textView2, adapter2);
                            String skuId = encapSelectSku();
                            dispTopSkuInfo(skuId, true);
                            isClick = true;
                        }
                        return isClick;
                    }
                });
            }
        }
    }

    /**
     * Joins the two row picks into an sku_map key with the smaller id first, by string comparison.
     * For example, "12" and "7" give "12;7", because '1' sorts before '7'. With fewer than two
     * picks the result is null, which sends dispTopSkuInfo to its product fallback.
     */
    private String encapSelectSku() {
        String skuId = null;
        if (sparseArray.size() == 2) {
            String firstId = sparseArray.get(0);
            String secondId = sparseArray.get(1);
            int result = firstId.compareTo(secondId);
            //注意格式顺序
            if (result > 0) {
                skuId = secondId + ";" + firstId;
            } else {
                skuId = firstId + ";" + secondId;
            }
        }
        return skuId;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        // A reload clears the adapter's quantity cache and restarts paging, so the outer-section
        // header can be given to an item again.
        if (isNeedRefresh) {
            mAdapter.numProductArray.clear();
            page = "1";
            hasOutData = false;
            doNetFirst();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        isNeedRefresh = false;
        super.onPause();
    }

    /**
     * Requests the product and SKU detail for the ids from the intent; the same call serves the
     * first load, the resume reload and the no-network retry.
     */
    private void doNetFirst() {
        mProductDetailPresenter.doProductStandardInfo(this, mSpuId, mSkuId);
    }

    @Override
    protected void noNetRefresh() {
        doNetFirst();
    }

    /**
     * Ends load-more so the footer stops loading; mAdapter is null after onDestroy, hence the
     * check.
     */
    @Override
    public void onError(String errorMsg, int failType) {
        hideLoading();
        if (mAdapter != null) {
            mAdapter.loadMoreEnd();
        }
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
     * Rebuilds the whole screen from a detail response. The steps run in order: tag rows first,
     * then the partner indices, the header, the preselection, the unavailable marks, the listeners
     * and finally the merchant list.
     */
    @Override
    public void onLoadProductDetailSuccess(final ProductDetailResp resp) {
        hideErrorView();
        mLlAllContain.setVisibility(View.VISIBLE);
        sundry_verify_status = resp.sundry_verify_status;
        // The store status reaches the adapter only when the response carries a non-empty value,
        // so an earlier status stays in place otherwise.
        if (mAdapter != null && !TextUtils.isEmpty(resp.sundry_verify_status)) {
            mAdapter.setStoreStatus(sundry_verify_status);
        }
        mFirstRespData = resp;
        mSkuMap = resp.sku_map;
        mPropListData = resp.prop_list;
        // Old rows are removed first so that a resume reload does not add a second set of property
        // rows.
        mFlSkuTypeContent.removeAllViews();
        if (mPropListData != null && mPropListData.size() > 0) {
            for (int i = 0; i < mPropListData.size(); i++) {
                addPropContent(mPropListData.get(i));
            }
        }
        MchtListBean mcht_pagination = resp.mcht_pagination;
        // Only two-property products get partner indices, because splitByDot reads a second part
        // from every key; a single row is checked by direct key lookup in displayUnClickable.
        if (resp.sku_map != null && resp.sku_map.size() > 0) {
            if (mPropListData != null) {
                if (mPropListData.size() == 2) {
                    dealSkuMap(resp.sku_map);
                } else if (mPropListData.size() == 1) {

                }
            }
        }
        if (!StringUtil.isEmpty(resp.selected)) {
            // The preselected ids are sorted into the same order used for sku_map keys, and the
            // header is filled without a merchant reload because isChange is false.
            String actSkuKey = splitSortSkuMapKey(resp.selected);
            dispTopSkuInfo(actSkuKey, false);
        }

        // displaySelect must run before displayUnClickable, which reads the picks it stores in
        // sparseArray and leaves tags marked 1 untouched.
        displaySelect(resp.selected, mPropListData);
        displayUnClickable(resp.sku_map, mPropListData);
        setListener();
        // The first merchant page comes inside the detail response, so it is rendered directly
        // without a second request.
        if (mcht_pagination != null) {
            dispProviderList(mcht_pagination);
        }
    }


    private void tcEvent(SkuMapItemValueBean skuMapItemValueBean, boolean isChange) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("sku_id", mSkuId);
            obj.put("sku_name", skuMapItemValueBean.getName());
            obj.put("sku_spec", skuMapItemValueBean.getSpec());
            obj.put("sku_unit", skuMapItemValueBean.getCs_unit());
            if (isChange) {
                if (mMchtListBean != null) {
                    if (mMchtListBean.inner.size() > 0 || mMchtListBean.outer.size() > 0) {
                        obj.put("is_quoted", "1");
                    } else {
                        obj.put("is_quoted", "0");
                    }
                } else {
                    obj.put("is_quoted", "0");
                }
            } else {
                if (mFirstRespData.mcht_pagination != null) {
                    if (mFirstRespData.mcht_pagination.inner.size() > 0 || mFirstRespData.mcht_pagination.outer.size() > 0) {
                        obj.put("is_quoted", "1");
                    } else {
                        obj.put("is_quoted", "0");
                    }
                } else {
                    obj.put("is_quoted", "0");
                }
            }
            if (mSource != null) {
                obj.put("is_from_search", mSource.source);
                obj.put("search_key", mSource.key);
                obj.put("search_list_index", mSource.position);
            } else {
                obj.put("is_from_search", "0");
            }

            TCEventHelper.onEvent(this, "BrowseDetail", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders one merchant page: inner merchants first, then outer ones. Page "1" replaces the
     * adapter data and later pages append to it. A page smaller than the requested size ends
     * paging; for example, with size "20" and 13 items in total, loadMoreEnd is called right after
     * loadMoreComplete. An empty first page shows the empty view, and an empty later page just
     * ends paging.
     */
    private void dispProviderList(MchtListBean mcht_pagination) {
        mMchtListBean = mcht_pagination;
        List<ProductProviderBean> innerList = encapInnerData(mcht_pagination);
        List<ProductProviderBean> outerList = encapOutData(mcht_pagination);

        if (adapterList == null) {
            adapterList = new ArrayList<>();
        }
        adapterList.clear();
        adapterList.addAll(innerList);
        adapterList.addAll(outerList);
        if (adapterList.size() > 0) {
            if (page.equals("1")) {
                mAdapter.replaceData(adapterList);
            } else {
                mAdapter.addAllData(adapterList);
            }
            mAdapter.loadMoreComplete();
            if (adapterList.size() < StringUtil.stringToInt(mcht_pagination.size)) {
                mAdapter.loadMoreEnd();
            }
        } else {
            if (page.equals("1")) {
                showEmptyView();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Tags outer merchants as type 1. Only the first outer item seen since the last reset gets
     * isHeader and the outer_text label, even across pages: if page 1 has no outer items and page
     * 2 has three, the first of page 2 carries the header.
     */
    private List<ProductProviderBean> encapOutData(MchtListBean mcht_pagination) {
        List<ProductProviderBean> outerList = new ArrayList<>();
        if (mcht_pagination.outer != null) {
            if (mcht_pagination.outer.size() > 0) {
                for (int i = 0; i < mcht_pagination.outer.size(); i++) {
                    if (hasOutData) {
                        ProductProviderBean productProviderBean = mcht_pagination.outer.get(i);
                        productProviderBean.type = 1;
                        productProviderBean.isHeader = false;
                        outerList.add(productProviderBean);
                    } else {
                        hasOutData = true;
                        ProductProviderBean productProviderBean = mcht_pagination.outer.get(i);
                        productProviderBean.type = 1;
                        productProviderBean.isHeader = true;
                        productProviderBean.notAroundHeader = mcht_pagination.outer_text;
                        outerList.add(productProviderBean);
                    }

                }
            }
        }
        return outerList;
    }

    /**
     * Tags inner merchants as type 0 and makes sure the section header view is added only once;
     * its title is refreshed from total_text on every page that has inner items.
     */
    private List<ProductProviderBean> encapInnerData(MchtListBean mcht_pagination) {
        List<ProductProviderBean> innerList = new ArrayList<>();
        if (mcht_pagination.inner != null && mcht_pagination.inner.size() > 0) {

            if (mAdapter.getHeaderLayoutCount() <= 0) {
                mAdapter.addHeaderView(headerAroundProvider);
            }
            TextView tvTitle = headerAroundProvider.findViewById(R.id.tv_header_around_provider);
            tvTitle.setText(mcht_pagination.total_text);

            for (int i = 0; i < mcht_pagination.inner.size(); i++) {
                ProductProviderBean productProviderBean = mcht_pagination.inner.get(i);
                productProviderBean.type = 0;
                innerList.add(productProviderBean);
            }
        } else {
            // The header is removed only on page 1, so a later page without inner items keeps the
            // header already shown.
            if (page.equals("1")) {
                mAdapter.removeHeaderView(headerAroundProvider);
            }
        }
        return innerList;
    }

    /**
     * Clears the list and shows a fixed empty message. The view is inflated once and reused, and
     * it is made visible again because doLoadMoreProvider hides it.
     */
    private void showEmptyView() {
        mAdapter.clear();
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this)
                    .inflate(R.layout.view_search_empty, null);
        }
        emptyView.setVisibility(View.VISIBLE);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_pic);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_provider_empty));
        TextView tvMessage = emptyView.findViewById(R.id.tv_empty_text);
        tvMessage.setText(getString(R.string.product_detail_empty_message));
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * Both SKU changes and load-more pages arrive here; the page field set before the request
     * decides between replacing and appending.
     */
    @Override
    public void onLoadSkuMchtSuccess(MchtListBean resp) {
        hideLoading();
        dispProviderList(resp);
    }

    /**
     * Rebuilds both partner indices from scratch out of the current sku_map keys.
     */
    private void dealSkuMap(Map<String, SkuMapItemValueBean> sku_map) {
        mFirstMap.clear();
        mSecondMap.clear();
        Set set = sku_map.keySet();
        Iterator ite = set.iterator();
        while (ite.hasNext()) {
            String key = (String) ite.next();
            splitByDot(key);
        }
    }

    /**
     * Assumes every key has at least two ';'-separated parts and uses only the first two. For
     * example, "3;8" adds 8 to mFirstMap under 3 and adds 3 to mSecondMap under 8.
     */
    private void splitByDot(String key) {
        String[] keys = key.split(";");
        String one = keys[0];
        String two = keys[1];
        if (mFirstMap.containsKey(one)) {
            mFirstMap.get(one).add(two);
        } else {
            List<String> oneTwoList = new ArrayList<>();
            oneTwoList.add(two);
            mFirstMap.put(one, oneTwoList);
        }
        if (mSecondMap.containsKey(two)) {
            mSecondMap.get(two).add(one);
        } else {
            List<String> twoOneList = new ArrayList<>();
            twoOneList.add(one);
            mSecondMap.put(two, twoOneList);
        }
    }

    private List<String> mOneList = new ArrayList<>();


    /**
     * For each row, the first tag whose id equals one of the ';'-separated ids of the selected
     * string is marked 1 and stored in sparseArray under that row's index.
     */
    private void displaySelect(String selected, List<PropListBean> prop_list) {

        if (!StringUtil.isEmpty(selected)) {
            if (mFlSkuTypeContent.getChildCount() > 0) {
                if (prop_list != null && prop_list.size() > 0) {

                    for (int i = 0; i < mFlSkuTypeContent.getChildCount(); i++) {
                        LinearLayout chilLl = (LinearLayout) mFlSkuTypeContent.getChildAt(i);
                        TagFlowLayout tagFlowLayout = chilLl.findViewById(R.id.tll_prop_detail_content);
                        TagAdapter adapter = tagFlowLayout.getAdapter();
                        // Row i and prop_list entry i refer to the same property, because the rows
                        // were added in prop_list order.
                        PropListBean propListBean = prop_list.get(i);
                        for (int j = 0; j < propListBean.list.size(); j++) {
                            // Matching is by exact id, so "1" does not match inside "12"; only the
                            // first matching tag in a row is picked.
                            if (Arrays.asList(selected.split(";")).contains(propListBean.list.get(j).id)) {
                                propListBean.list.get(j).selected = 1;
                                sparseArray.put(i, propListBean.list.get(j).id);
                                adapter.notifyDataChanged();
                                break;

                            }
                        }
                    }
                }


            }

        }


    }

    /**
     * Marks tags unavailable (2) or selectable (0) and never clears a pick (1). A single row is
     * checked against sku_map keys directly. In two rows, each row is filtered by the partners of
     * the other row's pick.
     */
    private void displayUnClickable(Map<String, SkuMapItemValueBean> sku_map, List<PropListBean> prop_list) {
        if (mFlSkuTypeContent.getChildCount() > 0) {
            if (mFlSkuTypeContent.getChildCount() == 1) {
                PropListBean propListBean = prop_list.get(0);
                LinearLayout chilL1 = (LinearLayout) mFlSkuTypeContent.getChildAt(0);
                TagFlowLayout childAt = chilL1.findViewById(R.id.tll_prop_detail_content);
                TagAdapter adapter = childAt.getAdapter();

                for (int i = 0; i < adapter.getCount(); i++) {
                    // With one property, each sku_map key is a single tag id, so a tag with no
                    // entry has no SKU.
                    if (sku_map.containsKey(propListBean.list.get(i).id)) {
                        if (propListBean.list.get(i).selected != 1) {
                            propListBean.list.get(i).selected = 0;
                        }
                    } else {
                        propListBean.list.get(i).selected = 2;
                    }
                }
                adapter.notifyDataChanged();
            } else if (mFlSkuTypeContent.getChildCount() == 2) {
                PropListBean propListBean1 = prop_list.get(0);
                LinearLayout chilL1 = (LinearLayout) mFlSkuTypeContent.getChildAt(0);
                TagFlowLayout childAt1 = chilL1.findViewById(R.id.tll_prop_detail_content);
                TagAdapter<PropChildBean> adapter1 = childAt1.getAdapter();

                PropListBean propListBean2 = prop_list.get(1);
                LinearLayout chilL2 = (LinearLayout) mFlSkuTypeContent.getChildAt(1);
                TagFlowLayout childAt2 = chilL2.findViewById(R.id.tll_prop_detail_content);
                TagAdapter<PropChildBean> adapter2 = childAt2.getAdapter();

                // Only runs when both rows have a pick. Each pick's partners are gathered from
                // both maps, since an id can be the first part of some keys and the second part
                // of others. Two equal ids change nothing.
                if (!StringUtil.isEmpty(sparseArray.get(0)) && !StringUtil.isEmpty(sparseArray.get(1))) {
                    String firstSkuMapKey = sparseArray.get(0);
                    String secondSkuMapKey = sparseArray.get(1);
                    int i = firstSkuMapKey.compareTo(secondSkuMapKey);
                    if (i < 0) {
                        // Tags in the second row stay selectable only if they pair with the first
                        // row's pick.
                        List<String> list = getActList(firstSkuMapKey);
                        for (int j = 0; j < adapter2.getCount(); j++) {
                            if (list.contains(adapter2.getItem(j).id)) {
                                if (propListBean2.list.get(j).selected != 1) {
                                    propListBean2.list.get(j).selected = 0;
                                }
                            } else {
                                propListBean2.list.get(j).selected = 2;
                            }
                        }
                        adapter2.notifyDataChanged();

                        // In the other direction, first-row tags are filtered by the partners of
                        // the second row's pick.
                        List<String> two = getActList(secondSkuMapKey);
                        for (int j = 0; j < adapter1.getCount(); j++) {
                            if (two.contains(adapter1.getItem(j).id)) {
                                if (propListBean1.list.get(j).selected != 1) {
                                    propListBean1.list.get(j).selected = 0;
                                }
                            } else {
                                propListBean1.list.get(j).selected = 2;
                            }
                        }
                        adapter1.notifyDataChanged();
                    } else if (i > 0) {
                        List<String> list = getActList(firstSkuMapKey);
                        for (int j = 0; j < adapter2.getCount(); j++) {
                            if (list.contains(adapter2.getItem(j).id)) {
                                if (propListBean2.list.get(j).selected != 1) {
                                    propListBean2.list.get(j).selected = 0;
                                }
                            } else {
                                propListBean2.list.get(j).selected = 2;
                            }
                        }
                        adapter2.notifyDataChanged();

                        List<String> firstKey = getActList(secondSkuMapKey);

                        for (int j = 0; j < adapter1.getCount(); j++) {
                            if (firstKey.contains(adapter1.getItem(j).id)) {
                                if (propListBean1.list.get(j).selected != 1) {
                                    propListBean1.list.get(j).selected = 0;
                                }
                            } else {
                                propListBean1.list.get(j).selected = 2;
                            }
                        }
                        adapter1.notifyDataChanged();
                    }
                }
            }

        }


    }

    /**
     * Sorts ';'-separated ids as strings and joins them again. For example, "7;12" becomes "12;7",
     * matching the order that encapSelectSku produces; a value without ';' is returned as it is.
     */
    private String splitSortSkuMapKey(String selected) {
        StringBuilder actSkuKey = new StringBuilder();
        if (selected.indexOf(";") != -1) {
            String[] oneReg = selected.split(";");
            Arrays.sort(oneReg);
            for (int i = 0; i < oneReg.length; i++) {
                if (i < oneReg.length - 1) {
                    actSkuKey.append(oneReg[i]).append(";");
                } else {
                    actSkuKey.append(oneReg[i]);
                }
            }
        } else {
            actSkuKey.append(selected);
        }
        return actSkuKey.toString();
    }

    /**
     * Shows the SKU for a complete key: any non-empty key for one row, or a key containing ';' for
     * two rows. A complete key that is missing from mSkuMap changes nothing. An incomplete key
     * shows the product info, clears the spec and shows the empty merchant view.
     */
    private void dispTopSkuInfo(String actSkuKey, boolean isChange) {
        if ((!StringUtil.isEmpty(actSkuKey)
                && mFlSkuTypeContent.getChildCount() == 1) ||
                (!StringUtil.isEmpty(actSkuKey)
                        && mFlSkuTypeContent.getChildCount() == 2
                        && actSkuKey.contains(";"))) {
            if (mSkuMap != null && mSkuMap.size() > 0 && !StringUtil.isEmpty(actSkuKey)) {
                skuMapItemValueBean = mSkuMap.get(actSkuKey);
                if (skuMapItemValueBean != null) {
                    // Logged both for the initial preselection (type 0) and for user changes (type
                    // 1).
                    tcChangeEvent(skuMapItemValueBean, isChange);
                    mTvProductName.setText(skuMapItemValueBean.getName());
                    mTvLastHeaderProductName.setText(skuMapItemValueBean.getName());
                    mTvSkuType.setText(skuMapItemValueBean.getSpec());
                    mTvLastHeaderProductType.setText(skuMapItemValueBean.getSpec());
                    DisplayImageUtil.displayImg(this, mIvProductPic, skuMapItemValueBean.getImg_url());
                    DisplayImageUtil.displayImg(this, mIvLastHeaderImg, skuMapItemValueBean.getImg_url());
                    // A user change switches mSkuId, so later load-more pages and add-cart events
                    // use the new SKU; the outer header flag is reset before merchants reload from
                    // page 1.
                    if (isChange) {
                        mSkuId = skuMapItemValueBean.getSku_id();
                        hasOutData = false;
                        doLoadMoreProvider(mSkuId, "1");
                    }
                }
            }
        } else {
            mTvProductName.setText(mFirstRespData.spu_info.getName());
            mTvLastHeaderProductName.setText(mFirstRespData.spu_info.getName());
            mTvSkuType.setText("");
            mTvLastHeaderProductType.setText("");
            DisplayImageUtil.displayImg(this, mIvProductPic, mFirstRespData.spu_info.getImg_url());
            DisplayImageUtil.displayImg(this, mIvLastHeaderImg, mFirstRespData.spu_info.getImg_url());
            showEmptyView();
        }
    }

    /**
     * Logs the SKU shown in the header; type "1" marks a user change and "0" marks the
     * preselection from the response.
     */
    private void tcChangeEvent(SkuMapItemValueBean skuMapItemValueBean, boolean isChange) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("sku_id", skuMapItemValueBean.getSku_id());
            obj.put("sku_name", skuMapItemValueBean.getName());
            obj.put("sku_spec", skuMapItemValueBean.getSpec());
            obj.put("sku_unit", skuMapItemValueBean.getCs_unit());
            if (isChange) {
                obj.put("type", "1");
            } else {
                obj.put("type", "0");
            }
            TCEventHelper.onEvent(this, "product_detail_change", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests one merchant page for a SKU. Page 1 also clears the list, the section header and
     * the empty view and shows the progress dialog, which onLoadSkuMchtSuccess or onError hides.
     * The page is stored before the request so that the response knows whether to replace or
     * append.
     */
    private void doLoadMoreProvider(String skuId, String currentPage) {
        //重新查询这些逻辑属于点击其他类型属性，加载更多的逻辑
        if (currentPage.equals("1")) {
            if (headerAroundProvider != null) {
                mAdapter.removeHeaderView(headerAroundProvider);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (adapterList != null) {
                adapterList.clear();
            }
            mAdapter.clear();
            showLoading();
        }
        page = currentPage;
        mProductDetailPresenter.doSkuProductMerchant(this, skuId, page);
    }

    /**
     * Inflates one property row with its title and a red hint, and a tag adapter that styles each
     * tag from its selected flag; rows are appended in call order, which keeps row index aligned
     * with prop_list.
     */
    private void addPropContent(PropListBean propListBean) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_prop_layout, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_prop_title);
        tvTitle.setText(propListBean.name);
        TextView tvRedTitle = contentView.findViewById(R.id.tv_prop_red_title);
        tvRedTitle.setText("请选择" + propListBean.name);


        TagFlowLayout tagFlowLayout = contentView.findViewById(R.id.tll_prop_detail_content);
        TagAdapter<PropChildBean> propTagAdapter = new TagAdapter<PropChildBean>(new ArrayList()) {
            @Override
            public View getView(FlowLayout parent, int position, PropChildBean propChildBean) {
                TextView tv = (TextView) LayoutInflater.from(ProductDetailActivity2.this)
                        .inflate(R.layout.item_tag_prop_layout, tagFlowLayout, false);

                if (propChildBean.selected == 1) {
                    tv.setBackgroundDrawable(getResources().
                            getDrawable(R.drawable.shape_product_prop_checked_bg));
                    tv.setTextColor(getResources().getColor(R.color.color_fefefe));
                } else if (propChildBean.selected == 2) {
                    tv.setBackgroundDrawable(getResources().
                            getDrawable(R.drawable.shape_unanable_product_prop_bg));
                    tv.setTextColor(getResources().getColor(R.color.color_666666));
                } else {
                    tv.setBackgroundDrawable(getResources().
                            getDrawable(R.drawable.shape_product_prop_unchecked_bg));
                    tv.setTextColor(getResources().getColor(R.color.color_666666));
                }
                tv.setText(propChildBean.val);
                return tv;
            }
        };


        // Allows at most one selected tag per row in the flow layout.
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setAdapter(propTagAdapter);
        propTagAdapter.replaceAll(propListBean.list);

        mFlSkuTypeContent.addView(contentView);

    }

    /**
     * Handles a pick in the first row. The picked tag becomes 1 and the rest of the row 2, then
     * the second row is filtered by the new pick. Finally changOther re-filters the first row by
     * the second row's pick, or makes it all selectable again, replacing the temporary 2 marks.
     * The caller passes the second row's hint as textView1, so each hint is hidden exactly when
     * its own row has a pick.
     */
    private void selectOneChange(TagAdapter<PropChildBean> adapter1,
                                 int position,
                                 TextView textView1,
                                 TextView textView2,
                                 TagAdapter<PropChildBean> adapter2) {
        setSelectChange(position, adapter1);
        sparseArray.put(0, adapter1.getItem(position).id);

        //第一次对另一个类型初始化不同
        changeSecondInit(adapter2);
        changOther(1, adapter1);

        if (haveSelect(adapter2)) {
            textView1.setVisibility(View.GONE);
        } else {
            textView1.setVisibility(View.VISIBLE);
        }
        if (haveSelect(adapter1)) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filters a row by the partners of the pick stored at index pos; with no pick or no partners,
     * every tag that is not picked becomes selectable. Both paths notify the adapter.
     */
    private void changOther(int pos, TagAdapter<PropChildBean> adapter) {
        String seconde = sparseArray.get(pos);
        if (!StringUtil.isEmpty(seconde)) {
            List<String> actList = getActList(seconde);
            if (actList != null && actList.size() > 0) {
                skuThirdChange(actList, adapter);
            } else {
                changeCanClick(adapter);
            }
        } else {
            changeCanClick(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared so that a late error callback skips its adapter work through the null check in
        // onError.
        mAdapter = null;
        super.onDestroy();
    }

    /**
     * Leaves the pick alone and marks every other tag selectable if it appears in actList,
     * otherwise unavailable.
     */
    private void skuThirdChange(List<String> actList, TagAdapter<PropChildBean> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected != 1) {
                if (actList.contains(adapter.getItem(i).id)) {
                    adapter.getItem(i).selected = 0;
                } else {
                    adapter.getItem(i).selected = 2;
                }
            }
        }
        adapter.notifyDataChanged();
    }

    /**
     * Makes every tag that is not picked selectable.
     */
    private void changeCanClick(TagAdapter<PropChildBean> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected != 1) {
                adapter.getItem(i).selected = 0;
            }
        }
        adapter.notifyDataChanged();
    }

    /**
     * Filters the second row by the first row's pick. If that pick has no partners, every
     * second-row tag, including a picked one, is marked unavailable.
     */
    private void changeSecondInit(TagAdapter<PropChildBean> adapter) {
        String first = sparseArray.get(0);
        List<String> list = getActList(first);
        if (list != null && list.size() > 0) {
            skuHasSecondEncap(list, adapter);
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getItem(i).selected = 2;
            }
            adapter.notifyDataChanged();
        }
    }

    /**
     * Mirror of changeSecondInit: filters the first row by the second row's pick.
     */
    private void changeFirstInit(TagAdapter<PropChildBean> adapter) {
        String first = sparseArray.get(1);
        List<String> list = getActList(first);
        if (list != null && list.size() > 0) {
            skuHasFirstEncap(list, adapter);
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getItem(i).selected = 2;
            }
            adapter.notifyDataChanged();
        }
    }


    /**
     * A second-row pick that does not pair with the new first-row pick is marked 2 and removed
     * from sparseArray, so no two-part key can form until the user picks again.
     */
    private void skuHasSecondEncap(List<String> list, TagAdapter<PropChildBean> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected == 1) {
                //这种情况会自己取消当前
                if (!list.contains(adapter.getItem(i).id)) {
                    adapter.getItem(i).selected = 2;
                    sparseArray.delete(1);
                }
            } else {
                if (list.contains(adapter.getItem(i).id)) {
                    adapter.getItem(i).selected = 0;
                } else {
                    adapter.getItem(i).selected = 2;
                }
            }
        }
        adapter.notifyDataChanged();
    }

    /**
     * Mirror of skuHasSecondEncap for the first row; an incompatible first-row pick is dropped
     * from index 0.
     */
    private void skuHasFirstEncap(List<String> list, TagAdapter<PropChildBean> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected == 1) {
                if (!list.contains(adapter.getItem(i).id)) {
                    adapter.getItem(i).selected = 2;
                    sparseArray.delete(0);
                }
            } else {
                if (list.contains(adapter.getItem(i).id)) {
                    adapter.getItem(i).selected = 0;
                } else {
                    adapter.getItem(i).selected = 2;
                }
            }
        }
        adapter.notifyDataChanged();
    }


    /**
     * Does not notify the adapter; the following changOther call refreshes this row.
     */
    private void setSelectChange(int position, TagAdapter<PropChildBean> adapter1) {
        adapter1.getItem(position).selected = 1;
        for (int i = 0; i < adapter1.getCount(); i++) {
            if (i != position) {
                adapter1.getItem(i).selected = 2;
            }
        }
    }


    /**
     * Single-row selection: the tapped tag becomes 1 unless it is unavailable, other selectable
     * tags reset to 0, and unavailable tags stay 2.
     */
    private void setOneChange(int position, TagAdapter<PropChildBean> adapter) {
        if (adapter.getItem(position).selected != 2) {
            adapter.getItem(position).selected = 1;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i != position && adapter.getItem(i).selected != 2) {
                adapter.getItem(i).selected = 0;
            }
        }
        adapter.notifyDataChanged();
    }


    /**
     * Collects the id's partners from both mFirstMap and mSecondMap and returns null when neither
     * map holds it; callers treat null and empty alike.
     */
    private List<String> getActList(String str) {
        List<String> list = null;
        if (mFirstMap.containsKey(str)) {
            list = new ArrayList<>(mFirstMap.get(str));
        }
        if (mSecondMap.containsKey(str)) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.addAll(mSecondMap.get(str));
        }
        return list;
    }

    /**
     * True as soon as any tag in the row is marked 1.
     */
    private boolean haveSelect(TagAdapter<PropChildBean> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {

            if (adapter.getItem(i).selected == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a pick in the second row, the mirror of selectOneChange: the first row is filtered
     * by the new pick, then the second row is re-filtered by the first row's pick.
     */
    private void selectTwoChange(TagAdapter<PropChildBean> adapter1,
                                 int position, TextView textView1,
                                 TextView textView2,
                                 TagAdapter<PropChildBean> adapter2) {
        setSelectChange(position, adapter2);
        sparseArray.put(1, adapter2.getItem(position).id);

        changeFirstInit(adapter1);
        changOther(0, adapter2);

        if (haveSelect(adapter1)) {
            textView1.setVisibility(View.GONE);
        } else {
            textView1.setVisibility(View.VISIBLE);
        }
        if (haveSelect(adapter2)) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pages from the last response's numbers: for example, page 2, size 20 and total 45 give 40 <
     * 45, so page 3 is requested, and on page 3 60 >= 45 ends paging. Nothing happens before the
     * first merchant page has been stored.
     */
    @Override
    public void onLoadMoreRequested() {
        if (mMchtListBean != null) {

            int page = StringUtil.stringToInt(mMchtListBean.page);
            int size = StringUtil.stringToInt(mMchtListBean.size);
            int sum = StringUtil.stringToInt(mMchtListBean.total);
            if (page * size >= sum) {
                mAdapter.loadMoreEnd();
            } else {
                this.page = (page + 1) + "";
                doLoadMoreProvider(mSkuId, this.page);
            }
        }


    }

    /**
     * The cart presenter is attached, but none of its result callbacks act on this screen.
     */
    @Override
    public void onLoadShopCartInfoSuccess(ShoppingCartInfoResp resp) {

    }

    @Override
    public void onDeleteProductSuccess(SpcDelResp deleteResp, List<SpcDelIntBean> intList) {

    }

    @Override
    public void onGoOrderSuccess(ShopCartEnsureOrderResp resp) {

    }

    @Override
    public void onDelErrorProduct(SpcDelResp resp) {

    }

    /**
     * Collapse is measured as the negated offset. At 500 or more, for example with an offset of
     * -600, the compact header appears and the large block is removed from layout. Below that the
     * compact header turns INVISIBLE, so it keeps its space, while the large block returns.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (isFinishing()) {
            return;
        }
        appbarVerticalOffset = -verticalOffset;
        if (-verticalOffset >= 500) {
            mLlTopHeader.setVisibility(View.VISIBLE);
            mIvProductPic.setVisibility(View.GONE);
            mTvProductName.setVisibility(View.GONE);
            mTvSkuType.setVisibility(View.GONE);
            mViewSplit.setVisibility(View.GONE);
        } else {
            mLlTopHeader.setVisibility(View.INVISIBLE);
            mIvProductPic.setVisibility(View.VISIBLE);
            mTvProductName.setVisibility(View.VISIBLE);
            mTvSkuType.setVisibility(View.VISIBLE);
            mViewSplit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list's scroll callbacks do nothing here; re-expanding the app bar is handled by the
     * scroll listener added in initRv.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }


}
