/*
 * Shows the account tab: the login-dependent header, a four-column grid of order shortcuts, a
 * vertical list of navigation entries, a savings summary with an animated rank bar, and an advert
 * strip. MinePresenter fetches the page on every onResume and after a login event, and each reply
 * goes through onMineSuccess, which also writes it to CacheManager. A failed request makes the
 * cache replay the saved reply through the same onMineSuccess path. Login state is read from
 * SPUtils and changed by bus events. The last reply is kept in mMineResp, where setProgressMove
 * and the Handler read it to animate the rank bar.
 */
package vip.zgzb.www.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.GonaActivity;
import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.response.home.HomeNumBean;
import vip.zgzb.www.bean.response.home.HomeParityInfoBean;
import vip.zgzb.www.bean.response.home.HomeTopNumBean;
import vip.zgzb.www.bean.response.message.MsgBean;
import vip.zgzb.www.bean.response.mine.AdvertisementData;
import vip.zgzb.www.bean.response.mine.HeaderMineBean;
import vip.zgzb.www.bean.response.mine.MineTabBottomItem;
import vip.zgzb.www.bean.response.mine.MineTabOrderItem;
import vip.zgzb.www.bean.response.mine.MineTabResp;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.business.LoginPresenter;
import vip.zgzb.www.business.MinePresenter;
import vip.zgzb.www.business.view.IMineTabView;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.adapter.MineBottomAdapter;
import vip.zgzb.www.ui.adapter.MineOrderTypeAdapter;
import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.utils.DensityUtil;
import vip.zgzb.www.utils.NativeUtils;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.cache.CacheLoadListener;
import vip.zgzb.www.utils.cache.CacheManager;
import vip.zgzb.www.view.CircleImageView;
import vip.zgzb.www.view.MyDecoration;
import vip.zgzb.www.widget.MineLoginNoOrderLayout;

