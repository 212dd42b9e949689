/*
 * Search screen that switches between a suggestion panel (SearchSourceTabFragment) and a results
 * panel (SearchResultTabFragment) in one container, driven by the search box and the back key.
 * Opening with a search condition goes straight to results; opening without one shows suggestions
 * and the keyboard. A keyword submitted from the keyboard, the search button or a suggestion goes
 * through onSuggestClick, which builds a new condition and shows results. Focusing the box returns
 * to suggestions. Hiding the suggestion panel is recorded on the fragment back stack, so popping
 * that stack is how the panel comes back.
 */
package vip.zgzb.www.ui.activity.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import vip.zgzb.www.bean.response.search.SearchTipBean;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.ui.fragment.SearchResultTabFragment;
import vip.zgzb.www.ui.fragment.SearchSourceTabFragment;
import vip.zgzb.www.utils.AppKeyBoardMgr;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.view.ClearSearchEditText;
import vip.zgzb.www.view.SuperTextView;

/**
 * <pre>
 *     description: 搜索界面
 * </pre>
 */

public class SearchActivity extends BaseActivity implements SearchSourceTabFragment.ISuggestClickListener {

    @BindView(R.id.cse_no_write)
    ClearSearchEditText mCseNoWrite;
    @BindView(R.id.stv_search_button)
    SuperTextView mStvSearchButton;
    @BindView(R.id.iv_select_icon)
    ImageView mIvSeLectIcon;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.toolbarSearch)
    Toolbar mToorbarSearch;

    private SearchSourceTabFragment mSourceTabFragment;
    private SearchResultTabFragment mSearchResultTabFragment;
    /**
     * Where the search was opened from; it is sent as search_from with each search event.
     */
    public String mSource;
    private SearchConditionBean mConditionBean;

    public static void gotoSearchActivity(Context context, SearchConditionBean searchConditionBean, String source) {
        Intent i = new Intent(context, SearchActivity.class);
        i.putExtra("extra_search_condition",searchConditionBean);
        i.putExtra("extra_source",source);
        context.startActivity(i);
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        mToorbarSearch.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppKeyBoardMgr.hideKeybord(mCseNoWrite);
                finish();
            }
        });

        // A condition means the caller already knows what to search, so the suggestion panel is
        // skipped.
        mConditionBean = (SearchConditionBean)getIntent().getSerializableExtra("extra_search_condition");
        mSource = getIntent().getStringExtra("extra_source");
        if (mConditionBean == null) {
            showSourceTabFragment();
        } else {
            if(! StringUtil.isEmpty(mConditionBean.keyword)) {
                mCseNoWrite.setText(mConditionBean.keyword);
            }
            // If both are set, the barcode replaces the keyword in the box, but the results panel
            // still receives the whole condition.
            if(! StringUtil.isEmpty(mConditionBean.barcode)) {
                mCseNoWrite.setText(mConditionBean.barcode);
            }
            showSearchResultTabFragment(mConditionBean);
        }
    }

    /**
     * Focusability is restored here because onSuggestClick turns it off. Requesting focus then
     * fires the focus listener, which shows the suggestion panel.
     */
    private void showKeyBoard() {
        if (mCseNoWrite != null) {
            mCseNoWrite.setFocusable(true);
            mCseNoWrite.setFocusableInTouchMode(true);
            mCseNoWrite.requestFocus();
            mCseNoWrite.requestFocusFromTouch();
            AppKeyBoardMgr.openKeybord(mCseNoWrite, this);
        }
    }

    private void showSourceTabFragment() {
        showKeyBoard();
        hideSearchResultTabFragment();
        // Popping undoes the hide that hideSourceTabFragment recorded, so an earlier suggestion
        // panel becomes visible again; with an empty stack nothing happens.
        getSupportFragmentManager().popBackStack();
        mIvSeLectIcon.setVisibility(View.GONE);
        mStvSearchButton.setVisibility(View.VISIBLE);

        // The panel is created once and after that only shown, so its state survives switching to
        // results and back.
        if (mSourceTabFragment == null) {
            mSourceTabFragment = new SearchSourceTabFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mSourceTabFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(mSourceTabFragment).commit();
        }
    }

    private void showSearchResultTabFragment(SearchConditionBean bean) {
        hideSourceTabFragment();
        mIvSeLectIcon.setVisibility(View.VISIBLE);
        mStvSearchButton.setVisibility(View.GONE);
        if (mSearchResultTabFragment == null) {
            mSearchResultTabFragment = new SearchResultTabFragment();
            // The arguments are set before the add is committed, so the new fragment can read the
            // condition when it starts.
            addBundle(bean);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mSearchResultTabFragment).commit();
        } else {
            // For an existing fragment, the arguments are replaced with the new condition before
            // the fragment is shown again.
            addBundle(bean);
            getSupportFragmentManager().beginTransaction().show(mSearchResultTabFragment).commit();
        }
    }

    private void addBundle(SearchConditionBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_search_condition", bean);
        mSearchResultTabFragment.setArguments(bundle);
    }

    private void hideSourceTabFragment() {
        if (mSourceTabFragment != null) {
            // The previous hide entry is popped before a new one is added, so repeated searches
            // replace that entry rather than adding to it.
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction().hide(mSourceTabFragment).addToBackStack(null).commit();
        }
    }

    private void hideSearchResultTabFragment() {
        if (mSearchResultTabFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(mSearchResultTabFragment).commit();
        }
    }

    @Override
    public void initListeners() {
        mCseNoWrite.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed; other editor actions fall through to the
                // default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppKeyBoardMgr.hideKeybord(mCseNoWrite);
                    String keyword = mCseNoWrite.getText().toString();
                    if (!StringUtil.isEmpty(keyword)) {
                        SearchTipBean searchTipBean = new SearchTipBean();
                        searchTipBean.name = keyword;
                        tcEvent(keyword);
                        // The suggestion panel exists only after it has been shown. When the
                        // screen opened straight to results it is null, and the keyword skips
                        // addAndSearch.
                        if (mSourceTabFragment != null) {
                            mSourceTabFragment.addAndSearch(searchTipBean);
                        }
                        onSuggestClick(searchTipBean);
                    }
                    // The search action counts as handled even when the box is empty, so the
                    // keyboard closes and no search starts.
                    handled = true;
                }
                return handled;
            }
        });
        mCseNoWrite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only gaining focus matters: whenever the box becomes focused, results are hidden
                // and the suggestions come back.
                if (b) {
                    showSourceTabFragment();
                }
            }
        });
        mCseNoWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyBoard();
            }
        });
        mStvSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This follows the same path as the keyboard search action, but an empty box does
                // nothing here.
                String keyword = mCseNoWrite.getText().toString();
                if (!StringUtil.isEmpty(keyword)) {
                    tcEvent(keyword);
                    SearchTipBean searchTipBean = new SearchTipBean();
                    searchTipBean.name = keyword;
                    if (mSourceTabFragment != null) {
                        mSourceTabFragment.addAndSearch(searchTipBean);
                    }
                    onSuggestClick(searchTipBean);
                }
            }

        });
    }

    private void tcEvent(String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("search_key", keyword);
            // JSONObject.put with a null value removes the key, so a null mSource leaves
            // search_from out of the event.
            jsonObject.put("search_from", mSource);
            jsonObject.put("is_history", "0");
            jsonObject.put("is_hot", "0");
            TCEventHelper.onEvent(this, "search", jsonObject);
        } catch (JSONException e) {
            // If building the JSON fails, no event is sent, but the search itself still goes
            // ahead.
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键先退出当前的搜索结果页
            // Every back press is consumed here, so the default back behaviour never runs;
            // popFragment decides whether to leave.
            popFragment();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void popFragment() {
        mStvSearchButton.setVisibility(View.VISIBLE);
        mIvSeLectIcon.setVisibility(View.GONE);
        hideSearchResultTabFragment();
        // A remaining back-stack entry means the suggestion panel was hidden, and popping it shows
        // the panel again; otherwise the activity closes.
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
    public void onSuggestClick(SearchTipBean bean) {
        // Turning off focusability drops focus from the box, so the focus listener cannot reopen
        // suggestions until showKeyBoard makes the box focusable again.
        mCseNoWrite.setFocusable(false);
        AppKeyBoardMgr.hideKeybord(mCseNoWrite);
        // An empty name leaves the current panel as it is, although the keyboard is already hidden
        // and the box is no longer focusable.
        if (!StringUtil.isEmpty(bean.name)) {
            mCseNoWrite.setText(bean.name);
            SearchConditionBean conditionBean = new SearchConditionBean();
            conditionBean.keyword = bean.name;
            showSearchResultTabFragment(conditionBean);
        }
    }
}
