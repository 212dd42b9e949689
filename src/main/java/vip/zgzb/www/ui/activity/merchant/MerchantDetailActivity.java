/*
 * Shows one merchant's storefront: a left expandable category list, a right paged product list
 * with a quantity chooser on each row, and a bottom bar with the cart badge, the cart total and
 * the minimum-order shortfall. initViews reads the merchant id and tab from the launching intent,
 * builds both adapters and asks MchtDetailPresenter for the shop info. The presenter then calls
 * back into onLoadMchtInfoSuccess, onLoadTwoTypeSuccess, onLoadRightTabSuccess,
 * onLoadShopCartSuccess or onError, and these fill the views. Cart state is shared through two
 * maps keyed by sku id, mapShopCart and mapAll, which the quantity callbacks and bottomDisp keep
 * up to date. The selected group and child indices decide which category doRightLoadMore pages
 * through, and most user actions also send a tracking event through TCEventHelper.
 */
package vip.zgzb.www.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.runtime.ExpandableListViewItemOnClickAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.request.merchant.MchtRightReq;
import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.bean.response.merchant.MchtCatItemBean;
import vip.zgzb.www.bean.response.merchant.MchtChildrenItemBean;
import vip.zgzb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.zgzb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.zgzb.www.bean.response.merchant.MerchantCartResp;
import vip.zgzb.www.bean.response.merchant.MerchantInfoPagination;
import vip.zgzb.www.bean.response.merchant.MerchantInfoResp;
import vip.zgzb.www.bean.response.merchant.MerchantShopCartItemBean;
import vip.zgzb.www.bean.response.merchant.NotesBean;
import vip.zgzb.www.bean.response.order.MchtInfoBean;
import vip.zgzb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.zgzb.www.bean.response.shopcar.SpcSkuBean;
import vip.zgzb.www.bean.response.store.RuleTextBean;
import vip.zgzb.www.business.MchtDetailPresenter;
import vip.zgzb.www.business.view.IMchtDetailView;
import vip.zgzb.www.ui.adapter.MchtDetailLeftListAdapter;
import vip.zgzb.www.ui.adapter.MchtDetailRightListAdapter;
import vip.zgzb.www.ui.assist.HomeHelper;
import vip.zgzb.www.ui.assist.ShopAniManager;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.view.ClearSearchEditText;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.view.loadmore.CustomLoadMoreViewForMerchantDetail;
import vip.zgzb.www.widget.FlowLayout.FlowLayout;
import vip.zgzb.www.widget.FlowLayout.TagAdapter;
import vip.zgzb.www.widget.FlowLayout.TagFlowLayout;
import vip.zgzb.www.widget.MarqueeView.MarqueeView;
import vip.zgzb.www.widget.NumberChooseView;
import vip.zgzb.www.widget.tablayout.utils.UnreadMsgUtils;
import vip.zgzb.www.widget.tablayout.widget.MsgView;

/**
 * Acts as the presenter's view, as the click listener for the search and cart controls, and as the
 * right list's load-more listener. The presenter is created and attached in initViews after the
 * views are bound, so its callbacks can touch the views directly.
 */
