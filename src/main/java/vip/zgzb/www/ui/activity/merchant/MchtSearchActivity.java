/*
 * A keyword search limited to one merchant. It reads a search condition, merchant data, a cart
 * select type and a cart from the launching intent, then asks MchtDetailPresenter for the cart;
 * each cart result either refreshes a visible result fragment or shows the suggestion (source)
 * fragment. A typed keyword, sent by the IME search action or the search button, or a picked
 * suggestion, builds a fresh SearchConditionBean and shows the result fragment. Both fragments
 * share fl_content and are switched by show and hide. Hiding the suggestions is put on the back
 * stack, so back returns from results to suggestions and finishes the activity once the stack is
 * empty.
 */
package vip.zgzb.www.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.zgzb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.zgzb.www.bean.response.merchant.MerchantCartResp;
import vip.zgzb.www.bean.response.merchant.MerchantInfoResp;
import vip.zgzb.www.bean.response.search.SearchTipBean;
import vip.zgzb.www.business.MchtDetailPresenter;
import vip.zgzb.www.business.view.IMchtDetailView;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.ui.fragment.MchtSearchResultTabFragment;
import vip.zgzb.www.ui.fragment.MchtSearchSourceTabFragment;
import vip.zgzb.www.utils.AppKeyBoardMgr;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.view.ClearSearchEditText;
import vip.zgzb.www.view.SuperTextView;