public class MineFragment extends BaseFragment implements View.OnClickListener, IMineTabView {
    @BindView(R.id.civ_header)
    CircleImageView mCivHeader;
    @BindView(R.id.rl_already_login)
    LinearLayout mRlAlreadyLogin;
    @BindView(R.id.rlv_order)
    RecyclerView mRlvOrder;
    @BindView(R.id.rlv_bottom)
    RecyclerView mRlvBottom;
    @BindView(R.id.tv_phone_value)
    TextView mTvPhoneValue;
    @BindView(R.id.iv_auth_icon)
    ImageView mIvAuthIcon;
    @BindView(R.id.tv_authen_status)
    TextView mTvAuthenStatus;
    @BindView(R.id.rl_mine_login)
    RelativeLayout mRlMineLogin;
    @BindView(R.id.iv_order_tip_right)
    ImageView mIvOrderTipRight;
    @BindView(R.id.rl_order_top)
    RelativeLayout mRlOrderTop;
    @BindView(R.id.tv_not_login)
    TextView mTvNotLogin;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.tv_mine_rank)
    TextView mTvMineRank;
    @BindView(R.id.tv_mine_header_day)
    TextView mTvMineHeaderDay;
    @BindView(R.id.tv_mine_header_price_save)
    TextView mTvMineHeaderPriceSave;
    @BindView(R.id.pb_mine_header_progress)
    ProgressBar mPbMineHeaderProgress;
    @BindView(R.id.ll_adv_contain)
    LinearLayout mLlAdvContain;
    @BindView(R.id.prograssBar_layout)
    RelativeLayout progressBarLayout;
    @BindView(R.id.ll_mine_header)
    LinearLayout mine_headerLayout;
    @BindView(R.id.mine_login_noorder_layout)
    LinearLayout notOrderLayout;
    @BindView(R.id.custom_noorder_layout)
    MineLoginNoOrderLayout customNoOrderLayout;


    /**
     * Created in initViews but never called in this class.
     */
    private LoginPresenter presenter;
    private MinePresenter minePresenter;
    private MineBottomAdapter mMineBottomAdapter;
    private MineOrderTypeAdapter mMineOrderTypeAdapter;
    /**
     * Time of the last accepted tap on the bottom list, shared by every item of that list so that
     * one debounce window covers them all.
     */
    private long lastClickTime;
    /**
     * Last page reply, from the network or from the cache replay. The progress Handler and
     * setProgressMove read its parity_info.
     */
    private MineTabResp mMineResp;
    /**
     * Set only by onMineNumSuccess. While it is null, a logged-in tap on the message icon does
     * nothing.
     */
    private HomeTopNumBean mHomeNumBean;
    private MsgBean mMsgBean;
    /**
     * Assigned in headerFillData only when the host is a GonaActivity; the verification tap reads
     * it and does nothing while it is null.
     */
    private HeaderMineBean mineData;
    private CacheManager mCacheManager;
    /**
     * Drives the rank bar one step per message: each MSG_UPDATE adds 100 and posts the next
     * message with no delay until the target is reached. With rank "35.5" the target is 3550 on a
     * max of 10000, so the bar goes 100, 200, …, 3600 and then stops, overshooting to the next
     * multiple of 100.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive before any reply, or after a reply with no parity_info, are
            // dropped, and this ends the loop.
            if (mMineResp == null || mMineResp.parity_info == null)
                return;
            if (msg.what == MSG_UPDATE) {
                int p = mPbMineHeaderProgress.getProgress();
                int pro = (int) (Double.parseDouble(mMineResp.parity_info.rank) * 100);
                if (p < pro) {
                    p += 100;
                    handler.sendEmptyMessage(MSG_UPDATE);
                } else {
                    handler.removeMessages(MSG_UPDATE);
                }
                mPbMineHeaderProgress.setProgress(p);
            }
        }
    };
    /**
     * Message code shared by setProgressMove, the Handler loop and its removal.
     */
    private static final int MSG_UPDATE = 0x100;

    /**
     * The cache manager must exist before any network reply, because onError calls it. Both
     * adapters start with empty lists here and are filled by onMineSuccess. initListeners
     * dereferences both adapters, so it relies on this method having run first.
     */
    @Override
    public void initViews() {
        presenter = new LoginPresenter(true);
        minePresenter = new MinePresenter();
        minePresenter.attachView(this);
        initCache();
        initLoginDisp();
        initRecycleView();
        initBottomRecycleView();
    }

    private void initCache() {
        // Cached pages go through the same rendering path as live replies, so a replay also saves
        // itself back to the cache.
        CacheLoadListener<MineTabResp> loadListener = new CacheLoadListener<MineTabResp>() {
            @Override
            public void loadEnd(MineTabResp data) {
                onMineSuccess(data);
            }
        };
        mCacheManager = new CacheManager(getActivity(), loadListener);
    }

    @Override
    protected void onLazyLoad() {
    }

    private void doNetUserMine() {
        minePresenter.doUserMine(getActivity());
    }

    /**
     * Public entry points are guarded because they may be called before initViews has created the
     * presenter.
     */
    public void getMineNum() {
        if (minePresenter != null) {
            minePresenter.doUserMineIsLogin(getActivity());
        }

    }

    /**
     * Same request as doNetUserMine, but it does nothing until initViews has run.
     */
    public void doRefreshUserMine() {
        if (minePresenter != null) {
            minePresenter.doUserMine(getActivity());
        }
    }

    /**
     * Sets only the starting visibility. Later changes come from receiveMainEvent and
     * onMineSuccess.
     */
    private void initLoginDisp() {
        if (SPUtils.isLogin(getActivity())) {
            loginSuccess();
        } else {
            notLogin();
        }
    }

    public void setMsgData(MsgBean data) {
        mMsgBean = data;
        dispMsgInitPic();
    }

    /**
     * A null count and the count "0" both show ic_message_new; any other value shows
     * ic_no_message_new.
     */
    private void dispMsgInitPic() {
        if (mMsgBean != null && mMsgBean.unread_count != null && !mMsgBean.unread_count.equals("0")) {
            mIvMessage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_no_message_new));
        } else {
            mIvMessage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_message_new));
        }
    }

    /**
     * Hides both the logged-in header and the savings block, leaving only the login prompt.
     */
    private void notLogin() {
        mRlAlreadyLogin.setVisibility(View.GONE);
        mTvNotLogin.setVisibility(View.VISIBLE);
        mRlMineLogin.setVisibility(View.GONE);
    }


    /**
     * The grid has four columns, so a fifth order shortcut wraps to a second row.
     */
    private void initRecycleView() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRlvOrder.setLayoutManager(manager);
        mMineOrderTypeAdapter = new MineOrderTypeAdapter(R.layout.item_mine_order_tab, new ArrayList<MineTabOrderItem>());
        mRlvOrder.setHasFixedSize(true);
        mRlvOrder.setAdapter(mMineOrderTypeAdapter);
    }

    /**
     * Nested scrolling is turned off and auto-measure is on, so the list takes its full height
     * inside the page's scroll container and does not scroll on its own.
     */
    private void initBottomRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(false);
        manager.setAutoMeasureEnabled(true);

        mRlvBottom.setNestedScrollingEnabled(false);
        mRlvBottom.setLayoutManager(manager);

        mMineBottomAdapter = new MineBottomAdapter(R.layout.item_mine_bottom_tab, new ArrayList<MineTabBottomItem>());
        mRlvBottom.setHasFixedSize(true);
        mRlvBottom.addItemDecoration(new MyDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRlvBottom.setAdapter(mMineBottomAdapter);
    }

    @Override
    public void initListeners() {
        mTvNotLogin.setOnClickListener(this);
        mRlAlreadyLogin.setOnClickListener(this);
        mCivHeader.setOnClickListener(this);
        mMineBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long curClickTime = System.currentTimeMillis();
                // ignore repeated clicks within 2 seconds
                if (curClickTime - lastClickTime < 2000L) {
                    return;
                }
                lastClickTime = curClickTime;
                // Navigation happens before the flag checks, so the "new" flags below are written
                // even if the target screen is opened somewhere else.
                MineTabBottomItem item = mMineBottomAdapter.getItem(position);
                NativeUtils.serviceToNative(getActivity(), item.getHref(), false);
                // On the first tap while logged in, a non-empty value is stored under
                // "mine_recommend_new" and the list is redrawn. Once the value is stored, the
                // empty check fails and this block never runs again.
                if (item.getHref().equals("hqq://user/recommendstore")) {
                    if (TextUtils.isEmpty(SPUtils.getString(GonaApplication.getContext(), "mine_recommend_new")) && SPUtils.isLogin(GonaApplication.getContext())) {
                        SPUtils.setString(GonaApplication.getContext(), "mine_recommend_new", "not_show_new");
                        mMineBottomAdapter.notifyDataSetChanged();
                    }
                }

                // Same one-time flag as above, stored under "mine_score" for the score entry.
                if (item.getHref().equals("hqq://user/score")) {
                    if (TextUtils.isEmpty(SPUtils.getString(GonaApplication.getContext(), "mine_score")) && SPUtils.isLogin(GonaApplication.getContext())) {
                        SPUtils.setString(GonaApplication.getContext(), "mine_score", "not_show_new");
                        mMineBottomAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        mRlOrderTop.setOnClickListener(this);
        mMineOrderTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Order shortcuts have no debounce, unlike the bottom list.
                MineTabOrderItem item = mMineOrderTypeAdapter.getItem(position);
                NativeUtils.serviceToNative(getActivity(), item.getHref(), false);
            }
        });
        mIvMessage.setOnClickListener(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * The page is fetched again each time the tab becomes visible. The request starts before the
     * base class's onResume runs.
     */
    @Override
    public void onResume() {
        doNetUserMine();
        super.onResume();
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fr_home_mine;
    }

    /**
     * On login the page is fetched, the host switches to tab index 0 and the logged-in header is
     * shown. On logout only the header is switched; the lists and the savings block keep their
     * last data.
     */
    @Override
    protected void receiveMainEvent(EventObj event) {
        switch (event.getEvent()) {
            case LOGIN_SUCCESS:
                doNetUserMine();
                ((GonaActivity) getActivity()).switchTab(0);
                loginSuccess();
                break;
            case LOGIN_OUT:
                notLogin();
                break;
        }
    }

    private void loginSuccess() {
        mTvNotLogin.setVisibility(View.GONE);
        mRlAlreadyLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_order_top:
                NavUtils.gotoMineOrderListActivity2(getActivity(), "all");
                break;
            // A tap on the avatar while logged in does nothing.
            case R.id.civ_header:
                if (!SPUtils.isLogin(getActivity())) {
                    NavUtils.gotoLoginActivity(getActivity());
                }
                break;
            case R.id.tv_not_login:
                NavUtils.gotoLoginActivity(getActivity());
                break;
            case R.id.rl_already_login:
                // The header opens verification only for status -1 or 2; statuses 0 and 1 and a
                // missing status do nothing.
                if (mineData == null || TextUtils.isEmpty(mineData.getVerify_status())) {
                    break;
                }
                if (Integer.parseInt(mineData.getVerify_status()) == -1 || Integer.parseInt(mineData.getVerify_status()) == 2) {
                    NavUtils.gotoAuthenticationActivity(getActivity(), "auth_from_mine");
                }
                break;
            // When logged in, the route depends on the supplier count from onMineNumSuccess: 0
            // shows a toast and opens the bind-supplier screen, any other count opens messages.
            case R.id.iv_message:
                if (SPUtils.isLogin(getActivity())) {
                    if (mHomeNumBean != null) {
                        if (mHomeNumBean.merchantNumber == 0) {
                            ToastUtil.showToastCenter(getActivity(), "您目前还没有供应商\n快去添加吧");
                            NavUtils.gotoBindMerchantAccountActivity(getActivity());
                        } else {
                            NavUtils.gotoMessageActivity(getActivity());
                        }
                    }
                } else {
                    NavUtils.gotoLoginActivity(getActivity());
                }
                break;
            default:
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setHeader() {

    }

    /**
     * Every request error, whatever its code, falls back to the last saved page, which is rendered
     * through loadEnd and onMineSuccess.
     */
    @Override
    public void onError(String errorMsg, int errorCode) {
        mCacheManager.loadMinePageCache();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Renders the whole page from one reply. Empty order or nav lists keep what the adapters
     * already show, and only the first nav group is used. Visibility of mRlMineLogin is decided
     * twice: it is first shown when logged in, and then the parity_info check below shows or hides
     * it again.
     */
    @Override
    public void onMineSuccess(MineTabResp resp) {
        mMineResp = resp;
        if (SPUtils.isLogin(getActivity()))
            mRlMineLogin.setVisibility(View.VISIBLE);

        // The reply is saved before any field is read, so a reply with missing sections still
        // replaces the cache.
        mCacheManager.saveMinePageData(resp);
        if (resp.order != null && resp.order.size() > 0) {
            mMineOrderTypeAdapter.setNewData(resp.order);
        }
        if (resp.nav != null && resp.nav.size() > 0 && resp.nav.get(0).size() > 0) {
            mMineBottomAdapter.setNewData(getBottomData(resp.nav.get(0)));
        }

        if (resp.mine != null) {
            headerFillData(resp.mine);
        }

        // The rank text is written only when the host is a GonaActivity, which also keeps
        // parity_info for other screens.
        if (getActivity() instanceof GonaActivity) {
            if (resp.parity_info != null) {
                ((GonaActivity) getActivity()).parity_info = resp.parity_info;
                mTvMineRank.setText("超过全国" + resp.parity_info.rank + "%的老板，" + resp.parity_info.evaluate);
            }
        }

        // A missing parity_info or an empty type hides the savings block even for a logged-in
        // user. Only type "1" fills the header, and any other type leaves the layouts as they
        // were.
        if (null != resp.parity_info && !TextUtils.isEmpty(resp.parity_info.type)) {
            mRlMineLogin.setVisibility(View.VISIBLE);
            LogUtil.e("heheh-->", resp.parity_info.type);
            if (resp.parity_info.type.equals("1")) {
                mine_headerLayout.setVisibility(View.VISIBLE);
                notOrderLayout.setVisibility(View.GONE);
                progressBarLayout.setVisibility(View.VISIBLE);
                hasOrderDayString(resp.parity_info);
                mTvMineHeaderPriceSave.setTextColor(getActivity().getResources().getColor(R.color.color_ccac6f));
                mTvMineHeaderPriceSave.setTextSize(16);
                setSaveMoney(resp.parity_info);
            }
        } else {
            mRlMineLogin.setVisibility(View.GONE);
        }

        // A reply without adverts hides the strip, but a later reply with adverts does not make it
        // visible again here.
        if (resp.advert_list != null && resp.advert_list.size() > 0) {
            setAdvertisement(resp.advert_list);
        } else {
            mLlAdvContain.setVisibility(View.GONE);
        }

    }


    @Override
    public void onMineNumSuccess(HomeNumBean numBean) {
        // A null reply or a reply with no parity_info keeps the previous value, which is still
        // passed on to the layout.
        if (numBean != null && numBean.parity_info != null)
            mHomeNumBean = numBean.parity_info;
        // A reply that comes after the view is unbound has no layout to fill.
        if (customNoOrderLayout != null)
            customNoOrderLayout.setData(mHomeNumBean);
    }

    /**
     * The span starts after the two-character prefix. With savePrice "36.5" it covers indexes 2 to
     * 6, so only the number is enlarged and the trailing unit is not.
     */
    private void setSaveMoney(HomeParityInfoBean parityInfo) {
        SpannableString spanSaveMoney = new SpannableString("省了" + parityInfo.savePrice + "元");
        spanSaveMoney.setSpan(new RelativeSizeSpan(1.18f), 2, parityInfo.savePrice.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMineHeaderPriceSave.setText(spanSaveMoney);
        mTvMineHeaderPriceSave.setBackgroundResource(R.drawable.shape_mine_header);
    }

    /**
     * Span offsets come from the fixed text: an 8-character prefix, then registerDay, then a
     * 9-character middle part, then orderNumber. With registerDay "120" and orderNumber "15", the
     * day span is 8 to 11 and the order span is 20 to 22, in a 23-character string.
     */
    private void hasOrderDayString(HomeParityInfoBean parityInfo) {
        SpannableString mineInform = new SpannableString("您加入掌柜至宝的" + parityInfo.registerDay + "天里，比价后共下了" + parityInfo.orderNumber + "单");
        mineInform.setSpan(new RelativeSizeSpan(1.36f), 8, parityInfo.registerDay.length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mineInform.setSpan(new StyleSpan(Typeface.BOLD), 8, parityInfo.registerDay.length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mineInform.setSpan(new RelativeSizeSpan(1.36f), parityInfo.registerDay.length() + 8 + 9, parityInfo.registerDay.length() + 8 + 9 + parityInfo.orderNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mineInform.setSpan(new StyleSpan(Typeface.BOLD), parityInfo.registerDay.length() + 8 + 9, parityInfo.registerDay.length() + 8 + 9 + parityInfo.orderNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMineHeaderDay.setText(mineInform);
    }

    private void setPriceInform(HomeParityInfoBean parityInfo) {
        SpannableString spanString = new SpannableString("您亏了" + parityInfo.losePrice + "元");
        spanString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_d12a2a)), 3, parityInfo.losePrice.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new RelativeSizeSpan(1.1f), 3, parityInfo.losePrice.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMineHeaderPriceSave.setText(spanString);
    }


    private void appendDayString(HomeParityInfoBean parityInfo) {
        SpannableString mineInform = new SpannableString("您加入掌柜至宝的" + parityInfo.registerDay + "天里, 有" + parityInfo.sundryNumber
                + "个老板比价下单省了" + parityInfo.savePrice + "元");
        mineInform.setSpan(new RelativeSizeSpan(1.36f), 8, parityInfo.registerDay.length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mineInform.setSpan(new StyleSpan(Typeface.BOLD), 8, parityInfo.registerDay.length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mineInform.setSpan(new RelativeSizeSpan(1.36f), parityInfo.registerDay.length() + 8 + 4, parityInfo.registerDay.length() + 8 + 4 + parityInfo.sundryNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mineInform.setSpan(new StyleSpan(Typeface.BOLD), parityInfo.registerDay.length() + 8 + 4, parityInfo.registerDay.length() + 8 + 4 + parityInfo.sundryNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mineInform.setSpan(new RelativeSizeSpan(1.36f), parityInfo.registerDay.length() + 8 + 13 + parityInfo.sundryNumber.length(), parityInfo.registerDay.length() + 8 + 13 + parityInfo.sundryNumber.length() + parityInfo.savePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mineInform.setSpan(new StyleSpan(Typeface.BOLD), parityInfo.registerDay.length() + 8 + 13 + parityInfo.sundryNumber.length(), parityInfo.registerDay.length() + 8 + 13 + parityInfo.sundryNumber.length() + parityInfo.savePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMineHeaderDay.setText(mineInform);
    }

    /**
     * Resets the bar to 0 with a max of 10000, so rank, a percentage, times 100 maps onto it. It
     * then starts the Handler loop after 500 ms. It does nothing until a reply with a rank has
     * arrived.
     */
    public void setProgressMove() {
        if (mPbMineHeaderProgress == null || mMineResp == null || mMineResp.parity_info == null || mMineResp.parity_info.rank == null) {
            return;
        }
        mPbMineHeaderProgress.setProgress(0);
        mPbMineHeaderProgress.setMax(10000);
        handler.sendEmptyMessageDelayed(MSG_UPDATE, 500);
    }

    private void advData(MineTabResp resp) {
        List<AdvertisementData> advList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            AdvertisementData advertisementData = new AdvertisementData();
            advertisementData.type = "1";
            advertisementData.href = "http://www.baidu.com";
            advList.add(advertisementData);
        }
        resp.advert_list = advList;
    }

    /**
     * Earlier adverts are removed first, so repeated replies do not stack views. Only the view at
     * index 0 is sized, loaded and made clickable; each later entry's view is added as it was
     * inflated.
     */
    private void setAdvertisement(List<AdvertisementData> advList) {
        mLlAdvContain.removeAllViews();
        for (int i = 0; i < advList.size(); i++) {
            final AdvertisementData advertisementData = advList.get(i);
            View advView = LayoutInflater.from(getActivity()).inflate(R.layout.item_adv_layout, null, false);
            if (i == 0) {
                ImageView advImage = (ImageView) advView.findViewById(R.id.iv_adv);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) advImage.getLayoutParams();
                // The image height is one fifth of the screen width, so a screen 1080 px wide
                // gives a 216 px banner.
                layoutParams.height = DensityUtil.getScreenWidth(getActivity()) / 5;
                advImage.setLayoutParams(layoutParams);
                DisplayImageUtil.displayImg(getActivity(), advImage, advertisementData.img_url);
                advView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "1" opens href in a browser through a chooser, type "0" routes it
                        // inside the app, and any other type ignores the tap.
                        if (advertisementData.type.equals("1")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(advertisementData.href);
                            intent.setData(content_url);
                            startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        } else if (advertisementData.type.equals("0")) {
                            NativeUtils.serviceToNative(getActivity(), advertisementData.href, false);
                        }
                    }
                });
            }
            mLlAdvContain.addView(advView);
        }
    }

    /**
     * Text fields are overwritten only when the new value is non-empty, so a blank field keeps the
     * previous reply's text. Verification status "1" replaces the phone text with the store name.
     */
    private void headerFillData(HeaderMineBean mine) {
        ImageLoader.getInstance().displayImage(mine.getHead_img_url(), mCivHeader);
        if (getActivity() instanceof GonaActivity) {
            ((GonaActivity) getActivity()).mine = mine;
            mineData = mine;
        }
        if (!StringUtil.isEmpty(mine.getMobile_encoded())) {
            mTvPhoneValue.setText(mine.getMobile_encoded());
        }

        if (!StringUtil.isEmpty(mine.getVerify_status_text())) {
            mTvAuthenStatus.setText(mine.getVerify_status_text());
        }

        if (StringUtil.isEmpty(mine.getVerify_status())) {
            return;
        }

        if (mine.getVerify_status().equals("-1")) { //未认证
            mIvAuthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_not_auth));
            mTvAuthenStatus.setTextColor(getResources().getColor(R.color.white));
        } else if (mine.getVerify_status().equals("0")) { //认证中
            mIvAuthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_auth_ing));
            mTvAuthenStatus.setTextColor(getResources().getColor(R.color.white));
        } else if (mine.getVerify_status().equals("1")) { //已认证
            mTvPhoneValue.setText(mine.getSundry_name());
            mIvAuthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_alread_auth));
            mTvAuthenStatus.setTextColor(getResources().getColor(R.color.white));
        } else if (mine.getVerify_status().equals("2")) {  //认证失败
            mIvAuthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_not_auth));
            mTvAuthenStatus.setTextColor(getResources().getColor(R.color.white));
        }

    }

    /**
     * Drops all pending progress messages so the Handler loop stops with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds a new list and leaves the reply unchanged. Items whose label is one of the four fixed
     * labels are always dropped, and the settings entry is dropped only when logged out.
     */
    private List<MineTabBottomItem> getBottomData(List<MineTabBottomItem> mineTabBottomItems) {
        List<MineTabBottomItem> nav = new ArrayList<>();
        for (MineTabBottomItem mineTabBottomItem : mineTabBottomItems) {
            String lt = mineTabBottomItem.getLt();
            if (lt.equals("客服电话")|| lt.equals("为货圈全评分") || lt.equals("推荐有奖") || lt.equals("我的红包")) {
                continue;
            }
            if (lt.equals("设置") && !SPUtils.isLogin(getActivity())) {
                continue;
            }
            nav.add(mineTabBottomItem);
        }
        return nav;
    }
}