public class MerchantDetailActivity extends BaseActivity implements IMchtDetailView, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Static join point for this class's onClick, filled by ajc$preClinit from the static
     * initializer; onClick hands it to the click aspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    @BindView(R.id.abl_contain)
    AppBarLayout mAblContain;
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
    @BindView(R.id.rl_merchant_marqueeview)
    RelativeLayout mRlMerchantMarqueeview;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tfl_contain)
    TagFlowLayout mTflContain;
    @BindView(R.id.mv_merchant_marquee)
    MarqueeView mMarqueeView;
    @BindView(R.id.cse_no_write)
    ClearSearchEditText mCseNoWrite;
    @BindView(R.id.tb_merchant_layout)
    Toolbar mTbMerchantLayout;
    @BindView(R.id.elv_left_contain)
    ExpandableListView mElvLeftContain;
    @BindView(R.id.rlv_right)
    RecyclerView mRlvRight;
    @BindView(R.id.rl_merchant_bottom_layout)
    RelativeLayout mRlMerchantBottomLayout;
    @BindView(R.id.cdl_layout)
    CoordinatorLayout mCdlLayout;
    /**
     * Left adapter; replaceAll receives the whole group list together with the id used to mark the
     * selection.
     */
    private MchtDetailLeftListAdapter mLeftListAdapter;
    /**
     * Right adapter; it gets its per-row counts from mapShopCart through replaceMap and reports
     * quantity changes to MyNumberChooseClick.
     */
    private MchtDetailRightListAdapter mRightListAdapter;
    @BindView(R.id.iv_select_icon)
    ImageView mIvSelectIcon;
    @BindView(R.id.rl_search_right)
    RelativeLayout mRlSearchRight;
    @BindView(R.id.srfl_left)
    SwipeRefreshLayout mSrlfLeft;
    @BindView(R.id.stv_search_button)
    SuperTextView mStvSearchButton;
    private MchtDetailPresenter mPresenter;
    /**
     * Merchant id from the intent. When it is empty, doMchtDetailInfo sends no request and
     * gotoMchtSearchActivity returns without navigating.
     */
    private String mMchtId;
    /**
     * Tab value from the intent, passed unchanged to every presenter request, to the right adapter
     * and to navigation.
     */
    private String mTab;
    /**
     * Full shop response, null until onLoadMchtInfoSuccess. Tracking leaves out the merchant
     * fields while it is null, and doRightLoadMore reads a promotion_type from its cat_list, so it
     * needs this set.
     */
    private MerchantInfoResp mMchtData;
    /**
     * Left-hand groups. This is the same list object as mMchtData.cat_list, with the promotions
     * inserted at its front, so one index addresses the same group in both lists.
     */
    private List<MchtCatItemBean> mCatListDatas;
    /**
     * Index of the selected group. A group click sets it and resets the child to 0;
     * onLoadTwoTypeSuccess expands and scrolls to this group.
     */
    private int mClickGroup = 0;
    /**
     * Index of the selected child inside the selected group. A child click reloads the right list
     * only when the group/child pair differs from the current one.
     */
    private int mClickChild = 0;
    /**
     * Pagination of the last page shown on the right; onLoadMoreRequested works out the next page
     * from its page, size and total.
     */
    private MerchantInfoPagination mMerchantInfopagination;
    private MchtCatItemBean mClickGroupItemBean;
    /**
     * Footer created by initFootView. It is hidden whenever a new page or a new child category is
     * requested, and a fresh one is built when paging ends.
     */
    private LinearLayout mLlCheckKindred;
    /**
     * Minimum item count needed for delivery; 0 means there is no count threshold.
     */
    private int mMinNum;
    /**
     * Minimum cart amount needed for delivery; 0 means there is no amount threshold.
     */
    private float minAmount;
    private List<MerchantShopCartItemBean> mShopCartList;
    /**
     * Cart data handed to the search screen. It starts as an empty response, so search can open
     * before any cart reply arrives.
     */
    private MerchantCartResp mCartData = new MerchantCartResp();
    /**
     * Maps sku id to the shown quantity as a string, and is fed to the right adapter so rows
     * display counts. Clicks set it at once; success replaces it with the server total, and an
     * error puts back the count from before the click.
     */
    private Map<String, String> mapShopCart = new HashMap<>();
    /**
     * Maps sku id to a cart item with price and quantity, which getTotalNum sums. An SKU enters on
     * its first click or from the server cart; its num changes only on a successful add or delete.
     */
    private Map<String, MerchantShopCartItemBean> mapAll = new HashMap<>();
    private ImageView buyImg;
    private ShopAniManager shopAniManager;

    /**
     * The extras keys used here are the ones initViews reads back. A null id or tab is stored as
     * given, and doMchtDetailInfo then skips the request.
     */
    public static void gotoMerchantDetailActivity(Context cxt, String mcht_id, String tab) {
        Intent mInt = new Intent(cxt, MerchantDetailActivity.class);
        mInt.putExtra("extra_mcht_id", mcht_id);
        mInt.putExtra("extra_tab", tab);
        cxt.startActivity(mInt);
    }

    /**
     * The order matters: the presenter and both adapters must exist before doMchtDetailInfo,
     * because the presenter's callbacks use them straight away.
     */
    @Override
    public void initViews() {
        initToolBar();
        mPresenter = new MchtDetailPresenter();
        mPresenter.attachView(this);
        // The base toolbar is hidden because the layout has its own toolbar, mTbMerchantLayout,
        // which carries the back button and the title.
        getToolbar().setVisibility(View.GONE);
        mMchtId = getIntent().getStringExtra("extra_mcht_id");
        mTab = getIntent().getStringExtra("extra_tab");
        // The left refresh layout is turned off, so pull-to-refresh never fires on the category
        // list.
        mSrlfLeft.setEnabled(false);
        // Content and bottom bar stay hidden until the shop info arrives; visbDesp shows them
        // again.
        initDesp();
        initElv();
        initRlv();
        shopAniManager = new ShopAniManager();
        doMchtDetailInfo();
    }

    private void initDesp() {
        mCdlLayout.setVisibility(View.GONE);
        mRlMerchantBottomLayout.setVisibility(View.GONE);
    }

    private void doMerchantCart() {
        mPresenter.doMerchantCart(this, mMchtId, mTab);
    }

    /**
     * Reloads the cart every time the screen comes to the front, including the first start, so
     * counts changed on the cart or search screens show up here. The reply goes to
     * onLoadShopCartSuccess.
     */
    @Override
    protected void onResume() {
        doMerchantCart();
        super.onResume();
    }

    /**
     * The right adapter starts with an empty product list and an empty count map. A preload number
     * of 3 asks for the next page when only 3 rows are left to scroll.
     */
    private void initRlv() {
        LinearLayoutManager mgr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvRight.setLayoutManager(mgr);
        mRightListAdapter = new MchtDetailRightListAdapter(this, R.layout.item_shop_cart_child_layout, new ArrayList<>(), mTab, new HashMap<>(), true);
        mRightListAdapter.setPreLoadNumber(3);
        mRightListAdapter.setLoadMoreView(new CustomLoadMoreViewForMerchantDetail());
        mRightListAdapter.setOnLoadMoreListener(this, mRlvRight);
        mRlvRight.setAdapter(mRightListAdapter);
        mRightListAdapter.setOnNumberChooseClickListener(new MyNumberChooseClick());
    }

    /**
     * Sends the shop_addCart event for one SKU. The merchant name is added only once the shop info
     * has loaded, is_from_search is always "0", and a JSONException is printed and the event
     * dropped.
     */
    private void tcEvent(SpcSkuBean item, String type) {
        try {
            JSONObject mechantObject = new JSONObject();
            if (mMchtData != null)
                mechantObject.put("mcht_name", mMchtData.mcht_info.getName());
            mechantObject.put("mcht_id", item.mcht_sku_info.mcht_id);
            mechantObject.put("sku_id", item.sku_info.getSku_id());
            mechantObject.put("sku_name", item.sku_info.getName());
            mechantObject.put("sku_spec", item.sku_info.getSpec());
            mechantObject.put("sku_unit", item.sku_info.getCs_unit());
            mechantObject.put("type", type);
            mechantObject.put("is_from_search", "0");
            TCEventHelper.onEvent(MerchantDetailActivity.this, "shop_addCart", mechantObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the quantity chooser callbacks from the right adapter. Counts are shown at once
     * through mapShopCart, while mapAll and the bottom totals change only when the server confirms
     * the change.
     */
    class MyNumberChooseClick implements MchtDetailRightListAdapter.numberChooseClickListener {

        @Override
        public void onReduceClick(int source, int current, SpcSkuBean item, BaseViewHolder helper) {
            // The type records both counts; for example, source 2 and current 1 give "reduce
            // source2   current1".
            tcEvent(item, "reduce   source" + source + "   current" + current);
            mapShopCart.put(item.sku_info.getSku_id(), current + "");
            // Only an SKU's first click adds it to mapAll, with the current count and the row's
            // price. Later clicks leave its num to onAddOrDeleteSuccess.
            if (!mapAll.containsKey(item.sku_info.getSku_id())) {
                MerchantShopCartItemBean merchantShopCartItemBean = new MerchantShopCartItemBean();
                merchantShopCartItemBean.sku_id = item.sku_info.getSku_id();
                merchantShopCartItemBean.mcht_id = item.mcht_sku_info.mcht_id;
                merchantShopCartItemBean.num = current + "";
                merchantShopCartItemBean.price = item.mcht_sku_info.price;
                mapAll.put(item.sku_info.getSku_id(), merchantShopCartItemBean);
            }
        }

        @Override
        public void onIncreaseClick(int source, int current, SpcSkuBean item, BaseViewHolder helper) {
            tcEvent(item, "add");
            // The flying icon starts at the row's plus button and ends at the cart icon.
            View addView = ((NumberChooseView) helper.getView(R.id.view_ncv)).getAddView();
            startAddShopCartAnim(addView);
            mapShopCart.put(item.sku_info.getSku_id(), current + "");
            if (!mapAll.containsKey(item.sku_info.getSku_id())) {
                MerchantShopCartItemBean merchantShopCartItemBean = new MerchantShopCartItemBean();
                merchantShopCartItemBean.sku_id = item.sku_info.getSku_id();
                merchantShopCartItemBean.mcht_id = item.mcht_sku_info.mcht_id;
                merchantShopCartItemBean.num = current + "";
                merchantShopCartItemBean.price = item.mcht_sku_info.price;
                mapAll.put(item.sku_info.getSku_id(), merchantShopCartItemBean);
            }
        }

        /**
         * Puts the count back to the value from before the click when the two differ, whether the
         * change was an increase or a decrease. mapAll is left as it was, so the totals stay at
         * their last confirmed values.
         */
        @Override
        public void onAddOrDeleteError(String msg, int code, int sourceNum, int current, SpcSkuBean item) {
            if (sourceNum > current) {//减
                mapShopCart.put(item.sku_info.getSku_id(), sourceNum + "");
            } else if (sourceNum < current) {//加
                mapShopCart.put(item.sku_info.getSku_id(), sourceNum + "");
            }
        }

        /**
         * Treats the server's sku_total as the real count for both maps and then recomputes the
         * bottom bar. A null item changes nothing.
         */
        @Override
        public void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp resp, int sourceNum, int dValue, SpcSkuBean item) {
            if (item != null) {
                mapShopCart.put(item.sku_info.getSku_id(), resp.sku_total);
                if (mapAll.get(item.sku_info.getSku_id()) != null) {
                    mapAll.get(item.sku_info.getSku_id()).num = resp.sku_total;
                }
                dispBottomNumAndPrice();
            }
        }
    }

    /**
     * Both positions are window coordinates, so the animation is correct whatever views contain
     * the button. A new icon view is made on each call, and the begin and end callbacks do
     * nothing.
     */
    private void startAddShopCartAnim(View addView) {
        int[] end_location = new int[2];
        int[] start_location = new int[2];
        addView.getLocationInWindow(start_location);
        mIvMerchantShopCart.getLocationInWindow(end_location);
        buyImg = new ImageView(this);
        buyImg.setImageResource(R.mipmap.ic_shop_anm_icon);
        shopAniManager.setAnim(this, buyImg, start_location, end_location);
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
     * The navigation icon closes the screen.
     */
    private void initToolBar() {
        mTbMerchantLayout.setNavigationOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                Factory factory = new Factory("MerchantDetailActivity.java", java.lang.invoke.MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "vip.zgzb.www.ui.activity.merchant.MerchantDetailActivity$2", "android.view.View", "v", "", "void"), 326);
            }

            @Override
            public void onClick(View v) {
                // The join point records this listener and the clicked view. The finally block
                // passes it to the click aspect after finish returns, even if finish throws.
                JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
                try {
                    finish();
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
                }
            }
        });
    }

    /**
     * On API 21 and later the list takes part in nested scrolling with the collapsing app bar.
     * Below that, the refresh layout gets a bottom margin equal to the app bar's layout height
     * instead.
     */
    private void initElv() {
        mLeftListAdapter = new MchtDetailLeftListAdapter(this, mElvLeftContain, new ArrayList<>());
        mElvLeftContain.setAdapter(mLeftListAdapter);
        if (Build.VERSION.SDK_INT >= 21) {
            mElvLeftContain.setNestedScrollingEnabled(true);
        } else {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mSrlfLeft.getLayoutParams();
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAblContain.getLayoutParams();
            params.bottomMargin = layoutParams.height;
            mSrlfLeft.setLayoutParams(params);
        }
    }


    /**
     * Also called by noNetRefresh. Its reply arrives in onLoadMchtInfoSuccess.
     */
    private void doMchtDetailInfo() {
        if (!StringUtil.isEmpty(mMchtId)) {
            mPresenter.doMerchantShop(this, mMchtId, mTab);
        }
    }

    /**
     * The fake search box and the search button open the same in-shop search, and the cart icon
     * and the cart text open the cart screen.
     */
    @Override
    public void initListeners() {
        mCseNoWrite.setOnClickListener(this);
        mStvSearchButton.setOnClickListener(this);
        mIvMerchantShopCart.setOnClickListener(this);
        mTvGotoShopingCart.setOnClickListener(this);

        // Always returns true, so the list never expands or collapses a group by itself;
        // onLoadTwoTypeSuccess expands the chosen group once its data arrives.
        mElvLeftContain.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                Factory factory = new Factory("MerchantDetailActivity.java", java.lang.invoke.MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onGroupClick", "vip.zgzb.www.ui.activity.merchant.MerchantDetailActivity$3", "android.widget.ExpandableListView:android.view.View:int:long", "parent:v:groupPosition:id", "", "boolean"), 370);
            }

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{parent, v, Conversions.intObject(groupPosition), Conversions.longObject(id)});
                try {
                    // Clicking a group that is already open does nothing. A closed group, when
                    // groups exist, becomes the selection with child 0, sends a tracking event and
                    // has its data requested.
                    if (!parent.isGroupExpanded(groupPosition)) {
                        if (!(mCatListDatas == null || mCatListDatas.size() <= 0)) {
                            mClickGroupItemBean = mCatListDatas.get(groupPosition);
                            mClickGroup = groupPosition;
                            mClickChild = 0;
                            tcEvent(mCatListDatas.get(groupPosition));
                            doClickGroupNet(mCatListDatas.get(groupPosition));
                        }
                    }
                    return true;
                } finally {
                    ExpandableListViewItemOnClickAspectj.aspectOf().onGroupClickAOP(makeJP);
                }
            }
        });
        // Returns true so that the click is consumed by this handler.
        mElvLeftContain.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                Factory factory = new Factory("MerchantDetailActivity.java", java.lang.invoke.MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onChildClick", "vip.zgzb.www.ui.activity.merchant.MerchantDetailActivity$4", "android.widget.ExpandableListView:android.view.View:int:int:long", "parent:v:groupPosition:childPosition:id", "", "boolean"), 392);
            }

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{parent, v, Conversions.intObject(groupPosition), Conversions.intObject(childPosition), Conversions.longObject(id)});
                try {
                    // A repeat click on the same child is ignored. Any other child shows the
                    // progress dialog, clears the right list through doRightLoadMore("1") and
                    // hides the old footer.
                    if (!(mClickGroup == groupPosition && mClickChild == childPosition)) {
                        mClickGroup = groupPosition;
                        mClickChild = childPosition;
                        showLoading();
                        doRightLoadMore("1");
                        if (mLlCheckKindred != null)
                            mLlCheckKindred.setVisibility(View.GONE);
                    }
                    return true;
                } finally {
                    ExpandableListViewItemOnClickAspectj.aspectOf().onChildClickAOP(makeJP);
                }
            }
        });
    }

    /**
     * Requests the group's data using its cat_id and promotion_type.
     */
    private void doClickGroupNet(MchtCatItemBean mchtCatItemBean) {
        mPresenter.doMerchantShopSkuPagination(this, mMchtId, mchtCatItemBean.cat_id, mTab, mchtCatItemBean.promotion_type);
    }


    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_merchant_detail_layout;
    }

    /**
     * Marks a load-more that is still running as failed so its footer leaves the loading state,
     * then shows the error message.
     */
    @Override
    public void onError(String msg, int code) {
        hideLoading();
        if (mRightListAdapter.isLoading()) {
            mRightListAdapter.loadMoreFail();
        }
        ToastUtil.showErrorToast(this, msg);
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
    public void onLoadMchtInfoSuccess(MerchantInfoResp data) {
        // The min_num and min_amount thresholds are read before bottomDisp runs, because its
        // empty-cart branch builds the freight text from them. An empty or absent min_amount
        // counts as 0.
        mCartData.cart_list = data.cart_list;
        // The response is kept whole; tracking, the footer and doRightLoadMore read it later.
        mMchtData = data;
        //底部填充
        mMinNum = StringUtil.stringToInt(data.mcht_info.getMin_num());
        minAmount = StringUtil.isEmpty(data.mcht_info.getMin_amount()) ? 0f : Float.parseFloat(data.mcht_info.getMin_amount());
        bottomDisp(data.cart_list);
        // Promotions go in front of the categories in their own order: promotions [P0, P1] and
        // categories [A, B] give [P0, P1, A, B]. When cat_list is null, the promotions are not
        // shown.
        if (data.promotion_list != null && data.promotion_list.size() > 0) {
            for (int i = 0; i < data.promotion_list.size(); i++) {
                if (data.cat_list != null)
                    data.cat_list.add(i, data.promotion_list.get(i));
            }
        }
        //填充右侧分页
        mMerchantInfopagination = data.pagination;
        if (data.mcht_info != null) {
            fillToolbarData(data.mcht_info);
        }
        //填充左侧数据
        mCatListDatas = data.cat_list;
        if (mCatListDatas != null && mCatListDatas.size() > 0) {
            // Marks the first group's cat_id together with the response's selected value, and
            // opens group 0, which matches the default mClickGroup of 0.
            mLeftListAdapter.replaceAll(mCatListDatas, data.cat_list.get(0).cat_id, data.selected);
            mElvLeftContain.expandGroup(0);
        }
        // The first product page comes in the same response, so no separate request is needed for
        // the initial right list.
        if (data.pagination != null) {
            refreshRightData(data.pagination);
        }
        // Shows the content and closes the progress dialog.
        visbDesp();
        //填充跑马灯数据
        fillMarqueeData(mMarqueeView, data.mcht_info.getNotes());
    }

    private void visbDesp() {
        hideLoading();
        mRlMerchantBottomLayout.setVisibility(View.VISIBLE);
        mCdlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A non-empty cart rebuilds both maps from the server. An empty or null cart resets the bar
     * and the maps, and builds the freight text from the thresholds alone.
     */
    private void bottomDisp(List<MerchantShopCartItemBean> cart_list) {
        if (cart_list != null && cart_list.size() > 0) {
            // Both maps are cleared first so that SKUs no longer in the server cart drop out.
            mapShopCart.clear();
            mapAll.clear();
            mShopCartList = cart_list;

            for (int i = 0; i < cart_list.size(); i++) {
                MerchantShopCartItemBean merchantShopCartItemBean = cart_list.get(i);
                // Items with no num or no price are skipped, so getTotalNum only parses entries
                // that have a price.
                if (!StringUtil.isEmpty(merchantShopCartItemBean.num) && !StringUtil.isEmpty(merchantShopCartItemBean.price)) {
                    mapShopCart.put(merchantShopCartItemBean.sku_id, merchantShopCartItemBean.num);
                    mapAll.put(merchantShopCartItemBean.sku_id, merchantShopCartItemBean);
                }
            }
            // Pushes the rebuilt counts to the visible rows.
            mRightListAdapter.replaceMap(mapShopCart);
            dispBottomNumAndPrice();
        } else {
            mRtvMsgMchtTip.setVisibility(View.GONE);
            mTvAllPriceContain.setText(getString(R.string.merchant_detail_bottom_all_price_tip));
            // For example, min_num 5 and min_amount 100 with an empty cart show a shortfall of 5
            // items and 100 in the amount format of StringUtil.getTwoPoint.
            if (mMinNum == 0 && minAmount == 0f) {
                mTvFreightContain.setText("已满足配送条件");
            } else if (mMinNum != 0 && minAmount != 0f) {
                mTvFreightContain.setText("还差" + mMinNum + "件" + StringUtil.getTwoPoint(minAmount) + "元起送");
            } else if (mMinNum != 0) {
                mTvFreightContain.setText("还差" + mMinNum + "件起送");
            } else if (minAmount != 0f) {
                mTvFreightContain.setText("还差" + StringUtil.getTwoPoint(minAmount) + "元起送");
            }
            mapShopCart.clear();
            mapAll.clear();
            mRightListAdapter.replaceMap(mapShopCart);
        }

    }

    //展示总数及总价
    private void dispBottomNumAndPrice() {
        getTotalNum(mapAll);
    }

    /**
     * Adds up the quantity and the quantity times price over mapAll, and skips the work once the
     * screen is finishing. For example, a: num "2", price "3.5" and b: num "1", price "10" give 3
     * items and 17.0. With mMinNum 5 and minAmount 20, the text then shows 2 items and 3.0 still
     * needed.
     */
    private void getTotalNum(Map<String, MerchantShopCartItemBean> map) {
        if (!isFinishing()) {
            int shopNum = 0;
            float shopPrice = 0.0f;
            for (Map.Entry<String, MerchantShopCartItemBean> entry : map.entrySet()) {
                MerchantShopCartItemBean value = entry.getValue();
                shopNum += StringUtil.stringToInt(value.num);
                // Each entry's price is parsed as a float here.
                shopPrice += StringUtil.stringToInt(value.num) * Float.parseFloat(value.price);
            }
            // The badge is shown only when at least one item is in the cart.
            if (shopNum == 0) {
                mRtvMsgMchtTip.setVisibility(View.GONE);
            } else {
                mRtvMsgMchtTip.setVisibility(View.VISIBLE);
            }
            UnreadMsgUtils.showNoDot(mRtvMsgMchtTip, shopNum);
            if (shopPrice == 0) {
                mTvAllPriceContain.setText(getString(R.string.merchant_detail_bottom_all_price_tip));
            } else {
                mTvAllPriceContain.setText("店铺合计：￥" + StringUtil.getTwoPoint(shopPrice));
            }

            // Only the thresholds not yet reached appear in the shortfall; when both are met, the
            // met-condition text is shown.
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
     * Collects each note's content. Without notes, the marquee row is hidden and the marquee is
     * not started.
     */
    private void fillMarqueeData(MarqueeView mv, List<NotesBean> data) {
        List<String> strData = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                strData.add(data.get(i).content);
            }
        }
        if (!strData.isEmpty()) {
            mRlMerchantMarqueeview.setVisibility(View.VISIBLE);
            mv.startWithList(strData);
        } else {
            mRlMerchantMarqueeview.setVisibility(View.GONE);
        }
    }

    /**
     * The title goes into the custom toolbar's own TextView. The rule tags get an adapter only
     * when the list is non-empty; otherwise the tag layout is left unchanged.
     */
    private void fillToolbarData(MchtInfoBean mcht_info) {
        TextView textView = mTbMerchantLayout.findViewById(R.id.tv_toolbar_title);
        textView.setText(mcht_info.getName());
        mTvSubTitle.setText(mcht_info.getCompany_name());
        if (mcht_info.getRule_list() != null && mcht_info.getRule_list().size() > 0) {
            TagAdapter<RuleTextBean> tagAdapter = new TagAdapter<RuleTextBean>(mcht_info.getRule_list()) {
                @Override
                public View getView(FlowLayout parent, int position, RuleTextBean ruleTextBean) {
                    View view = HomeHelper.dispMchtRuleText(MerchantDetailActivity.this, mTflContain, ruleTextBean);
                    return view;
                }
            };
            mTflContain.setAdapter(tagAdapter);
        }
    }


    /**
     * Keeps the response so the search screen receives the latest cart, then rebuilds the bottom
     * bar from it.
     */
    @Override
    public void onLoadShopCartSuccess(MerchantCartResp data) {
        mCartData = data;
        bottomDisp(data.cart_list);
    }

    /**
     * Search starts at page 1 for this merchant. The name is filled in only after the shop info
     * has loaded, and the shop data, tab and cart are passed along too.
     */
    private void gotoMchtSearchActivity(MerchantCartResp data) {
        if (StringUtil.isEmpty(mMchtId)) {
            return;
        }
        SearchConditionBean bean = new SearchConditionBean();
        bean.mcht_id = mMchtId;
        bean.page = "1";
        if (mMchtData != null && mMchtData.mcht_info != null) {
            bean.mcht_name = mMchtData.mcht_info.getName();
        }
        NavUtils.gotoMchtSearchActivity(this, bean, mMchtData, mTab, data);
    }


    /**
     * Replaces the selected group's children with the returned subcategories, refreshes the left
     * list, opens the selected group, scrolls to it and closes every other group, so one group is
     * open at a time. Then the right list shows the returned page.
     */
    @Override
    public void onLoadTwoTypeSuccess(MchtTwoInfoResp data) {
        mMerchantInfopagination = data.pagination;

        if (data.cat_list != null && data.cat_list.size() > 0) {
            // An existing children list is refilled in place rather than replaced, so other
            // holders of that list see the new children.
            if (mCatListDatas.get(mClickGroup).children == null) {
                List<MchtChildrenItemBean> list = new ArrayList<>();
                list.addAll(data.cat_list);
                mCatListDatas.get(mClickGroup).children = list;
            } else {
                mCatListDatas.get(mClickGroup).children.clear();
                mCatListDatas.get(mClickGroup).children.addAll(data.cat_list);
            }
            // The selection is marked with the group's cat_id together with the response's
            // selected value.
            this.mLeftListAdapter.replaceAll(mCatListDatas, mCatListDatas.get(mClickGroup).cat_id, data.selected);
            this.mElvLeftContain.expandGroup(mClickGroup);
            mElvLeftContain.smoothScrollToPosition(mClickGroup);
            for (int i = 0; i < this.mCatListDatas.size(); i++) {
                if (i != mClickGroup) {
                    this.mElvLeftContain.collapseGroup(i);
                }
            }
        } else {
            //child为空时不会刷新child数据，导致无法替换右侧的数据，所以手动创建一个空列表
            if (mCatListDatas.get(mClickGroup).children == null) {
                List<MchtChildrenItemBean> list = new ArrayList<>();
                mCatListDatas.get(mClickGroup).children = list;
            }
            this.mLeftListAdapter.replaceAll(mCatListDatas, mCatListDatas.get(mClickGroup).cat_id, data.selected);
            this.mElvLeftContain.expandGroup(mClickGroup);
            mElvLeftContain.smoothScrollToPosition(mClickGroup);
            for (int i = 0; i < this.mCatListDatas.size(); i++) {
                if (i != mClickGroup) {
                    this.mElvLeftContain.collapseGroup(i);
                }
            }
        }
        // Without a pagination in the response, the right list keeps its current rows.
        if (data.pagination != null) {
            refreshRightData(data.pagination);
        }
    }

    /**
     * Closes the progress dialog opened by a child click, stores the new pagination, recomputes
     * the left highlight with the response's selected value and shows the page.
     */
    @Override
    public void onLoadRightTabSuccess(MchtOnlyRightResp data) {
        hideLoading();
        mMerchantInfopagination = data.pagination;
        mLeftListAdapter.replaceAll(mCatListDatas, mCatListDatas.get(mClickGroup).cat_id, data.selected);
        refreshRightData(data.pagination);
    }

    /**
     * A page shorter than size ends load-more and adds the footer. Example: size 20 with 12 items
     * is the last page. Page 1 replaces the rows, clears the adapter's per-row counts and
     * reapplies the cart counts. An empty page 1 shows the empty view, and an empty later page
     * ends load-more.
     */
    private void refreshRightData(MerchantInfoPagination data) {
        int page = StringUtil.stringToInt(data.page);
        int size = StringUtil.stringToInt(data.size);
        int total = StringUtil.stringToInt(data.total);
        if (data.list != null && data.list.size() > 0) {
            if (page == 1) {
                mRightListAdapter.setNewData(data.list);
                // Counts stored per row position from the old rows are cleared, so the new rows do
                // not inherit them.
                mRightListAdapter.numSparseArray.clear();
                if (mapShopCart != null && mapShopCart.size() > 0) {
                    mRightListAdapter.replaceMap(mapShopCart);
                }
            } else {
                mRightListAdapter.addData(data.list);
                //第二页需要再add一次 以保证不丢失
                if (mapShopCart != null && mapShopCart.size() > 0) {
                    mRightListAdapter.replaceMap(mapShopCart);
                }
            }
            mRightListAdapter.loadMoreComplete();
            // A full page leaves load-more open; onLoadMoreRequested then uses the total to decide
            // whether another page exists.
            if (data.list.size() < size) {
                mRightListAdapter.loadMoreEnd();
                initFootView();
            }
        } else {
            if (page == 1) {
                mRightListAdapter.setNewData(null);
                showEmptyView();
            } else {
                mRightListAdapter.loadMoreEnd();
            }
        }
    }


    /**
     * Builds a new empty view on each call; the adapter shows it while its data is empty, as after
     * setNewData(null).
     */
    private void showEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_search_empty, null);
        ImageView mIvEmptyPic = emptyView.findViewById(R.id.iv_empty_pic);
        mIvEmptyPic.setImageDrawable(getResources().getDrawable(R.mipmap.ic_provider_empty));
        TextView mtvEmptyText = emptyView.findViewById(R.id.tv_empty_text);
        mtvEmptyText.setText(getString(R.string.merchant_detail_empty_tip));
        mRightListAdapter.setEmptyView(emptyView);
    }

    static {
        // Runs when the class is loaded, so ajc$tjp_0 is set before any onClick can use it.
        ajc$preClinit();
    }

    /**
     * Chooses the action by view id. Whatever happens, the finally block reports the click to the
     * aspect after the action.
     */
    @Override
    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.cse_no_write:
                    gotoMchtSearchActivity(mCartData);
                    break;
                case R.id.stv_search_button:
                    gotoMchtSearchActivity(mCartData);
                    break;
                case R.id.iv_merchant_shop_cart:
                case R.id.tv_goto_shoping_cart:
                    // The tracking event is sent before the cart screen opens.
                    tcGoToCart();
                    NavUtils.gotoShopCartActivity(this, mTab);
                    break;
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
        }
    }

    /**
     * Builds the static join point that describes this class's onClick signature; it is used for
     * every click that onClick handles.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MerchantDetailActivity.java", MerchantDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "vip.zgzb.www.ui.activity.merchant.MerchantDetailActivity", "android.view.View", "v", "", "void"), 731);
    }

    /**
     * Sends click_jump_cart with from set to "shop"; a JSONException is printed and the event
     * dropped.
     */
    private void tcGoToCart() {
        try {
            JSONObject whereFromObject = new JSONObject();
            whereFromObject.put("from", "shop");
            TCEventHelper.onEvent(this, "click_jump_cart", whereFromObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a pagination, paging simply ends. Otherwise, for example, page 2 and size 20 with
     * total 40 give 40 >= 40, so paging ends and the footer is added; with total 41, page 3 is
     * requested.
     */
    @Override
    public void onLoadMoreRequested() {
        if (mMerchantInfopagination == null) {
            mRightListAdapter.loadMoreEnd();
            return;
        }
        int page = StringUtil.stringToInt(mMerchantInfopagination.page);
        int size = StringUtil.stringToInt(mMerchantInfopagination.size);
        int total = StringUtil.stringToInt(mMerchantInfopagination.total);
        if (page * size >= total) {//无数据
            mRightListAdapter.loadMoreEnd();
            initFootView();
        } else {
            doRightLoadMore((page + 1) + "");
            if (mLlCheckKindred != null)
                mLlCheckKindred.setVisibility(View.GONE);
        }
    }

    /**
     * Sends shop_clickOtherShops for the footer link. It reports the selected child when the group
     * has children, and the group itself otherwise.
     */
    private void tcEvent(MchtCatItemBean mchtCatItemBean, String type) {
        try {
            JSONObject clickOthers = new JSONObject();
            if (mMchtData != null) {
                clickOthers.put("mcht_id", mMchtData.mcht_info.getMcht_id());
                clickOthers.put("mcht_name", mMchtData.mcht_info.getName());
            }
            if (mchtCatItemBean.children != null && mchtCatItemBean.children.size() > 0) {
                clickOthers.put("cat_id", mchtCatItemBean.children.get(mClickChild).getCat_id());
                clickOthers.put("cat_name", mchtCatItemBean.children.get(mClickChild).getName());
            } else {
                clickOthers.put("cat_id", mchtCatItemBean.cat_id);
                clickOthers.put("cat_name", mchtCatItemBean.name);
            }
            TCEventHelper.onEvent(this, "shop_clickOtherShops", clickOthers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any footer with a freshly inflated one. Its link is hidden when the selected
     * group's children list is null.
     */
    private void initFootView() {
        if (mRightListAdapter.getFooterViewsCount() > 0) {
            mRightListAdapter.removeAllFooterView();
        }
        mLlCheckKindred = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_mcht_detail_check_kindred, null);
        mLlCheckKindred.setVisibility(View.VISIBLE);
        TextView tvCheckKindred = mLlCheckKindred.findViewById(R.id.tv_check_kindred);
        tvCheckKindred.setVisibility(View.VISIBLE);

        //若children为空时隐藏同类精选
        if (mMchtData != null && mMchtData.cat_list != null) {
            // mClickGroup indexes mMchtData.cat_list, which is the same list as mCatListDatas, so
            // the promotion groups are counted as well.
            MchtCatItemBean mclt = mMchtData.cat_list.get(mClickGroup);
            if (mclt != null && mclt.children == null) {
                tvCheckKindred.setVisibility(View.GONE);
            }
        }

        // The underline flag marks the link text.
        tvCheckKindred.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCheckKindred.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                Factory factory = new Factory("MerchantDetailActivity.java", java.lang.invoke.MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "vip.zgzb.www.ui.activity.merchant.MerchantDetailActivity$6", "android.view.View", "v", "", "void"), 820);
            }

            @Override
            public void onClick(View v) {
                JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
                try {
                    // The click always sends the tracking event once the shop data is loaded. Only
                    // a group with children opens the global search, with the selected child's
                    // name as keyword, its cat_id as the only cat_ids filter, page 1 and source
                    // "category".
                    if (!(MerchantDetailActivity.this.mMchtData == null || MerchantDetailActivity.this.mMchtData.cat_list == null)) {
                        MchtCatItemBean itemBean = MerchantDetailActivity.this.mMchtData.cat_list.get(mClickGroup);
                        tcEvent(itemBean, "");
                        if (itemBean != null && itemBean.children != null && itemBean.children.size() > 0) {
                            SearchConditionBean bean = new SearchConditionBean();
                            bean.keyword = itemBean.children.get(mClickChild).getName();
                            Map<String, Object> map = new HashMap<>();
                            List<String> cat_idList = new ArrayList<>();
                            cat_idList.add(itemBean.children.get(mClickChild).getCat_id());
                            map.put("cat_ids", cat_idList);
                            bean.filter = map;
                            bean.page = "1";
                            NavUtils.gotoSearchActivity(MerchantDetailActivity.this, bean, "category");
                        }
                    }
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
                }
            }
        });
        // The adapter is redrawn so the new footer appears at once.
        mRightListAdapter.setFooterView(mLlCheckKindred);
        mRightListAdapter.notifyDataSetChanged();
    }

    /**
     * Retries only the shop info request; the cart is reloaded by onResume.
     */
    @Override
    protected void noNetRefresh() {
        doMchtDetailInfo();
    }

    /**
     * Page "1" empties the list first, so old rows do not stay on screen while the new category
     * loads. The reply goes to the presenter along with the selected group's promotion_type.
     */
    private void doRightLoadMore(String page) {
        if (page.equals("1")) {
            mRightListAdapter.setNewData(null);
        }
        MchtRightReq mchtRightReq = new MchtRightReq();
        mchtRightReq.mcht_id = mMchtId;
        // A non-empty children list sends the selected child's cat_id and a tracking event for it.
        // An empty or null list sends an empty cat_id, and a null mCatListDatas leaves cat_id
        // unset.
        if (mCatListDatas != null && mCatListDatas.get(mClickGroup).children != null) {//点击的那个二级分类
            if (this.mCatListDatas.get(mClickGroup).children.size() <= 0) {//没有二级分类时cat_id为空
                mchtRightReq.cat_id = "";
            } else {
                mchtRightReq.cat_id = this.mCatListDatas.get(mClickGroup).children.get(mClickChild).getCat_id();
                tcEvent(this.mCatListDatas.get(mClickGroup).children.get(mClickChild));
            }
        }
        // 一级分类没有二级分类内容时cat_id为空
        if (mCatListDatas != null &&mCatListDatas.get(mClickGroup).children == null) {
            mchtRightReq.cat_id = "";
        }
        mchtRightReq.page = page;
        mchtRightReq.tab = mTab;
        mPresenter.doProductMerchantMchtSkuPagination(this, mchtRightReq, mMchtData.cat_list.get(mClickGroup).promotion_type);
    }

    /**
     * Sends shop_category_click for a child category, with its parent id.
     */
    private void tcEvent(MchtChildrenItemBean mchtChildrenItemBean) {
        try {
            JSONObject childMchtObject = new JSONObject();
            if (mMchtData != null) {
                childMchtObject.put("mcht_id", mMchtData.mcht_info.getMcht_id());
                childMchtObject.put("mcht_name", mMchtData.mcht_info.getName());
            }
            childMchtObject.put("cat_id", mchtChildrenItemBean.getCat_id());
            childMchtObject.put("cat_name", mchtChildrenItemBean.getName());
            childMchtObject.put("parent_cat_id", mchtChildrenItemBean.getParent_id());
            TCEventHelper.onEvent(this, "shop_category_click", childMchtObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends shop_category_click for a group, using the group's own parent_id; it uses the same
     * event name as the child variant.
     */
    private void tcEvent(MchtCatItemBean mchtCatItemBean) {
        try {
            JSONObject mchtClick = new JSONObject();
            if (mMchtData != null) {
                mchtClick.put("mcht_id", mMchtData.mcht_info.getMcht_id());
                mchtClick.put("mcht_name", mMchtData.mcht_info.getName());
            }
            mchtClick.put("cat_id", mchtCatItemBean.cat_id);
            mchtClick.put("cat_name", mchtCatItemBean.name);
            mchtClick.put("parent_cat_id", mchtCatItemBean.parent_id);
            TCEventHelper.onEvent(this, "shop_category_click", mchtClick);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
