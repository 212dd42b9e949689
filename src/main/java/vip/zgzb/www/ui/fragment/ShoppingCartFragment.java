/*
 * Runs the shopping cart screen. A load goes through ShoppingCartInfoPresenter, which calls back
 * into the IShoppingCarView methods here. onLoadShopCartInfoSuccess rebuilds the tab header, fills
 * mGroupDatas and shows the merchant groups in a pinned-header expandable list. Below the list sit
 * either the ex_list footer (tab 0) or the three-option project footer (tab 1). mGroupDatas is one
 * list shared with ShopCartExpandableAdapter: checkbox handlers, the adapter callbacks in
 * MyShopCartHelper and both delete paths edit it in place, then push it back with replaceAll or
 * replaceEditAll. The bottom bar switches between total-price, recalculate, warning and delete-all
 * states, and the text of mTvRightText doubles as the browse/edit mode flag.
 */
package vip.zgzb.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.GonaActivity;
import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.bean.request.shopcart.GoPayReq;
import vip.zgzb.www.bean.response.product.ProductInfoBean;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderMchtSkuBean;
import vip.zgzb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.zgzb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.zgzb.www.bean.response.shopcar.SpcDelBean;
import vip.zgzb.www.bean.response.shopcar.SpcDelIntBean;
import vip.zgzb.www.bean.response.shopcar.SpcDelResp;
import vip.zgzb.www.bean.response.shopcar.SpcMchtBean;
import vip.zgzb.www.bean.response.shopcar.SpcSkuBean;
import vip.zgzb.www.bean.response.shopcar.SpcTabBean;
import vip.zgzb.www.business.ShoppingCartInfoPresenter;
import vip.zgzb.www.business.view.IShoppingCarView;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.ui.activity.shopcart.ShopCartActivity;
import vip.zgzb.www.ui.adapter.ShopCartExpandableAdapter;
import vip.zgzb.www.ui.adapter.ShopCartFooterAdapter;
import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.ui.inter.IShopCartHelper;
import vip.zgzb.www.utils.CommonUtils;
import vip.zgzb.www.utils.DensityUtil;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.ShopCartUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.widget.NumberChooseView;
import vip.zgzb.www.widget.pinsectionlistview.PinnedHeaderExpandableListView;
import vip.zgzb.www.widget.tablayout.ShopCarSegmentTabLayout;
import vip.zgzb.www.widget.tablayout.listener.OnTabSelectListener;

/**
 * Serves as the presenter's view and as the one click listener for pay, warning bar, recalculate,
 * edit toggle, delete-all and the three project rows, all dispatched by view id in onClick.
 */
