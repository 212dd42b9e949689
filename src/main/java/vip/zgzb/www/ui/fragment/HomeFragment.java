/*
 * Runs the home screen as a two-page vertical pager. Page 0 holds the search bar, the top banner
 * and the digit panels for savings and suppliers; page 1 holds a product list that loads more
 * pages as the user scrolls. doNetPageHome asks HomePresenter for the list and for the top numbers
 * together, and the answers come back through onLoadHomeSuccess and onLoadHomeTopSuccess. Those
 * callbacks store mResp and mTopNumBean, which load-more, the banner and the click handlers read
 * later. EventBus events for login, logout, location and refresh trigger reloads, and a WeChat
 * auth result is turned into a login through WXLoginPresenter.
 */
package vip.zgzb.www.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.GonaActivity;
import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.LocationBean;
import vip.zgzb.www.bean.local.WeiXinLoginResult;
import vip.zgzb.www.bean.request.home.HomeLocationBeanReq;
import vip.zgzb.www.bean.response.home.HomeItemBean;
import vip.zgzb.www.bean.response.home.HomeNumBean;
import vip.zgzb.www.bean.response.home.HomeResp;
import vip.zgzb.www.bean.response.home.HomeTopNumBean;
import vip.zgzb.www.bean.response.message.MsgBean;
import vip.zgzb.www.bean.response.mine.WXLoginResp;
import vip.zgzb.www.business.ApplicationPresenter;
import vip.zgzb.www.business.HomePresenter;
import vip.zgzb.www.business.view.IHomeView;
import vip.zgzb.www.business.view.IsWXLogin;
import vip.zgzb.www.business.view.WXLoginPresenter;
import vip.zgzb.www.capabilities.json.GsonHelper;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.ui.adapter.HomeAdapter;
import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.utils.DensityUtil;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.view.ClearSearchEditText;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.view.VerticalViewPager;
import vip.zgzb.www.view.banner.CirclePageIndicator;
import vip.zgzb.www.view.banner.ImgPagerView;
import vip.zgzb.www.view.loadmore.CustomLoadMoreView;
import vip.zgzb.www.widget.ImagesLinearLayout;
import vip.zgzb.www.widget.MySwipeRefreshLayout;
import vip.zgzb.www.widget.ScrollBanner;
import vip.zgzb.www.widget.observablesview.ObservableRecyclerView;