public class MchtSearchActivity extends BaseActivity implements
        MchtSearchSourceTabFragment.ISuggestClickListener, IMchtDetailView {
    @BindView(R.id.cse_no_write)
    ClearSearchEditText mCseNoWrite;
    @BindView(R.id.stv_search_button)
    SuperTextView mStvSearchButton;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    private MchtSearchSourceTabFragment mSourceTabFragment;
    private MchtSearchResultTabFragment mSearchResultTabFragment;
    /**
     * From the intent; its mcht_id goes into every cart request and every new search condition.
     */
    private SearchConditionBean mConditionBean;
    /**
     * onSuggestClick reads mcht_info from it directly, so it must be non-null by the time a search
     * runs.
     */
    public MerchantInfoResp mSearchData;
    private String mTab;
    /**
     * Starts as the intent's cart and is replaced on each cart load, so fragments created later
     * get the newest one.
     */
    private MerchantCartResp mShopCart;
    private MchtDetailPresenter mPresenter;
    @BindView(R.id.toolbarSearch)
    Toolbar mToorbarSearch;
    @BindView(R.id.iv_select_icon)
    ImageView mIvSeLectIcon;

    /**
     * The extra keys must match the ones read in initViews and written by addBundle; the three
     * beans travel as Serializable extras.
     */
    public static void gotoMchtSearchActivity(Context context, SearchConditionBean conditionBean, MerchantInfoResp mSearchData, String select, MerchantCartResp mShopCart) {
        Intent intent = new Intent(context, MchtSearchActivity.class);
        intent.putExtra("extra_search_condition", conditionBean);
        intent.putExtra("extra_mcht_shop_data", mSearchData);
        intent.putExtra("extra_shop_cart_select_type", select);
        intent.putExtra("extra_mcht_shop_map", mShopCart);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        mPresenter = new MchtDetailPresenter();
        // Attached before doMerchantCart, so the cart result can reach onLoadShopCartSuccess.
        mPresenter.attachView(this);

        mToorbarSearch.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppKeyBoardMgr.hideKeybord(mCseNoWrite);
                finish();
            }
        });
        // The condition must be present: doMerchantCart reads its mcht_id straight away.
        mConditionBean = (SearchConditionBean) getIntent().getSerializableExtra("extra_search_condition");
        mSearchData = (MerchantInfoResp) getIntent().getSerializableExtra("extra_mcht_shop_data");
        mTab = getIntent().getStringExtra("extra_shop_cart_select_type");
        mShopCart = (MerchantCartResp) getIntent().getSerializableExtra("extra_mcht_shop_map");
        doMerchantCart();
    }

    private void doMerchantCart() {
        mPresenter.doMerchantCart(this, mConditionBean.mcht_id, mTab);
    }

    /**
     * onSuggestClick turns focusability off, so it is turned back on before focus is requested.
     * Gaining focus fires the focus listener, which shows the suggestions.
     */
    private void showKeyBoard() {
        mCseNoWrite.setFocusable(true);
        mCseNoWrite.setFocusableInTouchMode(true);
        mCseNoWrite.requestFocus();
        mCseNoWrite.requestFocusFromTouch();
        AppKeyBoardMgr.openKeybord(mCseNoWrite, this);
    }

    /**
     * Hides the results and pops the stacked hide of the suggestions, then swaps the select icon
     * for the search button. Arguments are set only when the fragment is first created, so later
     * conditions do not reach it.
     */
    private void showSourceTabFragment(SearchConditionBean searchConditionBean) {
        showKeyBoard();
        hideSearchResultTabFragment();
        getSupportFragmentManager().popBackStack();
        mIvSeLectIcon.setVisibility(View.GONE);
        mStvSearchButton.setVisibility(View.VISIBLE);
        if (mSourceTabFragment == null) {
            mSourceTabFragment = new MchtSearchSourceTabFragment();
            addBundle(searchConditionBean, mSourceTabFragment);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mSourceTabFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(mSourceTabFragment).commit();
        }
    }

    /**
     * On the first call the fragment is created and added. Later calls replace its arguments with
     * the new condition and show it.
     */
    private void showSearchResultTabFragment(SearchConditionBean searchConditionBean) {

        hideSourceTabFragment();
        if (mSearchResultTabFragment == null) {
            mSearchResultTabFragment = new MchtSearchResultTabFragment();

            addBundle(searchConditionBean, mSearchResultTabFragment);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mSearchResultTabFragment).commit();
        } else {
            addBundle(searchConditionBean, mSearchResultTabFragment);
            getSupportFragmentManager().beginTransaction().show(mSearchResultTabFragment).commit();
        }
    }

    /**
     * Bundles the current mSearchData, mTab and mShopCart values with the given condition, under
     * the same keys as the intent extras.
     */
    private void addBundle(SearchConditionBean searchConditionBean, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_search_condition", searchConditionBean);
        bundle.putSerializable("extra_mcht_shop_data", mSearchData);
        bundle.putString("extra_shop_cart_select_type", mTab);
        bundle.putSerializable("extra_mcht_shop_map", mShopCart);
        fragment.setArguments(bundle);
    }

    private void hideSourceTabFragment() {
        if (mSourceTabFragment != null) {
            // Popping any earlier entry first keeps a single hide entry on the stack. Popping that
            // entry, by back or by showSourceTabFragment, shows the suggestions again.
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction().hide(mSourceTabFragment).addToBackStack(null).commit();
        }
    }

    private void hideSearchResultTabFragment() {
        if (mSearchResultTabFragment != null) {
            // Not added to the back stack, so popping never brings the results back.
            getSupportFragmentManager().beginTransaction().hide(mSearchResultTabFragment).commit();
        }
    }


    @Override
    public void initListeners() {
        mCseNoWrite.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppKeyBoardMgr.hideKeybord(mCseNoWrite);
                    String trim = mCseNoWrite.getText().toString();
                    // Empty text starts no search, but the action is still consumed.
                    if (!StringUtil.isEmpty(trim)) {
                        SearchTipBean searchTipBean = new SearchTipBean();
                        searchTipBean.name = trim;
                        // Stays null until the cart has loaded or the field has gained focus, so
                        // the keyword is added to it only when it exists.
                        if (mSourceTabFragment != null) {
                            mSourceTabFragment.addAndSearch(searchTipBean);
                        }
                        tcEvent(searchTipBean);
                        onSuggestClick(searchTipBean);
                    }
                    return true;
                }
                // Other IME actions are not consumed, so the default handling still runs.
                return false;
            }
        });
        mCseNoWrite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showSourceTabFragment(mConditionBean);
                }
            }
        });
        mCseNoWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyBoard();
            }
        });
        // The same path as the IME search action; onSuggestClick hides the keyboard for this path.
        mStvSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String trim = mCseNoWrite.getText().toString();
                if (!StringUtil.isEmpty(trim)) {
                    SearchTipBean searchTipBean = new SearchTipBean();
                    searchTipBean.name = trim;
                    if (mSourceTabFragment != null) {
                        mSourceTabFragment.addAndSearch(searchTipBean);
                    }
                    tcEvent(searchTipBean);
                    onSuggestClick(searchTipBean);
                }

            }
        });
    }


    /**
     * Merchant id and name are added only when mSearchData is present. is_history is "0" because
     * this path handles typed keywords. On a JSONException the trace is printed and no event is
     * sent.
     */
    private void tcEvent(SearchTipBean searchTipBean) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (mSearchData != null) {
                jsonObject.put("mcht_id", mSearchData.mcht_info.getMcht_id());
                jsonObject.put("mcht_name", mSearchData.mcht_info.getName());
            }
            jsonObject.put("search_key", searchTipBean.name);
            jsonObject.put("is_history", "0");  //否
            TCEventHelper.onEvent(this, "shop_search", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void initData() {

    }


    @Override
    protected void onResume() {
        // Runs on each resume, so a cart changed on another screen is reloaded here.
        doMerchantCart();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed; popFragment decides between going back and
            // finishing.
            popFragment();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void popFragment() {
        mStvSearchButton.setVisibility(View.VISIBLE);
        hideSearchResultTabFragment();
        // Example: after one search the stack holds the hide entry (count 1), so back shows the
        // suggestions. A second back finds count 0 and finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_layout;
    }

    @Override
    public void onSuggestClick(SearchTipBean searchTipBean) {


        // The field stays unfocusable until showKeyBoard, which a tap on the field calls.
        mCseNoWrite.setFocusable(false);
        AppKeyBoardMgr.hideKeybord(mCseNoWrite);
        if (!StringUtil.isEmpty(searchTipBean.name)) {
            mCseNoWrite.setText(searchTipBean.name);

            // Carries the keyword, the merchant id from the launch condition and the merchant name
            // from mSearchData.
            SearchConditionBean searchConditionBean = new SearchConditionBean();
            searchConditionBean.keyword = searchTipBean.name;
            searchConditionBean.mcht_id = mConditionBean.mcht_id;
            searchConditionBean.mcht_name = mSearchData.mcht_info.getName();
            showSearchResultTabFragment(searchConditionBean);
        }

    }

    @Override
    public void onError(String errorMsg, int errorCode) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    //-------------------------------------------------观察MerchantCartResp变化----------------------------------------------------------
    @Override
    public void onLoadMchtInfoSuccess(MerchantInfoResp mchtInfoResp) {

    }

    @Override
    public void onLoadShopCartSuccess(MerchantCartResp data) {
        mShopCart = data;
        // Example: a resume while results are on screen only refreshes them. Otherwise, including
        // the first load, the suggestions and keyboard are shown.
        if (mSearchResultTabFragment != null && mSearchResultTabFragment.isVisible()) {
            mSearchResultTabFragment.refreshShopData(data);
        } else {
            showSourceTabFragment(mConditionBean);
        }


    }

    @Override
    public void onLoadTwoTypeSuccess(MchtTwoInfoResp data) {

    }

    @Override
    public void onLoadRightTabSuccess(MchtOnlyRightResp data) {

    }
}