public class ShoppingCartFragment extends BaseFragment implements IShoppingCarView, View.OnClickListener {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.phelv_contain)
    PinnedHeaderExpandableListView mPhelvContain;
    @BindView(R.id.ll_empty_contain)
    LinearLayout mLlEmptyContain;
    @BindView(R.id.stv_refresh)
    SuperTextView mStvRefresh;
    @BindView(R.id.checkbox_all)
    CheckBox mCheckBoxAll;
    @BindView(R.id.ll_shop_cart_bottom_layout)
    LinearLayout mLlShopCartBottomLayout;
    @BindView(R.id.ll_warm_contain)
    LinearLayout mLlWarmContain;
    @BindView(R.id.tv_goto_pay)
    TextView mTvGotoPay;
    @BindView(R.id.tv_calculate_price_again)
    TextView mTvCalculatePriceAgain;
    @BindView(R.id.tv_warm_text)
    TextView mTvWarmText;
    @BindView(R.id.checkbox_delete_all)
    CheckBox mCheckBoxDeleteAll;
    @BindView(R.id.tv_delete_all)
    TextView mTvDeleteAll;
    @BindView(R.id.ll_delete_all)
    LinearLayout mLlDeleteAll;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;
    @BindView(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @BindView(R.id.iv_right_image)
    ImageView mIvRightImage;
    @BindView(R.id.rl_detail_contain)
    RelativeLayout mRlDetailContain;
    @BindView(R.id.iv_empty_pic)
    ImageView mIvEmptyPic;
    @BindView(R.id.view_split)
    View mViewSplit;
    @BindView(R.id.rl_shop_cart_bottom_contain)
    RelativeLayout cartBottomLayout;
    private View view;
    /**
     * Read from the "extra_shop_cart_type" argument. A value of 1 makes the back arrow finish the
     * host activity, makes initData load at once and sends the empty-cart button to the home page.
     * Any other value treats the host as a GonaActivity.
     */
    private int bundleInt;

    private MyShopCartHelper mHelper;
    private ShopCartExpandableAdapter mAdapter;
    private ShoppingCartInfoPresenter mShoppingCartInfoPresenter;
    private ShoppingCartInfoResp mShoppingCartInfoResp;
    /**
     * Copy of the last response's tabs, indexed the same way as the header tabs and the caption
     * views in mRlTopText.
     */
    private List<SpcTabBean> tabs = new ArrayList<>();
    /**
     * Tab key sent with every load, delete and pay request. It starts from the argument and is
     * overwritten by dispTopTab with the tab the server marks as selected, and by tab clicks.
     */
    private String selectType;
    private CustomDialog deleteDialog;
    /**
     * Group and child of the last long-pressed row. onDeleteProductSuccess hands them to
     * deleteLocalProduct, so they must not change before the single-item delete answers; the batch
     * path ignores them.
     */
    private int packageGroup;
    private int packageChild;
    private View footerShopCart;
    private ShopCarSegmentTabLayout mScstlTab;
    /**
     * This one list instance goes to the adapter constructor and to every replaceAll call; it is
     * cleared and refilled in place, never reassigned.
     */
    List<SpcMchtBean> mGroupDatas = new ArrayList<>();
    private RecyclerView mRlvFooter;
    private ShopCartFooterAdapter mFooterAdapter;
    private SuperTextView mStvOutOfStock;
    private LinearLayout mRlTopText;
    private View headerShopCart;
    /**
     * When true, the bottom bar shows the recalculate button instead of the total. It is reset by
     * each successful load, set when a delete succeeds in edit mode, and taken from the
     * recalculate button's visibility when edit mode starts.
     */
    private boolean isHasCalculate = false;
    /**
     * Kept after gotoPayFunction builds it so onGoOrderSuccess can hand the same request to the
     * order screen.
     */
    private GoPayReq goPayReq;
    private int changedSource;
    private int changedCurrent;
    private int changedGroupPosition;
    private int changedChildPosition;
    private NumberChooseView changedNumberChooseView;
    /**
     * Result of ShopCartUtils.getDisProviderCount. Index 0 is a count that blocks payment and
     * fills the warning text. Index 1, when present, is the group position that
     * smoothToDisProvider jumps to.
     */
    private int[] disProviderCount;
    /**
     * 0 shows mcht_list with the ex_list footer and the edit button; 1 shows min_products with the
     * project footer. Only tab 0 broadcasts the cart count and allows long-press delete.
     */
    private int tabPosition;
    private CustomDialog deleteEditDialog;
    private RelativeLayout projectFirstLayout;
    private RelativeLayout projectThirdLayout;
    private RelativeLayout projectSecondLayout;
    private TextView projectFirst_1_TV;
    private TextView projectFirst_2_TV;
    private TextView projectThirdTV;
    private TextView projectSecondTV;
    ImageView firstImg;
    ImageView secondImg;
    ImageView thirdImg;
    private View selfFootView;
    private boolean isDispPage = false;
    private CustomDialog mImageDialog;
    private int projectPosition = 0;
    private List<String> oldList;
    private List<String> newList;
    /**
     * Amounts of the tabs at index 0 and 1, captured in dispTopTab and sent in the analytics event
     * when tab 1 is chosen. zuidiPrice keeps its earlier value when a response has only one tab.
     */
    private String zixuanPrice = "";
    private String zuidiPrice = "";

    /**
     * The presenter is attached before anything can load, and the header, footers and project
     * views are inflated once here, so later methods only add, remove or refill them.
     */
    @Override
    public void initViews() {
        // initToorBar reads bundleInt, so it reflects the argument only if getData has already
        // run.
        initToorBar();
        mShoppingCartInfoPresenter = new ShoppingCartInfoPresenter();
        mShoppingCartInfoPresenter.attachView(this);
        tabPosition = 0;
        mHelper = new MyShopCartHelper();
        initHeader();
        initFooter();
        addProjectFooterView();
    }

    /**
     * Inflates the footer shown under tab 1. No listeners are attached here; setListData decides
     * through initProjectListener or projecCanClick whether the options are live.
     */
    private void addProjectFooterView() {
        selfFootView = View.inflate(GonaApplication.getContext(), R.layout.shop_cart_selfchoose_footview, null);
        projectFirstLayout = (RelativeLayout) selfFootView.findViewById(R.id.project_first);
        projectSecondLayout = (RelativeLayout) selfFootView.findViewById(R.id.project_second);
        projectThirdLayout = (RelativeLayout) selfFootView.findViewById(R.id.project_third);
        projectFirst_1_TV = (TextView) selfFootView.findViewById(R.id.project_first_first_tv);
        projectFirst_2_TV = (TextView) selfFootView.findViewById(R.id.project_first_second_tv);
        projectSecondTV = (TextView) selfFootView.findViewById(R.id.project_second_tv);
        projectThirdTV = (TextView) selfFootView.findViewById(R.id.project_third_tv);
        firstImg = (ImageView) selfFootView.findViewById(R.id.project_first_status);
        secondImg = (ImageView) selfFootView.findViewById(R.id.project_second_status);
        thirdImg = (ImageView) selfFootView.findViewById(R.id.project_third_status);
    }

    /**
     * Routes the three option rows to onClick. clearProjectSlected detaches them again, so this is
     * what re-enables choosing an option.
     */
    private void initProjectListener() {
        projectFirstLayout.setOnClickListener(this);
        projectSecondLayout.setOnClickListener(this);
        projectThirdLayout.setOnClickListener(this);
    }

    /**
     * Builds the footer that lists ex_list items together with the button that deletes all of
     * them. The adapter starts empty and setListData fills it with setNewData.
     */
    private void initFooter() {
        footerShopCart = LayoutInflater.from(getActivity()).inflate(R.layout.footer_shop_cart_layout, null);
        mRlvFooter = (RecyclerView) footerShopCart.findViewById(R.id.rlv_footer);
        mStvOutOfStock = (SuperTextView) footerShopCart.findViewById(R.id.stv_out_of_stock);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRlvFooter.setLayoutManager(linearLayoutManager);
        mFooterAdapter = new ShopCartFooterAdapter(R.layout.item_shop_cart_footer_layout, new ArrayList<>());
        mRlvFooter.setAdapter(mFooterAdapter);
    }

    /**
     * Inflates the initial tab header. dispTopTab inflates a fresh one for every response and
     * overwrites these references.
     */
    private void initHeader() {
        headerShopCart = LayoutInflater.from(getActivity()).inflate(R.layout.header_shop_cart_layout, null);
        mScstlTab = (ShopCarSegmentTabLayout) headerShopCart.findViewById(R.id.scstl_tab);
        mRlTopText = (LinearLayout) headerShopCart.findViewById(R.id.rl_top_text);
    }

    private void initToorBar() {
        // With bundleInt 1 the back arrow finishes the host; otherwise the icon is removed.
        // initListeners later sets a finishing listener regardless.
        if (bundleInt == 1) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            mToolbar.setNavigationIcon(null);
        }
        mTvCenterTitle.setText(R.string.shop_car_title);
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText(R.string.shop_car_rigth_title);
    }

    @Override
    public void initListeners() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Empty-cart button. In its own screen it opens the home page on tab 0 with a refresh
        // request; when embedded it asks the GonaActivity host to switch to and refresh tab 0.
        mStvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bundleInt == 1) {
                    GoHomeBean bean = new GoHomeBean();
                    bean.tab = 0;
                    bean.needRefresh = true;
                    LocalUtil.goToHomePage(getActivity(), bean);
                } else {
                    ((GonaActivity) getActivity()).switchAndRefresh(0);
                }
            }
        });

        // The checkbox has already toggled when onClick runs, so isChecked is the new state. Every
        // group's selected becomes the string "1" or "0", the adapter redraws in browse mode, and
        // warnings and total are recomputed. For example, checking with two groups marks both "1"
        // and shows the calculateTotalPrice sum as "￥" plus two decimals.
        mCheckBoxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGroupDatas != null && mGroupDatas.size() > 0) {
                    if (mCheckBoxAll.isChecked()) {
                        mCheckBoxAll.setChecked(true);
                        for (int i = 0; i < mGroupDatas.size(); i++) {
                            mGroupDatas.get(i).selected = "1";
                        }
                    } else {
                        mCheckBoxAll.setChecked(false);
                        for (int i = 0; i < mGroupDatas.size(); i++) {
                            mGroupDatas.get(i).selected = "0";
                        }
                    }
                    mAdapter.replaceAll(mGroupDatas, false);
                    dispTipLayout(mGroupDatas);
                    float totalPrice = ShopCartUtils.calculateTotalPrice(mGroupDatas);
                    mTvAllPrice.setText("￥" + StringUtil.getTwoPoint(totalPrice));
                }
            }
        });
        // Edit-mode select-all. It sets editSelected on every group and every sku and mirrors each
        // sku into the adapter's editChildSelectMap under the key "group#child". For example, the
        // first sku of the second group is stored as "1#0". The delete button is then enabled or
        // disabled to match.
        mCheckBoxDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGroupDatas != null && mGroupDatas.size() > 0) {
                    if (mCheckBoxDeleteAll.isChecked()) {
                        mCheckBoxDeleteAll.setChecked(true);
                        for (int i = 0; i < mGroupDatas.size(); i++) {
                            mGroupDatas.get(i).editSelected = true;
                            for (int j = 0; j < mGroupDatas.get(i).sku_list.size(); j++) {
                                mGroupDatas.get(i).sku_list.get(j).editSelected = true;
                                String key = i + "#" + j;
                                mAdapter.editChildSelectMap.put(key, mGroupDatas.get(i).sku_list.get(j).editSelected);
                            }
                        }
                        dispDeleteAllTextCanClick();
                    } else {
                        mCheckBoxDeleteAll.setChecked(false);
                        for (int i = 0; i < mGroupDatas.size(); i++) {
                            mGroupDatas.get(i).editSelected = false;
                            for (int j = 0; j < mGroupDatas.get(i).sku_list.size(); j++) {
                                mGroupDatas.get(i).sku_list.get(j).editSelected = false;
                                String key = i + "#" + j;
                                mAdapter.editChildSelectMap.put(key, mGroupDatas.get(i).sku_list.get(j).editSelected);
                            }
                        }
                        dispDeleteAllTextNotClick();
                    }
                    mAdapter.replaceAll(mGroupDatas, true);
                }
            }
        });

        // Long press only acts on child rows (packed type 1) and only on tab 0. Group rows and tab
        // 1 return false, so the press is not consumed.
        mPhelvContain.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (ExpandableListView.getPackedPositionType(id) == 1) {
                    if (tabPosition == 0) {
                        long packedPos = mPhelvContain.getExpandableListPosition(position);
                        final int packedPositionGroup = ExpandableListView.getPackedPositionGroup(packedPos);
                        final int packedPositionChild = ExpandableListView.getPackedPositionChild(packedPos);
                        // Positions are stored before the request so onDeleteProductSuccess can
                        // remove the same row once the server confirms.
                        packageGroup = packedPositionGroup;
                        packageChild = packedPositionChild;
                        deleteDialog = DialogUtils.getNormalDialog(getActivity(), "", getString(R.string.product_detail_delete_message),
                                "是", "否", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteDialog.dismiss();
                                        // The sku is looked up in mGroupDatas when the user
                                        // confirms, using the positions captured at long press.
                                        doDeleteProduct(mGroupDatas.get(packedPositionGroup).sku_list.get(packedPositionChild).mcht_sku_info);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteDialog.dismiss();
                                    }
                                });
                        deleteDialog.show();
                        return true;
                    }
                }

                return false;
            }
        });
        // Sends one request removing every ex_list item by sku id and merchant id; the answer
        // arrives in onDelErrorProduct.
        mStvOutOfStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SpcDelBean> delBeens = new ArrayList<>();
                for (int i = 0; i < mShoppingCartInfoResp.ex_list.size(); i++) {
                    SpcSkuBean spcSkuBean = mShoppingCartInfoResp.ex_list.get(i);
                    SpcDelBean spcDelBean = new SpcDelBean();
                    spcDelBean.sku_id = spcSkuBean.sku_info.getSku_id();
                    spcDelBean.mcht_id = spcSkuBean.mcht_sku_info.mcht_id;
                    delBeens.add(spcDelBean);
                }
                mShoppingCartInfoPresenter.doShoppingCartDelerror(getActivity(), delBeens);
            }
        });
        mTvGotoPay.setOnClickListener(this);
        mLlWarmContain.setOnClickListener(this);
        mTvCalculatePriceAgain.setOnClickListener(this);
        mTvRightText.setOnClickListener(this);
        mTvDeleteAll.setOnClickListener(this);
    }

    /**
     * Sends a one-item delete with an empty position list. That empty list is what later makes
     * deleteLocalProduct remove the single row at packageGroup/packageChild instead of scanning
     * editSelected flags.
     */
    private void doDeleteProduct(ProductInfoBean item) {
        List<SpcDelBean> delBeens = new ArrayList<>();
        SpcDelBean spcDelBean = new SpcDelBean();
        spcDelBean.mcht_id = item.mcht_id;
        spcDelBean.sku_id = item.sku_id;
        delBeens.add(spcDelBean);
        mShoppingCartInfoPresenter.doShoppingCartDel(getActivity(), delBeens, new ArrayList<>(), selectType);
    }

    /**
     * With delete-all checked, the passed list is emptied and the empty view shown. Otherwise each
     * group flagged editSelected is dropped whole, and from the remaining groups each flagged sku
     * is dropped. The passed list itself is changed.
     */
    private void deleteLocalProduct(List<SpcMchtBean> mEditGroupDatas) {
        if (mCheckBoxDeleteAll.isChecked()) {
            mEditGroupDatas.clear();
            mAdapter.replaceAll(mEditGroupDatas, true);
            dispNoProduct();
        } else {
            Iterator<SpcMchtBean> iteratorGroup = mEditGroupDatas.iterator();
            while (iteratorGroup.hasNext()) {
                SpcMchtBean mchtBean = iteratorGroup.next();
                if (mchtBean.editSelected) {
                    iteratorGroup.remove();
                } else {
                    for (Iterator<SpcSkuBean> iterator = mchtBean.sku_list.iterator(); iterator.hasNext(); ) {
                        SpcSkuBean skuBean = iterator.next();
                        if (skuBean.editSelected) {
                            iterator.remove();
                        }
                    }
                }
            }
            mAdapter.replaceEditAll(mEditGroupDatas, true);
        }
    }

    /**
     * A non-empty position list means a batch delete: every sku flagged editSelected is removed.
     * An empty list means a single delete at the given positions, removing the whole group when it
     * holds at most one sku. For example, long-pressing child 1 of a three-sku group removes only
     * that sku, while a one-sku group disappears.
     */
    private void deleteLocalProduct(int packedPositionGroup, int packedPositionChild, List<SpcDelIntBean> delIntBeens) {
        if (!delIntBeens.isEmpty()) {
            for (Iterator<SpcMchtBean> iterator = mGroupDatas.iterator(); iterator.hasNext(); ) {
                SpcMchtBean mchtBean = iterator.next();
                for (Iterator<SpcSkuBean> iter = mchtBean.sku_list.iterator(); iter.hasNext(); ) {
                    SpcSkuBean skuBean = iter.next();
                    if (skuBean.editSelected) {
                        // A group whose last remaining sku is being removed is dropped from
                        // mGroupDatas as well, so no empty group header is left.
                        if (mchtBean.sku_list.size() <= 1) {
                            iterator.remove();
                        }
                        iter.remove();
                    }
                }
            }
            mAdapter.replaceEditAll(mGroupDatas, true);
        } else {
            // The right-hand text is the mode flag: btn_finish means edit mode, so the adapter
            // redraws with true; shop_car_rigth_title means browse mode, so it redraws with false.
            if (mTvRightText.getText().toString().equals(getString(R.string.btn_finish))) {
                if (mGroupDatas.get(packedPositionGroup).sku_list.size() <= 1) {
                    mGroupDatas.remove(packedPositionGroup);
                } else {
                    mGroupDatas.get(packedPositionGroup).sku_list.remove(packedPositionChild);
                }
                mAdapter.replaceAll(mGroupDatas, true);
            } else if (mTvRightText.getText().toString().equals(getString(R.string.shop_car_rigth_title))) {
                if (mGroupDatas.get(packedPositionGroup).sku_list.size() <= 1) {
                    mGroupDatas.remove(packedPositionGroup);
                } else {
                    mGroupDatas.get(packedPositionGroup).sku_list.remove(packedPositionChild);
                }
                mAdapter.replaceAll(mGroupDatas, false);
            }
        }
        // The rows are gone already, so the list is told now: a layout pass due before the
        // adapter's deferred refresh would otherwise ask for rows that no longer exist.
        mAdapter.notifyDataSetChanged();
        // After any removal the shown total is stale, so the recalculate bar appears. The empty
        // view is shown only when neither groups nor ex_list items remain.
        if (mGroupDatas.size() > 0) {
            dispCalculateLayout();
        } else {
            if (mShoppingCartInfoResp.ex_list != null && mShoppingCartInfoResp.ex_list.size() > 0) {
                dispCalculateLayout();
            } else {
                dispNoProduct();
            }
        }
    }

    @Override
    public void initData() {
        // Only a fragment in its own screen loads here; an embedded one relies on onLazyLoad and
        // onResume.
        if (bundleInt == 1) {
            doShoppingCartInfo(selectType);
        }
    }

    /**
     * Hides the detail area until the answer arrives, and clears the list, the adapter's
     * childNumMap and the scroll position so stale rows are not shown. On the first call the
     * adapter is still null, so only the request is sent.
     */
    private void doShoppingCartInfo(String type) {
        mRlDetailContain.setVisibility(View.GONE);
        if (mAdapter != null) {
            mGroupDatas.clear();
            mAdapter.childNumMap.clear();
            mAdapter.refresh();
            mPhelvContain.smoothScrollToPosition(0);
        }
        mShoppingCartInfoPresenter.doShoppingCartInfo(this, getActivity(), type);
    }

    @Override
    protected void onLazyLoad() {
        doShoppingCartInfo(selectType);
    }

    @Override
    public void setHeader() {

    }

    @Override
    protected void getData(Bundle bundle) {
        // Bundle.getString returns null when the key is absent, so selectType can be null until
        // dispTopTab sets it from the response.
        bundleInt = bundle.getInt("extra_shop_cart_type");
        selectType = bundle.getString("extra_shop_cart_select_type");
    }

    @Override
    protected int getLayoutId() {
        // Inflates a separate instance of the layout into the view field and returns the id.
        view = View.inflate(GonaApplication.getContext(), R.layout.fr_shopping_cart_layout, null);
        return R.layout.fr_shopping_cart_layout;
    }

    @Override
    public void onError(String msg, int base) {
        // Shows the message as an error toast; base is not used.
        ToastUtil.showErrorToast(getActivity(), msg);
    }

    @Override
    protected void noNetRefresh() {
        doShoppingCartInfo(selectType);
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
     * Main load path. The response is stored because the ex_list delete, the pay amount and the
     * post-delete fallback read it later. Any reload returns the screen to browse mode with the
     * delete bar hidden.
     */
    @Override
    public void onLoadShopCartInfoSuccess(ShoppingCartInfoResp shoppingCartInfoResp) {
        hideErrorView();
        mRlDetailContain.setVisibility(View.VISIBLE);
        isHasCalculate = false;
        mShoppingCartInfoResp = shoppingCartInfoResp;
        // The count is broadcast only on tab 0, but it is saved to preferences on every load.
        if (tabPosition == 0) {
            //发送EventBus
            EventObj eventObj = new EventObj<>(Event.CHANGE_SHOP_CART_NUMBER, shoppingCartInfoResp.total);
            EventBusUtil.sendEvent(eventObj);
        }
        SPUtils.saveCartNum(getActivity(), shoppingCartInfoResp.total);
        mLlDeleteAll.setVisibility(View.GONE);
        mTvRightText.setText(getString(R.string.shop_car_rigth_title));
        tabs.clear();
        if (shoppingCartInfoResp.tabs != null && shoppingCartInfoResp.tabs.size() > 0) {
            tabs.addAll(shoppingCartInfoResp.tabs);
            // Each pass overwrites the visibility, so the last tab decides. Tabs [own "1", best
            // "0"] leave the bar visible; [own "0", best "1"] hide it.
            for (SpcTabBean tab : shoppingCartInfoResp.tabs) {
                if ("1".equals(tab.getSelected()) && tab.getTab().equals("best")) {
                    cartBottomLayout.setVisibility(View.GONE);
                } else {
                    cartBottomLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // The server sends tabs only when the cart has products, so an empty tab list means the
        // empty view.
        if (tabs != null && tabs.size() > 0) {
            //判断是否有商品
            dispHaveProduct();
            dispTopTab(tabs);
            setListData(shoppingCartInfoResp);
        } else {
            // 服务器没有返回tabs，购物车没有商品
            dispNoProduct();
        }
        // Runs after setListData, so an empty mcht_list disables payment even after dispTipLayout
        // enabled it, including on tab 1.
        if (shoppingCartInfoResp.mcht_list == null || shoppingCartInfoResp.mcht_list.size() == 0) {
            payNotClick();
        }
    }

    @Override
    public void onDeleteProductSuccess(SpcDelResp spcDelResp, List<SpcDelIntBean> intList) {
        // The new server total is broadcast and saved before the rows are removed locally.
        EventObj eventObj = new EventObj<>(Event.CHANGE_SHOP_CART_NUMBER, spcDelResp.total);
        EventBusUtil.sendEvent(eventObj);
        SPUtils.saveCartNum(getActivity(), spcDelResp.total);
        if (mTvRightText.getText().toString().equals(getString(R.string.shop_car_rigth_title))) {
            deleteLocalProduct(packageGroup, packageChild, intList);
        } else {
            // Both branches remove rows the same way; a delete made in edit mode also sets the
            // flag so that leaving edit mode shows the recalculate button.
            isHasCalculate = true;
            deleteLocalProduct(packageGroup, packageChild, intList);
        }
    }

    @Override
    public void onGoOrderSuccess(ShopCartEnsureOrderResp shopCartEnsureOrderResp) {
        // Opens the order screen with the server answer and the request that produced it.
        NavUtils.gotoPlaceOrderActivity(getActivity(), shopCartEnsureOrderResp, goPayReq);
    }

    @Override
    public void onDelErrorProduct(SpcDelResp spcDelResp) {
        // The ex_list footer goes away once its items are deleted. If no normal items are left
        // either, the cart is reloaded so the server's answer decides the empty state.
        mPhelvContain.removeFooterView(footerShopCart);
        if (mGroupDatas == null || mGroupDatas.size() <= 0) {
            doShoppingCartInfo(selectType);
        }
    }

    /**
     * Empty state: shows the placeholder and hides the list, the edit button and the detail area.
     */
    private void dispNoProduct() {
        mLlEmptyContain.setVisibility(View.VISIBLE);
        mPhelvContain.setVisibility(View.GONE);
        mTvRightText.setVisibility(View.GONE);
        mRlDetailContain.setVisibility(View.GONE);
    }

    private void dispHaveProduct() {
        mLlEmptyContain.setVisibility(View.GONE);
        mPhelvContain.setVisibility(View.VISIBLE);
        mTvRightText.setVisibility(View.VISIBLE);
        mRlDetailContain.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the header for every response: the old one is removed if the list has a header, a
     * new one is inflated, the server-selected tab is marked and one caption per tab is added.
     * Callers pass a non-empty list, which the width division below relies on.
     */
    private void dispTopTab(List<SpcTabBean> tabs) {
        if (mPhelvContain.getHeaderViewsCount() > 0) {
            mPhelvContain.removeHeaderView(headerShopCart);
        }
        headerShopCart = LayoutInflater.from(getActivity()).inflate(R.layout.header_shop_cart_layout, null);
        mScstlTab = (ShopCarSegmentTabLayout) headerShopCart.findViewById(R.id.scstl_tab);
        mRlTopText = (LinearLayout) headerShopCart.findViewById(R.id.rl_top_text);
        mScstlTab.setTabData(tabs);
        // A tab whose selected is "1" becomes current and sets selectType; if several are marked,
        // the last one wins.
        for (int i = 0; i < tabs.size(); i++) {
            if (i == 0) {
                zixuanPrice = tabs.get(0).getAmount();
            }
            if (i == 1) {
                if (tabs.size() > 1) {
                    zuidiPrice = tabs.get(1).getAmount();
                } else {
                    zuidiPrice = "";
                }
            }
            if (tabs.get(i).getSelected() != null) {
                if (tabs.get(i).getSelected().equals("1")) {
                    mScstlTab.setCurrentTab(i);
                    selectType = tabs.get(i).getTab();
                }
            }
        }
        mRlTopText.removeAllViews();
        // Screen width minus 60 is split evenly. For example, a width of 1080 with two tabs gives
        // (1080 - 60) / 2 = 510 per caption.
        int screenWidth = DensityUtil.getScreenWidth(getActivity())-60;
        int conTextWidth = screenWidth / tabs.size();
        for (int i = 0; i < tabs.size(); i++) {
            TextView textView = new TextView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(conTextWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so this is 20 pixels above and 30 below.
            layoutParams.setMargins(0, (int) 20, 0, (int) 30);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            textView.setText(tabs.get(i).getMemo());
            // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to
            // avoid a second scaling.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dd_dimen_22px));
            if (mScstlTab.getCurrentTab() == i) {
                textView.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_99ccac6f));
            }
            mRlTopText.addView(textView);
        }
        // The header is added back only after its captions are built.
        mPhelvContain.addHeaderView(headerShopCart);


        // Choosing index 1 sends an analytics event with the two captured amounts. Each tab click
        // recolours the captions, stores tabPosition and selectType, and reloads; the response
        // then picks the matching list in setListData.
        mScstlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    tcEvent(zixuanPrice,zuidiPrice);
                }
                tabPosition = position;
                for (int i = 0; i < mRlTopText.getChildCount(); i++) {
                    TextView view = (TextView) mRlTopText.getChildAt(i);
                    if (i == position) {
                        view.setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        view.setTextColor(getResources().getColor(R.color.color_99ccac6f));
                    }
                }
                if (tabs != null) {
                    if (tabs.size() >= position) {
                        selectType = tabs.get(position).getTab();
                        doShoppingCartInfo(selectType);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 自选最低成本埋点
     */
    private void tcEvent(String zixuan, String zuidi) {
        try {
            // A JSONException is only logged, and the event is then not sent.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("zixuan_price",zixuan);
            jsonObject.put("zuidi_price",zuidi);
            TCEventHelper.onEvent(getActivity(), "gouwuche_zuidi", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills mGroupDatas from min_products on tab 1 or from mcht_list otherwise. The adapter is
     * created on the first call and reused after that. Then the totals, warnings, select-all box
     * and ex_list footer are refreshed in that order.
     */
    public void setListData(ShoppingCartInfoResp shoppingCartInfoResp) {
        if (mPhelvContain != null) {
            mGroupDatas.clear();
            if (tabPosition == 1) {
                mTvRightText.setVisibility(View.GONE);
                if (shoppingCartInfoResp.min_products != null && shoppingCartInfoResp.min_products.mcht_product != null && shoppingCartInfoResp.min_products.mcht_product.size() > 0) {
                    // Removing before adding keeps the footer from being attached twice across
                    // repeated loads.
                    mPhelvContain.removeFooterView(selfFootView);
                    mPhelvContain.addFooterView(selfFootView);
                    mGroupDatas.addAll(shoppingCartInfoResp.min_products.mcht_product);
                    List<String> newList = new ArrayList<>();
                    for (SpcMchtBean bean : shoppingCartInfoResp.min_products.mcht_product) {
                        if (bean.mcht_info != null) {
                            newList.add(bean.mcht_info.getMcht_id());
                        }
                    }
                    // Resets all three options and detaches their listeners; the branches below
                    // either re-attach them or only show the saved choice.
                    clearProjectSlected();
                    // An empty saved string means no earlier merchant list exists, so the options
                    // become choosable.
                    if (TextUtils.isEmpty(SPUtils.readLocalProjectString())) {
                        initProjectListener();
                    } else {
                        List<String> oldList = JSON.parseArray(SPUtils.getString(getContext(), "project_string"), String.class);
                        if (CommonUtils.isContainEachother(newList, oldList)) {
                            //如果新的标准列表里面的供应商存在于旧的供应商组合里面。。就不需要再去初始化。。也不需要关心这个新老总个数的问题、
                            if (SPUtils.getProjectPosition() > 0) {
                                projecCanClick(SPUtils.getProjectPosition(), false);
                            } else {
                                initProjectListener();
                            }
                        } else {
                            //供应商变了，重置本地保存的方案位置
                            SPUtils.writeProjectPosition(0);
                            initProjectListener();
                        }
                    }
                    // The current merchant id list is saved for comparison on the next load.
                    SPUtils.writeSelfProjectString(JSON.toJSONString(newList));
                }
            } else {
                mPhelvContain.removeFooterView(selfFootView);
                mTvRightText.setVisibility(View.VISIBLE);
                if (shoppingCartInfoResp.mcht_list != null && shoppingCartInfoResp.mcht_list.size() > 0) {
                    mGroupDatas.addAll(shoppingCartInfoResp.mcht_list);
                }
            }
            // ExpandableListView starts with groups collapsed, so every group is expanded after
            // the adapter is set.
            if (mAdapter == null) {
                View headerView = getActivity().getLayoutInflater().inflate(R.layout.item_shop_cart_layout_2, mPhelvContain, false);
                mPhelvContain.setHeaderView(headerView);
                mAdapter = new ShopCartExpandableAdapter(mGroupDatas, getActivity(), mPhelvContain, mShoppingCartInfoPresenter, mHelper, selectType);
                mPhelvContain.setAdapter(mAdapter);
                int count = mAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    mPhelvContain.expandGroup(i);
                }
            } else {
                mAdapter.setSelectType(selectType);
                mAdapter.replaceAll(mGroupDatas, false);
                // Setting the adapter again collapses the groups, which is why the expand loop
                // repeats here.
                mPhelvContain.setAdapter(mAdapter);
                int count = mAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    mPhelvContain.expandGroup(i);
                }
            }
            // The bar is reset to the total-price state first; dispTipLayout may then switch it to
            // the warning or recalculate state.
            dispTotalPriceLayout();
            float totalPrice = ShopCartUtils.calculateTotalPrice(mGroupDatas);
            mTvAllPrice.setText("￥" + StringUtil.getTwoPoint(totalPrice));

            dispTipLayout(mGroupDatas);
            dispSelectButton(mGroupDatas);

            // The ex_list footer appears only on tab 0 with a non-empty ex_list. It is removed
            // first whenever the list has any footer, so it is never attached twice.
            if (tabPosition == 0) {
                if (shoppingCartInfoResp.ex_list != null && shoppingCartInfoResp.ex_list.size() > 0) {
                    footerShopCart.setVisibility(View.VISIBLE);
                    if (mPhelvContain.getFooterViewsCount() > 0) {
                        mPhelvContain.removeFooterView(footerShopCart);
                    }
                    mFooterAdapter.setNewData(shoppingCartInfoResp.ex_list);
                    mPhelvContain.addFooterView(footerShopCart);
                } else {
                    mPhelvContain.removeFooterView(footerShopCart);
                }
            } else {
                mPhelvContain.removeFooterView(footerShopCart);
            }
        }
    }

    private void dispSelectButton(List<SpcMchtBean> mGroupDatas) {
        // The select-all box follows ShopCartUtils.isAllSelect after every selection change.
        if (ShopCartUtils.isAllSelect(mGroupDatas)) {
            mCheckBoxAll.setChecked(true);
        } else {
            mCheckBoxAll.setChecked(false);
        }
    }

    /**
     * 验证数量是否有提示
     */
    private void dispTipLayout(List<SpcMchtBean> list) {
        disProviderCount = ShopCartUtils.getDisProviderCount(getActivity(), list);
        // With count 2 the warning text shows 2 and payment is disabled; tapping the bar jumps to
        // the group at index 1. With 0 the bar shows the total, or the recalculate button if
        // isHasCalculate is set.
        if (disProviderCount[0] > 0) {
            payNotClick();
            String format = String.format(getString(R.string.shop_car_warm_tip_message), disProviderCount[0]);
            mTvWarmText.setText(format);
            dispWarmTipLayout();
        } else {
            if (isHasCalculate) {
                dispCalculateLayout();
            } else {
                dispTotalPriceLayout();
            }
            // Inside this branch the count is at most 0, so only exactly 0 enables payment.
            if (disProviderCount[0] == 0) {
                payCanClick();
            } else {
                payNotClick();
            }
        }
    }


    /**
     * Grey background plus disabled, so taps on pay are ignored.
     */
    private void payNotClick() {
        mTvGotoPay.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        mTvGotoPay.setEnabled(false);
    }

    private void payCanClick() {
        mTvGotoPay.setBackgroundColor(getResources().getColor(R.color.main_color));
        mTvGotoPay.setEnabled(true);
    }

    /**
     * The four bar states are this one, recalculate, warning and delete-all; each sets all the bar
     * views, so the last call wins.
     */
    private void dispTotalPriceLayout() {
        mTvCalculatePriceAgain.setVisibility(View.GONE);
        mLlShopCartBottomLayout.setVisibility(View.VISIBLE);
        mLlWarmContain.setVisibility(View.GONE);
        mLlDeleteAll.setVisibility(View.GONE);
        mViewSplit.setVisibility(View.VISIBLE);
    }

    private void dispCalculateLayout() {
        mTvCalculatePriceAgain.setVisibility(View.VISIBLE);
        mLlShopCartBottomLayout.setVisibility(View.GONE);
        mLlWarmContain.setVisibility(View.GONE);
        mLlDeleteAll.setVisibility(View.GONE);
        mViewSplit.setVisibility(View.GONE);
    }

    private void dispWarmTipLayout() {
        mTvCalculatePriceAgain.setVisibility(View.GONE);
        mLlShopCartBottomLayout.setVisibility(View.VISIBLE);
        mLlWarmContain.setVisibility(View.VISIBLE);
        mLlDeleteAll.setVisibility(View.GONE);
        mViewSplit.setVisibility(View.GONE);
    }

    /**
     * Records whether the recalculate button was showing so that leaving edit mode can return to
     * it; the delete button starts disabled.
     */
    private void dispDeleteAllLayout() {
        if(mTvCalculatePriceAgain.getVisibility() == View.VISIBLE){
            isHasCalculate = true;
        }else{
            isHasCalculate = false;
        }
        mTvCalculatePriceAgain.setVisibility(View.GONE);
        mLlShopCartBottomLayout.setVisibility(View.GONE);
        mLlWarmContain.setVisibility(View.GONE);
        mLlDeleteAll.setVisibility(View.VISIBLE);
        dispDeleteAllTextNotClick();
    }

    private void dispDeleteAllTextNotClick() {
        mTvDeleteAll.setEnabled(false);
        mTvDeleteAll.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
    }

    private void dispDeleteAllTextCanClick() {
        mTvDeleteAll.setEnabled(true);
        mTvDeleteAll.setBackgroundColor(getResources().getColor(R.color.color_ef5f2d));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_calculate_price_again:
                doShoppingCartInfo(selectType);
                break;
            case R.id.ll_warm_contain:
                smoothToDisProvider();
                break;
            case R.id.tv_goto_pay:
                gotoPayFunction();
                break;
            case R.id.tv_delete_all:
                delSomeProduct();
                break;
            // Each option row marks itself as chosen and then shows the not-yet-available dialog.
            case R.id.project_first:
                projecCanClick(1, true);
                showGotoSettle(1);
                break;
            case R.id.project_second:
                projecCanClick(2, true);
                showGotoSettle(2);
                break;
            case R.id.project_third:
                projecCanClick(3, true);
                showGotoSettle(3);
                break;
            case R.id.tv_right_text:
                topRightTextClick();
                break;
        }
    }

    /**
     * The dialog's only button returns to tab 0: it resets tabPosition, recolours the captions and
     * reloads the first tab. The reload rebuilds the header through dispTopTab, which marks the
     * tab the server reports as selected.
     */
    private void showGotoSettle(int projectPosition) {
        mImageDialog = DialogUtils.getOneOptionDialog(
                getContext(), "温馨提示",
                "示例商城会尽快去开通这项服务，敬请期待！",
                "返回购物车，继续结算订单", "返回购物车",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mImageDialog.dismiss();
                        tabPosition = 0;
                        for (int i = 0; i < mRlTopText.getChildCount(); i++) {
                            TextView childAt = (TextView) mRlTopText.getChildAt(i);
                            if (i == 0) {
                                childAt.setTextColor(getResources().getColor(R.color.main_color));
                            } else {
                                childAt.setTextColor(getResources().getColor(R.color.color_99ccac6f));
                            }
                        }
                        if (tabs != null) {
                            if (tabs.size() >= 0) {
                                selectType = tabs.get(0).getTab();
                                doShoppingCartInfo(selectType);
                            }
                        }
                    }
                });
        // Each option sends its own analytics event before the dialog opens.
        if(projectPosition == 1){
            tcEventFirst();
        }else if(projectPosition ==2){
            tcEventTwo();
        }else if(projectPosition == 3){
            tcEventThree();
        }
        // The chosen position is saved only when the dialog is actually shown; setListData reads
        // it back to restore the choice.
        if (!mImageDialog.isShowing()) {
            mImageDialog.setCancelable(false);
            mImageDialog.show();
            SPUtils.writeProjectPosition(projectPosition);
        }
    }

    /**
     * The three option events send an empty JSON payload and differ only by event name.
     */
    private void tcEventFirst() {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(getActivity(), "gouwuche_zuidi_songhuo", jsonObject);
    }

    private void tcEventTwo() {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(getActivity(), "gouwuche_zuidi_ziti", jsonObject);
    }

    private void tcEventThree() {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(getActivity(), "gouwuche_zuidi_both", jsonObject);
    }

    /**
     * Highlights the given option (1 to 3); other values do nothing. With isCanClicked true only
     * the chosen row stays clickable. The restore path passes false and leaves clickability
     * untouched.
     */
    private void projecCanClick(int that, boolean isCanClicked) {
        switch (that) {
            case 1:
                firstImg.setVisibility(View.VISIBLE);
                if (isCanClicked) {
                    projectSecondLayout.setClickable(false);
                    projectThirdLayout.setClickable(false);
                    projectFirstLayout.setClickable(true);
                }
                projectFirstLayout.setBackgroundResource(R.drawable.self_choose_selected_shape);
                firstImg.setImageDrawable(getResources().getDrawable(R.mipmap.self_choose_seleted));
                projectFirst_1_TV.setTextColor(getResources().getColor(R.color.color_ccac6f));
                projectFirst_2_TV.setTextColor(getResources().getColor(R.color.color_ccac6f));
                break;
            case 2:
                secondImg.setVisibility(View.VISIBLE);
                if (isCanClicked) {
                    projectSecondLayout.setClickable(true);
                    projectThirdLayout.setClickable(false);
                    projectFirstLayout.setClickable(false);
                }
                projectSecondLayout.setBackgroundResource(R.drawable.self_choose_selected_shape);
                secondImg.setImageDrawable(getResources().getDrawable(R.mipmap.self_choose_seleted));
                projectSecondTV.setTextColor(getResources().getColor(R.color.color_ccac6f));
                break;
            case 3:
                thirdImg.setVisibility(View.VISIBLE);
                if (isCanClicked) {
                    projectSecondLayout.setClickable(false);
                    projectThirdLayout.setClickable(true);
                    projectFirstLayout.setClickable(false);
                }
                projectThirdLayout.setBackgroundResource(R.drawable.self_choose_selected_shape);
                thirdImg.setImageDrawable(getResources().getDrawable(R.mipmap.self_choose_seleted));
                projectThirdTV.setTextColor(getResources().getColor(R.color.color_ccac6f));
                break;
            default:

                break;
        }
    }

    /**
     * Resets the background, icon and text colour of all three options and detaches their click
     * listeners.
     */
    private void clearProjectSlected() {
        projectFirstLayout.setBackgroundResource(R.drawable.self_choose_not_selectd_shape);
        projectSecondLayout.setBackgroundResource(R.drawable.self_choose_not_selectd_shape);
        projectThirdLayout.setBackgroundResource(R.drawable.self_choose_not_selectd_shape);

        firstImg.setVisibility(View.GONE);
        secondImg.setVisibility(View.GONE);
        thirdImg.setVisibility(View.GONE);

        projectFirst_1_TV.setTextColor(getResources().getColor(R.color.color_666666));
        projectFirst_2_TV.setTextColor(getResources().getColor(R.color.color_666666));
        projectSecondTV.setTextColor(getResources().getColor(R.color.color_666666));
        projectThirdTV.setTextColor(getResources().getColor(R.color.color_666666));

        projectSecondLayout.setOnClickListener(null);
        projectFirstLayout.setOnClickListener(null);
        projectThirdLayout.setOnClickListener(null);

    }

    /**
     * Confirms before calling doDeleteAllProduct; "no" only dismisses the dialog.
     */
    private void delSomeProduct() {
        deleteEditDialog = DialogUtils.getNormalDialog(getActivity(), "", getString(R.string.product_detail_delete_message),
                "是", "否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteEditDialog.dismiss();
                        doDeleteAllProduct();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteEditDialog.dismiss();
                    }
                });
        deleteEditDialog.show();
    }

    /**
     * Collects each sku flagged editSelected into the request list and, in the same order, into
     * the position list. For example, flags at group 0 child 1 and group 2 child 0 give positions
     * (0,1) and (2,0). Nothing is sent when no sku is flagged. The non-empty position list sends
     * deleteLocalProduct down its flag-scan path.
     */
    private void doDeleteAllProduct() {
        List<SpcDelBean> delBeens = new ArrayList<>();
        List<SpcDelIntBean> toBeens = new ArrayList<>();
        for (int i = 0; i < mGroupDatas.size(); i++) {
            for (int j = 0; j < mGroupDatas.get(i).sku_list.size(); j++) {
                SpcSkuBean spcSkuBean = mGroupDatas.get(i).sku_list.get(j);
                SpcDelIntBean delIntBean = new SpcDelIntBean();
                if (spcSkuBean.editSelected) {
                    SpcDelBean spcDelBean = new SpcDelBean();
                    spcDelBean.mcht_id = spcSkuBean.mcht_sku_info.mcht_id;
                    spcDelBean.sku_id = spcSkuBean.sku_info.getSku_id();
                    //position
                    delIntBean.group_position = i;
                    delIntBean.child_position = j;
                    delIntBean.mcht_id = spcSkuBean.mcht_sku_info.mcht_id;
                    delIntBean.sku_id = spcSkuBean.sku_info.getSku_id();
                    delBeens.add(spcDelBean);
                    toBeens.add(delIntBean);
                }
            }
        }
        if (delBeens.size() > 0) {
            mShoppingCartInfoPresenter.doShoppingCartDel(getActivity(), delBeens, toBeens, selectType);
        }
    }

    /**
     * Entering edit mode saves the recalculate state, shows the delete bar, unchecks delete-all
     * and redraws in edit mode. Leaving it restores the recalculate or warning state and redraws
     * in browse mode. The footer is shown only when selectType is "own".
     */
    private void topRightTextClick() {
        if (mTvRightText.getText().equals(getString(R.string.shop_car_rigth_title))) {
            dispDeleteAllLayout();
            mCheckBoxDeleteAll.setChecked(false);
            if (mAdapter != null) {
                mAdapter.replaceEditAll(mGroupDatas, true);
            }
            mTvRightText.setText(getString(R.string.btn_finish));
        } else if (mTvRightText.getText().equals(getString(R.string.btn_finish))) {
            if (isHasCalculate) {
                dispCalculateLayout();
            } else {
                dispTipLayout(mGroupDatas);
            }
            if (mAdapter != null) {
                mAdapter.replaceAll(mGroupDatas, false);
            }
            mTvRightText.setText(getString(R.string.shop_car_rigth_title));
            if(selectType.equals("own")){
                footerShopCart.setVisibility(View.VISIBLE);
            }else {
                footerShopCart.setVisibility(View.GONE);
            }
        }
    }

    private void smoothToDisProvider() {
        // Jumps only when a group index was supplied. setSelection moves straight to the row
        // without animation.
        if (disProviderCount.length >= 2) {
            long targetItemPosition = PinnedHeaderExpandableListView.getPackedPositionForGroup(disProviderCount[1]);
            // targetItemPosition 通过分组位置，获取ExpandableListView对应的绝对位置
            // targetViewPosition 获取分组列表中target位置的视图在ListView中是第几个
            int targetViewPosition = mPhelvContain.getFlatListPosition(targetItemPosition);
            mPhelvContain.setSelection(targetViewPosition);
        }
    }

    /**
     * Every group whose selected is not "0" adds all its skus with their quantities under its
     * merchant id. Groups A "1" with two skus and B "0" give {A: [2 entries]}. A repeated merchant
     * id overwrites the earlier entry. The amount comes from the last loaded response.
     */
    private void gotoPayFunction() {
        goPayReq = new GoPayReq();
        Map<String, List<PlaceOrderMchtSkuBean>> mapList = new HashMap<>();
        for (int i = 0; i < mGroupDatas.size(); i++) {
            if (!mGroupDatas.get(i).selected.equals("0")) {
                List<PlaceOrderMchtSkuBean> mcht_sku_list = new ArrayList<>();
                for (int j = 0; j < mGroupDatas.get(i).sku_list.size(); j++) {
                    SpcSkuBean spcSkuBean = mGroupDatas.get(i).sku_list.get(j);
                    PlaceOrderMchtSkuBean skuBean = new PlaceOrderMchtSkuBean();
                    skuBean.sku_id = spcSkuBean.sku_info.getSku_id();
                    skuBean.num = spcSkuBean.num;
                    mcht_sku_list.add(skuBean);
                }
                mapList.put(mGroupDatas.get(i).mcht_info.getMcht_id(), mcht_sku_list);
            }
        }
        goPayReq.jsonMap = mapList;
        goPayReq.amount = mShoppingCartInfoResp.amount;
        goPayReq.tab = selectType;
        tcEvent(goPayReq);
        doNetPay(goPayReq);
    }

    /**
     * mcht_count is the number of merchants sent as a string; own_amount and best_amount come from
     * the tabs whose keys are "own" and "best".
     */
    private void tcEvent(GoPayReq goPayReq) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tab",goPayReq.tab);
            jsonObject.put("pay_amount",goPayReq.amount);
            jsonObject.put("mcht_count",goPayReq.jsonMap.size()+"");
            if (tabs != null && tabs.size() > 0) {
                for (int i = 0; i < tabs.size(); i++) {
                    if (tabs.get(i).getTab().equals("own")) {
                        jsonObject.put("own_amount",tabs.get(i).getAmount());
                    } else if (tabs.get(i).getTab().equals("best")) {
                        jsonObject.put("best_amount",tabs.get(i).getAmount());
                    }
                }
            }
            TCEventHelper.onEvent(getActivity(), "cart_checkout", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doNetPay(GoPayReq goPayReq) {
        mShoppingCartInfoPresenter.doShoppingCartConfirm(getActivity(), goPayReq);
    }

    /**
     * Callbacks from the adapter that keep the bottom bar, totals and checkboxes in step with
     * row-level changes.
     */
    class MyShopCartHelper implements IShopCartHelper {

        /**
         * groupPosition is not used; the whole list is rechecked for warnings, total and
         * select-all.
         */
        @Override
        public void onCheckGroupClick(int groupPosition) {
            dispTipLayout(mGroupDatas);
            float totalPrice = ShopCartUtils.calculateTotalPrice(mGroupDatas);
            mTvAllPrice.setText("￥" + StringUtil.getTwoPoint(totalPrice));
            dispSelectButton(mGroupDatas);
        }

        @Override
        public void onEditCheckGroupClick(int groupPosition) {
            // Copies the group's current editSelected to each of its skus and to
            // editChildSelectMap, then redraws and updates the delete button and delete-all box.
            for (int i = 0; i < mGroupDatas.get(groupPosition).sku_list.size(); i++) {
                mGroupDatas.get(groupPosition).sku_list.get(i).editSelected = mGroupDatas.get(groupPosition).editSelected;
                String key = groupPosition + "#" + i;
                mAdapter.editChildSelectMap.put(key, mGroupDatas.get(groupPosition).sku_list.get(i).editSelected);
            }
            mAdapter.replaceAll(mGroupDatas, true);
            tvDeleteStatus(mGroupDatas);
            dispEditSelectButton(mGroupDatas);

        }

        @Override
        public void onEditChildCheckClick(int groupPosition, int childPosition) {
            // The group flag follows its children: true only when every sku is flagged, which is
            // also the result for an empty sku_list.
            if (editChildAllSelect(mGroupDatas.get(groupPosition).sku_list)) {
                mGroupDatas.get(groupPosition).editSelected = true;
            } else {
                mGroupDatas.get(groupPosition).editSelected = false;
            }
            mAdapter.replaceAll(mGroupDatas, true);
            dispEditSelectButton(mGroupDatas);
            tvDeleteStatus(mGroupDatas);
        }

        @Override
        public void onIncrease(NumberChooseView numberChooseView, int groupPosition, int childPosition, int source, int current) {
            // Any quantity change makes the shown total stale, so the recalculate button replaces
            // it; the arguments are not used.
            dispCalculateLayout();
        }

        @Override
        public void onReduce(NumberChooseView numberChooseView, int groupPosition, int childPosition, int source, int current) {
            dispCalculateLayout();
        }

        @Override
        public void onDeleteProduct(int groupPosition, int childPosition) {
            // Removes the row locally through the single-position path, which the empty list
            // selects; no request is sent here.
            deleteLocalProduct(groupPosition, childPosition, new ArrayList<>());
        }
    }

    private void tvDeleteStatus(List<SpcMchtBean> mEditGroupDatas) {
        // The delete button is enabled as soon as ShopCartUtils.isEditHaveChecked finds any
        // flagged item.
        if (ShopCartUtils.isEditHaveChecked(mEditGroupDatas)) {
            dispDeleteAllTextCanClick();
        } else {
            dispDeleteAllTextNotClick();
        }
    }


    /**
     * Returns true for an empty list, since there is no unflagged sku to find.
     */
    private boolean editChildAllSelect(List<SpcSkuBean> list) {
        boolean isAllSelect = true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).editSelected) {
                isAllSelect = false;
                break;
            }
        }
        return isAllSelect;
    }

    private void dispEditSelectButton(List<SpcMchtBean> mEditGroupDatas) {
        if (ShopCartUtils.isAllEditSelect(mEditGroupDatas)) {
            mCheckBoxDeleteAll.setChecked(true);
        } else {
            mCheckBoxDeleteAll.setChecked(false);
        }
    }

    @Override
    public void onResume() {
        // Both containers are hidden until the reload below answers. A load starts when the
        // inherited mIsVisible is set, and separately when the host is ShopCartActivity.
        mLlEmptyContain.setVisibility(View.GONE);
        mRlDetailContain.setVisibility(View.GONE);
        if (mIsVisible) {
            doShoppingCartInfo(selectType);
        }
        if (getActivity() instanceof ShopCartActivity) {
            doShoppingCartInfo(selectType);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