/**
 * 描述：首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, IHomeView, IsWXLogin, BaseQuickAdapter.RequestLoadMoreListener {

    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.75f;
    /**
     * Second pager page, inflated from fr_home_list; it holds mRlvHome.
     */
    private View listView;

    private ClearSearchEditText mCseHomeSearch;
    /**
     * Looked up in numView, not in the list page. Pulling it reloads page one, and
     * onLoadHomeSuccess and onError stop its spinner.
     */
    private MySwipeRefreshLayout mMsrlHome;
    private ObservableRecyclerView mRlvHome;
    private HomeAdapter mAdapter;

    private WXLoginPresenter mWXLoginPresenter;
    private HomePresenter presenter;

    /**
     * Assigned in setViewPagerView and tied to the page indicator there; headerRlvContent can
     * point it at the header's banner instead.
     */
    private ImgPagerView mTopBanner;
    private ApplicationPresenter mApplicationPresenter;
    private HomeLocationBeanReq locationBeanReq;

    private RelativeLayout mRlHomeNoSupplier;
    private RelativeLayout mLlHomeNotLogin;
    private LinearLayout mLlCloud;
    private ImagesLinearLayout mIllHomeMchtImages;

    /**
     * Set once a pop-up has opened for the current answer and cleared in onPause, so a logged-in
     * user sees at most one pop-up between resume and pause.
     */
    private boolean isDispRedPacket = false;
    /**
     * Last parity_info from the top-number request, or null until one succeeds. The click handlers
     * treat null as an unknown count and go straight to the normal target.
     */
    private HomeTopNumBean mTopNumBean;
    private LinearLayout mLlLocation;
    private TextView mTvScrollLoadMore;

    private ImageView mIvMessage;

    private ImageView mIvHomeMechtAdd;
    private SuperTextView mStvLogin;
    private View mViewLine;
    private TextView mHomeHasNot;
    private View mSplitBelow;
    private ImageView mIvHomeNoBg;
    private ImageView mIvHomeLoginBg;
    private ImageView mIvHomeCloudBg;
    private MsgBean mMsgBean;


    /**
     * Digits of the amount shown in the active panel, one character per entry; after
     * initTopLlContent it holds ten entries or none.
     */
    private List<String> list = new ArrayList<>();
    /**
     * The ten ScrollBanner digit slots of the panel shown for type 0, rebuilt on each
     * initTopLlContent call; index i shows list.get(i).
     */
    private List<ScrollBanner> bannerList = new ArrayList<>();
    /**
     * The ten digit slots of the supplier panel for types 1 and 2, indexed the same way as list.
     */
    private List<ScrollBanner> notBannerList = new ArrayList<>();
    private CirclePageIndicator mCpiPagerIndicator;
    /**
     * Pager pages by position: 0 is numView, 1 is listView. MyHomeAdapter indexes this list
     * directly.
     */
    private List<View> mViews = new ArrayList<>();
    private View headerView;
    private View numView;
    /**
     * Last list answer, or null before the first one. onLoadMoreRequested reads its pagination and
     * onLoadHomeTopSuccess reuses its carousel.
     */
    private HomeResp mResp;

    @BindView(R.id.vvp_home)
    VerticalViewPager mVvpHome;

    @Override
    public void onClick(View v) {
        // Each case sends the user to the login, search, merchant or bind screen, depending on
        // login state and the known supplier count.
        switch (v.getId()) {
            case R.id.ll_location:
                // Request code 32769 is the one onActivityResult checks before it reloads for the
                // newly chosen zone.
                NavUtils.gotoHomeCityActivity(getActivity(), 32769);
                break;
            case R.id.cse_home_search:
                // Logged-out users go to login. A known count of zero shows a toast and opens the
                // bind screen. A null mTopNumBean counts as unknown and opens search anyway.
                if (SPUtils.isLogin(getActivity())) {
                    if (mTopNumBean != null) {
                        if (mTopNumBean.merchantNumber == 0) {
                            ToastUtil.showToastCenter(GonaApplication.getContext(), "您目前还没有供应商\n快去添加吧");
                            NavUtils.gotoBindMerchantAccountActivity(getActivity());
                        } else {
                            NavUtils.gotoSearchActivity(getActivity(), null, "home");
                        }
                    } else {
                        NavUtils.gotoSearchActivity(getActivity(), null, "home");
                    }
                } else {
                    NavUtils.gotoLoginActivity(getContext());
                }
                break;

            case R.id.stv_login:
                // The login button does nothing for a user who is already logged in.
                if (!SPUtils.isLogin(getActivity())) {
                    NavUtils.gotoLoginActivity(getActivity());
                }
                break;

            case R.id.ill_home_mcht_images:
                // Logs the add-merchant analytics event with the current supplier count, then
                // opens the merchant list with "0".
                if (SPUtils.isLogin(getActivity())) {
                    tcEvent(mTopNumBean);
                    NavUtils.gotoMineMerchantActivity(getActivity(), "0");
                }
                break;

            case R.id.tv_has_not:
                // Does nothing until the top numbers have loaded.
                if (mTopNumBean != null) {
                    if (mTopNumBean.merchantNumber == 0) {
                        ToastUtil.showToastCenter(GonaApplication.getContext(), "您目前还没有供应商\n快去添加吧");
                        NavUtils.gotoBindMerchantAccountActivity(getActivity());
                    } else {
                        NavUtils.gotoMineMerchantActivity(getActivity(), "0");
                    }
                }
                break;

            case R.id.tv_home_my_mcht_num:
                if (mTopNumBean != null) {
                    // An empty icon list counts as having no suppliers even when merchantNumber is
                    // above zero. Only a nonzero count with at least one icon opens the list, and
                    // it passes "1" rather than "0".
                    if (mTopNumBean.merchantNumber == 0 || mTopNumBean.merchantIconList == null || mTopNumBean.merchantIconList.size() == 0) {
                        ToastUtil.showToastCenter(GonaApplication.getContext(), "您目前还没有供应商\n快去添加吧");
                        NavUtils.gotoBindMerchantAccountActivity(getActivity());
                    } else {
                        NavUtils.gotoMineMerchantActivity(getActivity(), "1");
                    }
                }
                break;

            case R.id.iv_home_mecht_add:
                // Logs the my-merchant click event, then opens the bind screen; logged-out taps
                // are ignored.
                if (SPUtils.isLogin(getActivity())) {
                    tcClickEvent();
                    NavUtils.gotoBindMerchantAccountActivity(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_home_new_layout;
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
    }

    @Override
    public void onError(String res, int requestCode) {
        if (mMsrlHome != null) {
            mMsrlHome.setRefreshing(false);
        }
        ToastUtil.showErrorToast(getActivity(), res);
        if (requestCode == -1) {
            showErrorView(3);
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

    @Override
    public void setHeader() {

    }

    @Override
    public void initViews() {
        presenter = new HomePresenter();
        presenter.attachView(this);

        mWXLoginPresenter = new WXLoginPresenter(getActivity());
        mWXLoginPresenter.attachView(this);

        mApplicationPresenter = new ApplicationPresenter(getActivity());

        initRlv();

        setViewPagerView();

        dispMsgInitPic();

        initToolBar();
    }

    @Override
    public void initListeners() {
        mLlLocation.setOnClickListener(this);
        mCseHomeSearch.setOnClickListener(this);

        mMsrlHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doNetPageHome("1");
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logs the item's SKU details, then opens its detail screen with the SPU and SKU
                // ids.
                HomeItemBean item = mAdapter.getItem(position);
                tcEvent(item);
                NavUtils.gotoProductDetailActivity(getActivity(), item.sku_info.getSpu_id(), item.sku_info.getSku_id(), null);
            }
        });

        mIvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the search box: login first, then a zero supplier count sends the
                // user to the bind screen instead of messages.
                if (SPUtils.isLogin(getActivity())) {
                    if (mTopNumBean != null) {
                        if (mTopNumBean.merchantNumber == 0) {
                            ToastUtil.showToastCenter(GonaApplication.getContext(), "您目前还没有供应商\n快去添加吧");
                            NavUtils.gotoBindMerchantAccountActivity(getActivity());
                        } else {
                            NavUtils.gotoMessageActivity(getActivity());
                        }
                    } else {
                        NavUtils.gotoMessageActivity(getActivity());
                    }
                } else {
                    NavUtils.gotoLoginActivity(getActivity());
                }
            }
        });

        mIvHomeMechtAdd.setOnClickListener(this);
        mStvLogin.setOnClickListener(this);
        mIllHomeMchtImages.setOnClickListener(this);

        // Banner auto-scroll is restarted whenever page 0 scrolls or is selected. Selecting page 1
        // logs the swipe-to-discovery event.
        mVvpHome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0 && mTopBanner != null) {
                    mTopBanner.startAutoScroll();
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0 && mTopBanner != null) {
                    mTopBanner.startAutoScroll();
                }

                if (position == 1) {
                    tcEvent();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sends the swipe analytics event with an empty property object.
     */
    private void tcEvent() {
        JSONObject jsonObject = new JSONObject();

        TCEventHelper.onEvent(getActivity(), "home_swipe_todayDiscovery", jsonObject);
    }

    /**
     * Copies the SKU id, spec, name, unit, lowest price and zone lowest price into the event. A
     * JSONException is only printed, and then no event is sent.
     */
    private void tcEvent(HomeItemBean item) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", item.sku_info.getSku_id());
            jsonObject.put("sku_spec", item.sku_info.getSpec());
            jsonObject.put("sku_name", item.sku_info.getName());
            jsonObject.put("sku_unit", item.sku_info.getCs_unit());
            jsonObject.put("sku_low_price", item.stats_info.getMin_price());
            jsonObject.put("sku_zone_low_price", item.stats_info.getZone_min_price());

            TCEventHelper.onEvent(getActivity(), "home_todayDiscoveryDetail", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bean is logged as a count of 0.
     */
    private void tcEvent(HomeTopNumBean bean){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("merchant_num", bean != null ? bean.merchantNumber : 0);

            TCEventHelper.onEvent(getActivity(), "home_click_addMerchant", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the my-merchant click event with no properties.
     */
    private void tcClickEvent() {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(getActivity(), "home_click_myMerchant", jsonObject);
    }

    @Override
    public void initData() {
        mApplicationPresenter.doAppLaunched(getActivity());

        locationData();
        doNetPageHome("1");
    }

    @Override
    public void onLoadHomeSuccess(HomeResp data) {
        hideErrorView();
        // An empty stored recommend tip shows the mine red dot, but only for a logged-in user. Any
        // stored tip dismisses it.
        if (TextUtils.isEmpty(SPUtils.getMineRcommendRedTip())) {
            if (SPUtils.isLogin(GonaApplication.getContext())) {
                EventObj<String> e = new EventObj<>(Event.MINE_RED_DOT, "");
                EventBusUtil.sendEvent(e);
            }
        } else {
            EventObj<String> e = new EventObj<>(Event.MINE_RED_DOT_DISMISS, "");
            EventBusUtil.sendEvent(e);
        }

        mMsrlHome.setVisibility(View.VISIBLE);
        mMsrlHome.setEnabled(true);
        mMsrlHome.setRefreshing(false);

        // Stored before the list is filled, so mResp is set by the time load-more can fire.
        mResp = data;

        // 保存城市信息
        saveCity(data);

        // A logged-in user gets one pop-up over the page until the next pause: the unopened-zone
        // screen when the zone is not open, else the red packets the answer holds.
        if (SPUtils.isLogin(getActivity()) && !isDispRedPacket) {
            if ("0".equals(data.city.is_open)) {
                isDispRedPacket = true;
                NavUtils.gotoUnOpenActivity(getActivity());
            } else if (data.red_packet != null) {
                isDispRedPacket = true;
                NavUtils.gotoRedDispActivity(getActivity(), data.red_packet);
            }
        }

        if (data.carousel_list != null && data.carousel_list.size() > 0) {
            mTopBanner.setVisibility(View.VISIBLE);
            // The banner gets "0" only when the known count is zero. Otherwise it gets an empty
            // string, and onLoadHomeTopSuccess later passes the real count.
            String num = "";
            if (mTopNumBean != null && mTopNumBean.merchantNumber == 0) {
                num = "" + mTopNumBean.merchantNumber;
            }
            mTopBanner.setBannerList(data.carousel_list, SPUtils.isLogin(getActivity()), num);
            mTopBanner.startAutoScroll();
        } else {
            // With no carousel the banner stays visible and is reset as logged-out with count "0".
            mTopBanner.setVisibility(View.VISIBLE);
            mTopBanner.setBannerList(null, false, "0");
            mTopBanner.startAutoScroll();
        }

        // A page shorter than the requested size means the server has no more, so load-more is
        // ended after completing. For example, size "10" with 7 items ends it.
        if (data.pagination != null && data.pagination.list != null && data.pagination.list.size() > 0) {
            // Page 1 replaces the list and later pages append to it. Each page completes the
            // current load-more so the adapter can ask again.
            if (StringUtil.stringToInt(data.pagination.page) == 1) {
                mAdapter.setNewData(data.pagination.list);
            } else {
                mAdapter.addData(data.pagination.list);
            }
            mAdapter.loadMoreComplete();
            if (data.pagination.list.size() < StringUtil.stringToInt(data.pagination.size)) {
                mAdapter.loadMoreEnd();
            }
        } else if (data.pagination != null && StringUtil.stringToInt(data.pagination.page) == 1) {
            showEmptyView();
        }
        // Logged-out users cannot swipe down to the list. onLoadHomeTopSuccess also sets this from
        // the supplier count, so whichever answer arrives last decides.
        if (!SPUtils.isLogin(getActivity())) {
            mVvpHome.setScanScroll(false);
        } else {
            mVvpHome.setScanScroll(true);
        }
    }

    private void saveCity(HomeResp data) {
        // Reads data.city for the zone id and name.
        SPUtils.saveZoonId(getActivity(), data.city.zone_id);
        SPUtils.saveZoonName(getActivity(), data.city.zone_name);
    }

    @Override
    public void onLoadHomeTopSuccess(HomeNumBean data) {
        if (data != null && data.parity_info != null) {

            mTopNumBean = data.parity_info;
            if (getActivity() instanceof GonaActivity) {
                ((GonaActivity) getActivity()).mMchtNum = getMchtNum();
            }
            LogUtil.e("devlog_a", "供应商数量：" + mTopNumBean.merchantNumber);

            initTopLlContent(mTopNumBean);

            numView.setVisibility(View.VISIBLE);

            // Re-feeds the banner with the real supplier count, reusing the carousel from the last
            // list answer if there is one.
            if (mResp != null && mResp.carousel_list != null && mResp.carousel_list.size() > 0) {
                mTopBanner.setBannerList(mResp.carousel_list, SPUtils.isLogin(getActivity()), "" + mTopNumBean.merchantNumber);
                mTopBanner.startAutoScroll();
            } else {
                mTopBanner.setBannerList(null, false, "0");
                mTopBanner.startAutoScroll();
            }

            // Zero suppliers lock the swipe to the list page and any other count unlocks it.
            if (data.parity_info.merchantNumber == 0) {
                mVvpHome.setScanScroll(false);
            } else {
                mVvpHome.setScanScroll(true);
            }
        }
    }

    private void showEmptyView() {
        // Builds an empty view with the provider image and the merchant empty text.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_empty, null);
        ImageView mIvEmptyPic = emptyView.findViewById(R.id.iv_empty_pic);
        mIvEmptyPic.setImageDrawable(getResources().getDrawable(R.mipmap.ic_provider_empty));
        TextView mTvEmptyText = emptyView.findViewById(R.id.tv_empty_text);
        mTvEmptyText.setText(getString(R.string.mine_merchant_empty_text));

        // The data is cleared before the empty view is set. setHeaderAndEmpty(true) in
        // setViewPagerView keeps the header visible next to it.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(emptyView);
    }

    public int getMchtNum() {
        // Returns 0 when the top numbers have not loaded yet.
        return mTopNumBean != null ? mTopNumBean.merchantNumber : 0;
    }

    private void headerRlvContent() {
        // Builds a header whose full part is sized to the screen height minus the status bar, with
        // a fixed 187-pixel blank strip. It repoints mTopBanner and the panel fields at this
        // header's views.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_layout, null);
        LinearLayout fullHeaderView = headerView.findViewById(R.id.ll_header);
        LinearLayout mLlBlank = headerView.findViewById(R.id.ll_blank);
        LinearLayout.LayoutParams blankParams = (LinearLayout.LayoutParams) mLlBlank.getLayoutParams();
        blankParams.height = 187;
        mLlBlank.setLayoutParams(blankParams);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fullHeaderView.getLayoutParams();
        params.height = DensityUtil.getScreenHeight(getContext()) - DensityUtil.getStatusHeight(getContext());
        fullHeaderView.setLayoutParams(params);
        mTopBanner = headerView.findViewById(R.id.ipv_home_banner);
        mRlHomeNoSupplier = headerView.findViewById(R.id.rl_home_no_supplier);
        mLlHomeNotLogin = headerView.findViewById(R.id.ll_home_not_login);
        mIllHomeMchtImages = headerView.findViewById(R.id.ill_home_mcht_images);
    }

    private void initRlv() {
        // Sets the two-page pager adapter, which reads mViews when it creates each page.
        mVvpHome.setAdapter(new MyHomeAdapter());
    }

    /**
     * GonaActivity passes on the result of HomeCityActivity (request 32769); the chosen zone is
     * stored by then, so the page reloads for it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32769 && resultCode == Activity.RESULT_OK) {
            doNetPageHome("1");
        }
    }

    @Override
    public void onResume() {
        // Resumes banner auto-scroll; the banner can be null if the view was never built.
        super.onResume();
        if (mTopBanner != null) {
            mTopBanner.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        // Stops the banner and clears isDispRedPacket, so the next answer after a resume may show
        // a pop-up again.
        super.onPause();
        if (mTopBanner != null) {
            mTopBanner.stopAutoScroll();
        }
        isDispRedPacket = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected void noNetRefresh() {
        doNetPageHome("1");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveMainEvent(EventObj events) {
        // Login and logout redraw the toolbar and reload page one. Location events carry a
        // LocationBean and are routed to the success or failure path.
        switch (events.getEvent()) {
            case LOGIN_SUCCESS:
                initToolBar();
                doNetPageHome("1");
                break;
            case LOGIN_OUT:
                initToolBar();
                doNetPageHome("1");
                break;
            case LOCATION_SUCCESS:
                locationDataSuccess((LocationBean) events.getData());
                break;
            case LOCATION_FAIL:
                locationFail((LocationBean) events.getData());
                break;
            case REFRESH_HOME_PAGE:
                doNetPageHome("1");
                break;
            default:
                break;
        }
    }


    public void setMsgData(MsgBean data) {
        // Stores the latest message summary and redraws the message icon from it.
        mMsgBean = data;
        dispMsgInitPic();
    }

    private void dispMsgInitPic() {
        // ic_no_message_new is chosen only for a non-null count other than "0". A null bean, a
        // null count or "0" gives ic_message_new.
        if (mMsgBean != null && mMsgBean.unread_count != null && !mMsgBean.unread_count.equals("0")) {
            mIvMessage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_no_message_new));
        } else {
            mIvMessage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_message_new));
        }
    }

    private void locationDataSuccess(LocationBean locationBean) {
        // Only the first location fix reloads with the stored coordinates; later fixes are ignored
        // here.
        if (locationBean.isFirstLocation) {
            locationData();
        }
    }

    private void initToolBar() {
        // Both branches hide the location row and set the same hint, so the toolbar looks the same
        // in either login state.
        mCseHomeSearch.setDrawableLeft(R.mipmap.ic_home_search_icon);
        if (SPUtils.isLogin(getActivity())) {
            mLlLocation.setVisibility(View.GONE);
            mCseHomeSearch.setHint(getString(R.string.home_search_top_not_login_hint));
        } else {
            mLlLocation.setVisibility(View.GONE);
            mCseHomeSearch.setHint(getString(R.string.home_search_top_not_login_hint));
        }

    }

    private void locationData() {
        // Stored location JSON gives the request coordinates and a page-one reload. With nothing
        // stored, a first-location failure is simulated, which sends "0","0". Either way the
        // location service is stopped and its listener removed.
        if (locationBeanReq == null) {
            locationBeanReq = new HomeLocationBeanReq();
        }
        String locationJson = SPUtils.getLocationAddress(getActivity());
        if (!StringUtil.isEmpty(locationJson)) {
            LocationBean locationBean = GsonHelper.toType(locationJson, LocationBean.class);
            // Concatenating with an empty string turns each numeric coordinate into its decimal
            // string for the request.
            locationBeanReq.lng = locationBean.Longitude + "";
            locationBeanReq.lat = locationBean.Latitude + "";
            doNetPageHome("1");
        } else {
            LocationBean locationBean = new LocationBean();
            locationBean.isFirstLocation = true;
            locationFail(locationBean);
        }

        GonaApplication.locationService.unregisterListener(GonaApplication.myLocationListener);
        GonaApplication.locationService.stop();
    }


    private void locationFail(LocationBean locationBean) {
        // Only a failed first location falls back to coordinates "0","0" and reloads; later
        // failures keep the previous request values.
        if (locationBean.isFirstLocation) {
            if (locationBeanReq == null) {
                locationBeanReq = new HomeLocationBeanReq();
            }
            locationBeanReq.lat = "0";
            locationBeanReq.lng = "0";
            doNetPageHome("1");
        }
    }

    /**
     * A first-page reload first returns the pager to the top page, then every reload fires both the
     * list request and the top-number request. Start-up reaches here from initData, locationData and
     * pager instantiation, so the same requests can go out more than once.
     */
    public void doNetPageHome(String pageNum) {
        if (mVvpHome != null && "1".equals(pageNum)) {
            mVvpHome.setCurrentItem(0);
        }
        if (presenter != null) {
            presenter.doPageHome(this, getActivity(), pageNum, locationBeanReq);
            presenter.doTopPageHome(this, getContext());
        }
    }

    public void doNetPageHome(String pageNum, boolean backTop) {
        // Hides the refresh layout before reloading. For page "1" it clears the adapter and
        // scrolls the list to the top, then always returns to page 0 and sends both requests.
        // pageNum must not be null.
        mMsrlHome.setVisibility(View.GONE);
        if (pageNum.equals("1") && mAdapter != null) {
            mAdapter.clear();
            mRlvHome.smoothScrollToPosition(0);
        }
        if (mVvpHome != null) {
            mVvpHome.setCurrentItem(0);
        }
        if (presenter != null) {
            presenter.doPageHome(this, getActivity(), pageNum, locationBeanReq);
            presenter.doTopPageHome(this, getContext());
        }
    }

    private void topNumData() {
        // Requests only the top numbers; the list is left as it is.
        presenter.doTopPageHome(this, getContext());
    }

    public void doTopNumData() {
        presenter.doTopPageHome(this, getContext());
    }

    /*
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Uses the last answer's pagination. For example, page 2, size 10, total 25 gives 20 < 25
        // and requests page 3; at page 3, 30 >= 25 ends load-more.
        int page = StringUtil.stringToInt(mResp.pagination.page);
        int size = StringUtil.stringToInt(mResp.pagination.size);
        int total = StringUtil.stringToInt(mResp.pagination.total);
        if (page * size >= total) {
            mAdapter.loadMoreEnd();
        } else {
            doNetPageHome((page + 1) + "");
        }
    }

    private void initTopLlContent(HomeTopNumBean topNumBean) {
        // Type 0 fills the not-logged-in panel from savePrice, and types 1 and 2 fill the supplier
        // panel from purchaseSavePrice. Any other type leaves both panels' visibility unchanged
        // and list empty. For example, "1,234.56" keeps 123456 and is padded to 0000123456.
        if (topNumBean != null) {

            list.clear();

            if (topNumBean.type == 0) {
                mLlHomeNotLogin.setVisibility(View.VISIBLE);
                mRlHomeNoSupplier.setVisibility(View.GONE);
                mTvScrollLoadMore.setVisibility(View.GONE);

                // 金额拆成单个数字（去掉逗号和小数点），左侧补0到10位
                if (topNumBean.savePrice != null && topNumBean.savePrice.length() > 0) {
                    String savePrice = topNumBean.savePrice;
                    for (int i = 0; i < savePrice.length(); i++) {
                        if (!(savePrice.charAt(i) + "").equals(",") && !(savePrice.charAt(i) + "").equals(".")) {
                            list.add(savePrice.charAt(i) + "");
                        }
                    }
                    // Padding only ever adds entries. An amount with more than ten digits is cut to
                    // its last ten below, since each panel has exactly ten ScrollBanner slots
                    // indexed by the same position.
                    if (list.size() < 10) {
                        int temp = list.size();
                        for (int i = 0; i < 10 - temp; i++) {
                            list.add(0, "0");
                        }
                    }
                }
            }

            if (topNumBean.type == 1 || topNumBean.type == 2) {
                mRlHomeNoSupplier.setVisibility(View.VISIBLE);
                mLlHomeNotLogin.setVisibility(View.GONE);
                if (topNumBean.merchantNumber == 0) {
                    mTvScrollLoadMore.setVisibility(View.GONE);
                } else {
                    mTvScrollLoadMore.setVisibility(View.VISIBLE);
                }
                mViewLine.setVisibility(View.GONE);


                if (topNumBean.purchaseSavePrice != null && topNumBean.purchaseSavePrice.length() > 0) {
                    String savePrice = topNumBean.purchaseSavePrice;
                    LogUtil.d("devlog_b", savePrice);
                    for (int i = 0; i < savePrice.length(); i++) {
                        if (!(savePrice.charAt(i) + "").equals(",") && !(savePrice.charAt(i) + "").equals(".")) {
                            list.add(savePrice.charAt(i) + "");
                        }
                    }
                    if (list.size() < 10) {
                        int temp = list.size();
                        for (int i = 0; i < 10 - temp; i++) {
                            list.add(0, "0");
                        }
                    }
                }
            }
            // For example, an 11-digit amount "12345678901" loses its leading "1" and keeps
            // 2345678901.
            while (list.size() > 10) {
                list.remove(0);
            }
            LogUtil.d("devlog_b", list.toString());

            if (mRlHomeNoSupplier.getVisibility() == View.VISIBLE) {
                // Click listeners are attached again on each call. The slot list is rebuilt from
                // this panel's views before it is used.
                TextView mTvHomeMonthStock = mRlHomeNoSupplier.findViewById(R.id.tv_home_month_stock);
                TextView mTvMyMchtNum = mRlHomeNoSupplier.findViewById(R.id.tv_home_my_mcht_num);
                mTvMyMchtNum.setOnClickListener(this);
                TextView mirlv_image = mRlHomeNoSupplier.findViewById(R.id.tv_has_not);
                ImagesLinearLayout mIlrlv_image = mRlHomeNoSupplier.findViewById(R.id.ill_home_mcht_images);

                ScrollBanner mv_one = mRlHomeNoSupplier.findViewById(R.id.mv_one);
                ScrollBanner mv_two = mRlHomeNoSupplier.findViewById(R.id.mv_two);
                ScrollBanner mv_three = mRlHomeNoSupplier.findViewById(R.id.mv_three);
                ScrollBanner mv_four = mRlHomeNoSupplier.findViewById(R.id.mv_four);
                ScrollBanner mv_five = mRlHomeNoSupplier.findViewById(R.id.mv_five);
                ScrollBanner mv_six = mRlHomeNoSupplier.findViewById(R.id.mv_six);
                ScrollBanner mv_seven = mRlHomeNoSupplier.findViewById(R.id.mv_seven);
                ScrollBanner mv_eight = mRlHomeNoSupplier.findViewById(R.id.mv_eight);
                ScrollBanner mv_nine = mRlHomeNoSupplier.findViewById(R.id.mv_nine);
                ScrollBanner mv_ten = mRlHomeNoSupplier.findViewById(R.id.mv_ten);

                mIlrlv_image.setOnClickListener(this);
                notBannerList.clear();
                notBannerList.add(mv_one);
                notBannerList.add(mv_two);
                notBannerList.add(mv_three);
                notBannerList.add(mv_four);
                notBannerList.add(mv_five);
                notBannerList.add(mv_six);
                notBannerList.add(mv_seven);
                notBannerList.add(mv_eight);
                notBannerList.add(mv_nine);
                notBannerList.add(mv_ten);

                mTvHomeMonthStock.setText(topNumBean.purchasePrice != null ? topNumBean.purchasePrice : "");
                if (topNumBean.merchantIconList != null && topNumBean.merchantIconList.size() > 0) {
                    mIlrlv_image.setVisibility(View.VISIBLE);
                    mirlv_image.setVisibility(View.GONE);
                    mIlrlv_image.setData(topNumBean.merchantIconList);
                    LogUtil.e("devlog_b", topNumBean.merchantIconList.size() + "");
                    // With icons the count goes into the title, and without them it goes into the
                    // "家" text while the title stays plain.
                    mTvMyMchtNum.setText("我的供应商" + "（" + topNumBean.merchantNumber + "）");
                } else {
                    mIlrlv_image.setVisibility(View.GONE);
                    mirlv_image.setVisibility(View.VISIBLE);
                    mirlv_image.setText(mTopNumBean.merchantNumber + "家");

                    mTvMyMchtNum.setText("我的供应商");
                }

                if (list != null && list.size() > 0) {
                    // Every slot is first made visible, and any slot reporting itself visible gets
                    // its text view set up before digits are assigned.
                    for (int i = 0; i < list.size(); i++) {
                        notBannerList.get(i).setVisibility(View.VISIBLE);
                        if (notBannerList.get(i).isVisiable()) {
                            notBannerList.get(i).setTextView(getContext());
                        }
                    }

                    // Leading zeros are hidden, but the last three slots always stay. For example,
                    // 0000123456 hides slots 0 to 3, and 0000000000 hides slots 0 to 6, leaving
                    // "000".
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals("0")) {
                            if (i < list.size() - 3) {//当为0时只显示最后三个框
                                notBannerList.get(i).setVisibility(View.GONE);
                            }
                        } else {
                            break;
                        }
                    }

                    // A slot scrolls from its old text to the new digit only when the two differ,
                    // so unchanged digits stay still across refreshes.
                    for (int j = 0; j < list.size(); j++) {
                        List<String> arrayList = new ArrayList<>();
                        arrayList.add(notBannerList.get(j).getOldText());
                        arrayList.add(list.get(j));
                        if (!notBannerList.get(j).getOldText().equals(list.get(j))) {
                            notBannerList.get(j).setList(arrayList);
                            notBannerList.get(j).startScroll();
                        }

                    }
                }
            }
            if (mLlHomeNotLogin.getVisibility() == View.VISIBLE) {
                TextView tv_red_bull_num = mLlHomeNotLogin.findViewById(R.id.tv_red_bull_num);
                ScrollBanner mv_one = mLlHomeNotLogin.findViewById(R.id.mv_one);
                ScrollBanner mv_two = mLlHomeNotLogin.findViewById(R.id.mv_two);
                ScrollBanner mv_three = mLlHomeNotLogin.findViewById(R.id.mv_three);
                ScrollBanner mv_four = mLlHomeNotLogin.findViewById(R.id.mv_four);
                ScrollBanner mv_five = mLlHomeNotLogin.findViewById(R.id.mv_five);
                ScrollBanner mv_six = mLlHomeNotLogin.findViewById(R.id.mv_six);
                ScrollBanner mv_seven = mLlHomeNotLogin.findViewById(R.id.mv_seven);
                ScrollBanner mv_eight = mLlHomeNotLogin.findViewById(R.id.mv_eight);
                ScrollBanner mv_nine = mLlHomeNotLogin.findViewById(R.id.mv_nine);
                ScrollBanner mv_ten = mLlHomeNotLogin.findViewById(R.id.mv_ten);

                bannerList.clear();
                bannerList.add(mv_one);
                bannerList.add(mv_two);
                bannerList.add(mv_three);
                bannerList.add(mv_four);
                bannerList.add(mv_five);
                bannerList.add(mv_six);
                bannerList.add(mv_seven);
                bannerList.add(mv_eight);
                bannerList.add(mv_nine);
                bannerList.add(mv_ten);

                // A null hnNumber shows 0 in the red bull equivalent text.
                tv_red_bull_num.setText(topNumBean.hnNumber != null ? "相当于" + topNumBean.hnNumber + "万箱红牛" : "相当于" + "0" + "万箱红牛");

                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        bannerList.get(i).setVisibility(View.VISIBLE);
                        if (bannerList.get(i).isVisiable()) {
                            bannerList.get(i).setTextView(getContext());
                        }
                    }

                    // Unlike the supplier panel, this hides every leading zero with no minimum, so
                    // an all-zero amount hides all ten slots.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals("0")) {
                            bannerList.get(i).setVisibility(View.GONE);
                        } else {
                            break;
                        }
                    }

                    for (int j = 0; j < list.size(); j++) {
                        List<String> arrayList = new ArrayList<>();
                        arrayList.add(bannerList.get(j).getOldText());
                        arrayList.add(list.get(j));

                        LogUtil.d("devlog_b", bannerList.get(j).getOldText() + "    " + list.get(j));

                        if (!bannerList.get(j).getOldText().equals(list.get(j))) {
                            bannerList.get(j).setList(arrayList);
                            bannerList.get(j).startScroll();
                        }

                    }
                }

            }

            // The cloud row and its background appear whenever top numbers arrive, whatever the
            // type.
            mLlCloud.setVisibility(View.VISIBLE);
            mIvHomeCloudBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoginSuccess(WXLoginResp result) {
        // errCode "7501" stores the WeChat id and opens login with the flag set. "1" stores the
        // session, broadcasts login and sends the cart count when present. Any other code is
        // ignored here.
        if (result.errCode != null && result.errCode.length() > 0
                && result.errCode.equals("7501")) {
            SPUtils.saveWxId(getActivity(), result.wxid);
            NavUtils.gotoLoginActivity(getActivity(), true);
        } else if (result.errCode != null && result.errCode.length() > 0
                && result.errCode.equals("1")) {
            doSuccess(getActivity(), result);
            EventObj<String> eventObj = new EventObj<>(Event.LOGIN_SUCCESS, "");
            EventBusUtil.sendEvent(eventObj);
            EventObj<String> e = new EventObj<>(Event.LOGIN_SUCCESS_INFORM_WEB, "");
            EventBusUtil.sendEvent(e);
            if (result.cart != null) {
                EventObj eventObjShopCart = new EventObj<>(Event.CHANGE_SHOP_CART_NUMBER, result.cart.total);
                EventBusUtil.sendEvent(eventObjShopCart);
                SPUtils.saveCartNum(getActivity(), result.cart.total);
            }
        }
    }

    @Override
    public void onLoginFail(String code, int type) {
        ToastUtil.showToast(getActivity(), code);
    }

    private void doSuccess(Context context, WXLoginResp data) {
        // Writes the token, the login flag, the serialized user info, uid and zone to preferences,
        // so later SPUtils.isLogin checks see the new session.
        SPUtils.writeToLocalDeviceToken(data.token);
        SPUtils.saveIsLogin(context, true);
        String userInfo = GsonHelper.toJson(data.userinfo);
        SPUtils.saveUserInfo(context, userInfo);
        SPUtils.saveUserUid(context, data.userinfo.uid);
        SPUtils.saveZoonId(context, data.userinfo.zone_id);
        SPUtils.saveZoonName(context, data.userinfo.zone_name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(WeiXinLoginResult result) {
        BaseResp resp = result.getResp();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                NavUtils.gotoLoginActivity(getActivity());
                break;
            //用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                NavUtils.gotoLoginActivity(getActivity());
                break;
            //发送成功
            case BaseResp.ErrCode.ERR_OK:
                //发送授权成功
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp newResp = (SendAuth.Resp) resp;
                    //获取微信传回的code
                    String code = newResp.code;
                    if (!StringUtil.isEmpty(code)) {
                        mWXLoginPresenter.doWXLogin(getActivity(), code);
                    }
                }
                break;
            default:
                break;
        }
    }


    private void setHomeNumData() {
        // Called when pager page 0 is created, to fetch the supplier numbers for it.
        topNumData();
    }

    private void setHomeListData() {
        // Called when pager page 1 is created. Because it passes "1", doNetPageHome also sets the
        // pager back to page 0.
        doNetPageHome("1");
    }


    private void setViewPagerView() {
        // Clearing first keeps exactly two pages, numView then listView, in the order
        // MyHomeAdapter expects.
        mViews.clear();
        getActivity().getLayoutInflater();

        LayoutInflater mLi = LayoutInflater.from(getActivity());

        numView = mLi.inflate(R.layout.fr_home_number, null);
        mLlLocation = numView.findViewById(R.id.ll_location);
        mCseHomeSearch = numView.findViewById(R.id.cse_home_search);
        mIvMessage = numView.findViewById(R.id.iv_message);
        mTopBanner = numView.findViewById(R.id.ipv_home_banner);
        mCpiPagerIndicator = numView.findViewById(R.id.cpi_pager_indicator);
        // Links the banner to its page indicator before any banner list is set.
        mTopBanner.setCircleIndicator(mCpiPagerIndicator);
        mRlHomeNoSupplier = numView.findViewById(R.id.rl_home_no_supplier);
        mLlHomeNotLogin = numView.findViewById(R.id.ll_home_not_login);
        mIllHomeMchtImages = numView.findViewById(R.id.ill_home_mcht_images);
        mTvScrollLoadMore = numView.findViewById(R.id.tv_scroll_load_more);
        mLlCloud = numView.findViewById(R.id.ll_cloud);
        mIvHomeMechtAdd = numView.findViewById(R.id.iv_home_mecht_add);
        mStvLogin = numView.findViewById(R.id.stv_login);
        mViewLine = numView.findViewById(R.id.view_line);
        mHomeHasNot = numView.findViewById(R.id.tv_has_not);
        mSplitBelow = numView.findViewById(R.id.split_below);
        mIvHomeNoBg = numView.findViewById(R.id.iv_home_no_bg);
        mIvHomeLoginBg = numView.findViewById(R.id.iv_home_login_bg);
        mIvHomeCloudBg = numView.findViewById(R.id.iv_home_cloud_bg);


        // The split line is always hidden, and the no-supplier text opens the merchant flow
        // through onClick.
        mSplitBelow.setVisibility(View.GONE);
        mHomeHasNot.setOnClickListener(this);


        // Background images for the two panel states and the cloud row are loaded through
        // ImageLoader.
        ImageLoader.getInstance().displayImage("http://img.example/home/banner_bg@3x.png", mIvHomeNoBg);
        ImageLoader.getInstance().displayImage("http://img.example/home/banner_bg@3x.png", mIvHomeLoginBg);
        ImageLoader.getInstance().displayImage("http://img.example/home/wave_bg@2x.png", mIvHomeCloudBg);


        listView = mLi.inflate(R.layout.fr_home_list, null);
        mRlvHome = listView.findViewById(R.id.rlv_home);
        // The refresh layout is taken from numView, not from listView.
        mMsrlHome = numView.findViewById(R.id.msrl_home);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRlvHome.setLayoutManager(manager);

        mAdapter = new HomeAdapter(R.layout.item_home_layout, new ArrayList<>());
        // Load-more is tied to mRlvHome and calls onLoadMoreRequested, which reads mResp.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRlvHome);
        mAdapter.setPreLoadNumber(3);//还剩3个条目时加载更多
        mRlvHome.setAdapter(mAdapter);
        mAdapter.setHeaderAndEmpty(true);

        mViews.add(numView);
        mViews.add(listView);

        // This local header view is separate from the headerView field set by headerRlvContent.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_header, null);
        mAdapter.addHeaderView(headerView);
    }

    /**
     * A fixed two-page adapter over mViews. Creating page 0 fetches the top numbers and creating
     * page 1 reloads the list, so each instantiation causes a network request.
     */
    private class MyHomeAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are the views themselves, so identity comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Adds the prebuilt view for this position; the same view objects are reused whenever
            // a page is recreated.
            container.addView(mViews.get(position));

            if (position == 0) {
                setHomeNumData();
            } else if (position == 1) {
                setHomeListData();
            }

            return mViews.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same prebuilt view, which remains in mViews for reuse.
            container.removeView(mViews.get(position));
        }
    }

}
