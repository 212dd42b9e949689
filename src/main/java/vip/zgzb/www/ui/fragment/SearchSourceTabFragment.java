/*
 * Runs the search page's source tab, which switches between a suggestion list and a first page of
 * recent and hot search tags. The switch follows the activity's search box: empty text shows the
 * first page, and any other text asks SearchPresenter for suggestions, which come back through
 * showSearchTip or hideSearchTip. Recent searches are kept in mCurrentNearSearchList and saved as
 * JSON through SPUtils, newest first, deduplicated by name and capped at 12. Clicking a
 * suggestion, hot tag or recent tag logs an analytics event, moves the item to the front of the
 * recent list and passes it to the hosting activity through ISuggestClickListener. initViews must
 * run before any other path, because it creates the presenter and adapters and looks up the search
 * box.
 */
package vip.zgzb.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.search.SearchHotResp;
import vip.zgzb.www.bean.response.search.SearchSuggestResp;
import vip.zgzb.www.bean.response.search.SearchTipBean;
import vip.zgzb.www.business.SearchPresenter;
import vip.zgzb.www.business.view.ISearchView;
import vip.zgzb.www.capabilities.json.GsonHelper;
import vip.zgzb.www.ui.activity.category.SearchActivity;
import vip.zgzb.www.ui.adapter.SearchTipAdapter;
import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.view.ClearSearchEditText;
import vip.zgzb.www.view.MyDecoration;
import vip.zgzb.www.widget.FlowLayout.FlowLayout;
import vip.zgzb.www.widget.FlowLayout.TagAdapter;
import vip.zgzb.www.widget.FlowLayout.TagFlowLayout;

/**
 * 搜索 来源 tab
 */
public class SearchSourceTabFragment extends BaseFragment implements ISearchView {

    @BindView(R.id.rv_list_terms)
    RecyclerView mRvListTerms;
    @BindView(R.id.ll_no_terms)
    LinearLayout mLlNoterms;
    @BindView(R.id.iv_history_delete)
    ImageView mIvHistoryDelete;
    @BindView(R.id.tfl_near_layout)
    TagFlowLayout mTFLNearLayout;
    @BindView(R.id.ll_search_near_no_text)
    LinearLayout mLLSearchNearNoText;
    @BindView(R.id.tfl_hot_layout)
    TagFlowLayout mTFLHotLayout;
    @BindView(R.id.rl_hot_search_tip)
    RelativeLayout mRlHotSearchTip;

    /**
     * Backs the suggestion RecyclerView; showSearchTip replaces its data, and the click listener
     * reads items from it by position.
     */
    private SearchTipAdapter mSearchTipAdapter;
    private SearchPresenter mSearchPresenter;
    private ClearSearchEditText mCseditText;
    /**
     * Recent searches, newest at index 0. The near tag adapter draws from this list, saveSp edits
     * it, and near-tag clicks index into it, so these must stay in step.
     */
    private List<SearchTipBean> mCurrentNearSearchList;

    private TagAdapter<SearchTipBean> mNearTagAdapter;
    private TagAdapter<SearchTipBean> mHotTagAdapter;


    /**
     * Stays null until showSearchHot receives a response; the hot-tag click listener indexes into
     * it by tag position.
     */
    private List<SearchTipBean> mHotList;


    @Override
    protected int getLayoutId() {
        return R.layout.fr_search_source_tab;
    }

    @Override
    public void initViews() {

        // The presenter is attached before goSuggest runs below, since goSuggest may call it
        // straight away.
        mSearchPresenter = new SearchPresenter();
        mSearchPresenter.attachView(this);

        initRvList();

        mNearTagAdapter = new TagAdapter<SearchTipBean>(new ArrayList<SearchTipBean>()) {
            @Override
            public View getView(FlowLayout parent, int position, SearchTipBean bean) {
                TextView text = (TextView) LayoutInflater.from(getActivity()).
                        inflate(R.layout.item_tag_layout, mTFLNearLayout, false);
                text.setText(bean.name);
                return text;
            }
        };
        mTFLNearLayout.setAdapter(mNearTagAdapter);
        // Starts empty so saveSp and the delete button have a list to work on even when no history
        // is stored.
        mCurrentNearSearchList = new ArrayList<>();
        initNearList();

        //edittext文本监听
        mCseditText = (ClearSearchEditText) getActivity().findViewById(R.id.cse_no_write);
        // Sets the first state from any text already in the box, before the listener takes over
        // for later edits.
        goSuggest();
        mCseditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                goSuggest();
            }
        });
    }




    /**
     * Picks the view for the current text. Empty text shows the first page right away; any other
     * text shows nothing new until the presenter's response arrives.
     */
    private void goSuggest() {
        String keyword = mCseditText.getText().toString();
        if (StringUtil.isEmpty(keyword)) {
            showFirstPage();
        } else {
            mSearchPresenter.doProductSearchSuggest(getActivity(), keyword);
        }
    }

    private void initNearList() {

        // Restores history that saveSp stored as a JSON array of SearchTipBean.
        String nearbys = SPUtils.getNearbySearch(getActivity());
        if (!StringUtil.isEmpty(nearbys)) {
            Gson gson = new Gson();
            ArrayList<SearchTipBean> items = gson.fromJson(nearbys, new TypeToken<ArrayList<SearchTipBean>>() {
            }.getType());
            // The parsed list replaces the empty one set in initViews and becomes the list that
            // later saves edit.
            mCurrentNearSearchList = items;
            mNearTagAdapter.replaceAll(items);

        } else {
            // With no stored history, the tag layout is hidden and the "no recent searches" view
            // is shown instead.
            mTFLNearLayout.setVisibility(View.GONE);
            mLLSearchNearNoText.setVisibility(View.VISIBLE);
        }

    }

    private void initRvList() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvListTerms.setLayoutManager(linearLayoutManager);
        mSearchTipAdapter = new SearchTipAdapter(R.layout.item_search_tip_layout, new ArrayList<SearchTipBean>());
        // vertical list divider
        mRvListTerms.addItemDecoration(new MyDecoration(getActivity(), 1));
        mRvListTerms.setAdapter(mSearchTipAdapter);
        mSearchTipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Order matters: both events read the item and the box text before addAndSearch
                // reorders history. The flags "0","0" mark the search as coming neither from
                // history nor from hot tags.
                tcEvent(mSearchTipAdapter.getItem(position).name, "0", "0");
                tcSuggentEvent(mSearchTipAdapter.getItem(position));
                addAndSearch(mSearchTipAdapter.getItem(position));
                suggestClick(mSearchTipAdapter.getItem(position));

            }
        });
    }

    /**
     * Logs which suggestion was picked along with the text typed at the time it was picked.
     */
    private void tcSuggentEvent(SearchTipBean item) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("search_key", item.name);
            jsonObject.put("suggest", mCseditText.getText().toString());
            TCEventHelper.onEvent(getActivity(), "search_suggest", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * his and hot are "1"/"0" string flags. Suggestions pass "0","0", hot tags "0","1" and recent
     * tags "1","0". The host must be a SearchActivity for the cast that reads mSource.
     */
    private void tcEvent(String key, String his, String hot) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("search_key", key);
            jsonObject.put("search_from", ((SearchActivity) getActivity()).mSource);
            jsonObject.put("is_history", his);
            jsonObject.put("is_hot", hot);
            TCEventHelper.onEvent(getActivity(), "search", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The recent-tag layout is shown because, once the item is saved, the list holds at least one
     * entry.
     */
    public void addAndSearch(SearchTipBean item) {
        mTFLNearLayout.setVisibility(View.VISIBLE);
        mLLSearchNearNoText.setVisibility(View.GONE);
        saveSp(item);
        refreshNearList();
    }

    /**
     * Replaces the near adapter's data, then sets the adapter on the flow layout again.
     */
    private void refreshNearList() {
        mNearTagAdapter.replaceAll(mCurrentNearSearchList);
        mTFLNearLayout.setAdapter(mNearTagAdapter);

    }

    private void saveSp(SearchTipBean item) {


        // Removes any entry with the same name, so a repeated search moves to the front instead of
        // appearing twice.
        if (mCurrentNearSearchList != null && mCurrentNearSearchList.size() > 0) {
            for (int i = 0; i < mCurrentNearSearchList.size(); i++) {
                if (item.name.equals(mCurrentNearSearchList.get(i).name)) {
                    mCurrentNearSearchList.remove(i);

                }
            }
        }

        mCurrentNearSearchList.add(0, item);
        // Each call adds one item, so one removal is enough to keep the cap. For example, 12
        // entries plus a new name gives 13, and the oldest (last) entry is dropped to get back to
        // 12.
        if (mCurrentNearSearchList.size() > 12) {
            mCurrentNearSearchList.remove(mCurrentNearSearchList.size() - 1);
        }
        // The whole list is written back on every change, so the stored copy always matches
        // memory.
        String nearbys = GsonHelper.toJson(mCurrentNearSearchList);
        SPUtils.setNearbySearch(getActivity(), nearbys);
    }

    @Override
    public void initListeners() {
        mIvHistoryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the memory list, the tags on screen and the stored copy together, so a
                // later initNearList finds no history.
                mCurrentNearSearchList.clear();
                refreshNearList();
                SPUtils.setNearbySearch(getActivity(), "");
                mTFLNearLayout.setVisibility(View.GONE);
                mLLSearchNearNoText.setVisibility(View.VISIBLE);

            }
        });

        mTFLHotLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Hot tag positions line up with mHotList because showSearchHot builds the hot
                // adapter over that same list.
                tcEvent(mHotList.get(position).name, "0", "1");
                addAndSearch(mHotList.get(position));
                suggestClick(mHotList.get(position));

                // Returning true marks the tag click as handled.
                return true;
            }
        });
        mTFLNearLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The item is read before addAndSearch moves it to index 0, so the later calls
                // receive the tapped item rather than whatever then sits at that position.
                SearchTipBean item = mCurrentNearSearchList.get(position);
                tcEvent(item.name, "1", "0");
                addAndSearch(item);
                suggestClick(item);

                return true;
            }
        });
    }

    /**
     * The hosting activity is notified only if it implements ISuggestClickListener; otherwise the
     * click stops here.
     */
    private void suggestClick(SearchTipBean item) {
        if (getActivity() instanceof ISuggestClickListener) {
            ((ISuggestClickListener) getActivity()).onSuggestClick(item);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //刷新当前列表状态
        if (!hidden) {
            goSuggest();
        }
    }

    @Override
    protected void getData(Bundle bundle) {

    }

    @Override
    public void initData() {
        // Hot searches are requested once here; the presenter answers with showSearchHot or
        // hideSearchHot.
        mSearchPresenter.doProductSearchHot(getActivity());


    }

    @Override
    public void setHeader() {

    }

    @Override
    public void onError(String msg, int code) {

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
     * The suggestion list and the first page share one area; these two methods always set them to
     * opposite visibilities.
     */
    private void showSuggestList() {
        mRvListTerms.setVisibility(View.VISIBLE);
        mLlNoterms.setVisibility(View.GONE);
    }

    private void showFirstPage() {
        mRvListTerms.setVisibility(View.GONE);
        mLlNoterms.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchTip(SearchSuggestResp resp) {
        showSuggestList();

        // Replaces, rather than appends to, the previous suggestions.
        mSearchTipAdapter.setNewData(resp.list);

    }

    @Override
    public void showSearchHot(SearchHotResp resp) {

        // mHotList is reassigned before the click listener can use it, so hot clicks index into
        // the newest response.
        mHotList = resp.hot;
        mHotTagAdapter = new TagAdapter<SearchTipBean>(mHotList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchTipBean hotBean) {
                TextView text = (TextView) LayoutInflater.from(getActivity()).
                        inflate(R.layout.item_tag_layout, mTFLHotLayout, false);
                text.setText(hotBean.name);
                return text;
            }
        };
        mTFLHotLayout.setAdapter(mHotTagAdapter);

    }

    @Override
    public void hideSearchHot() {

        // Hides both the hot-search heading and its tags when there are no hot searches to show.
        mRlHotSearchTip.setVisibility(View.GONE);
        mTFLHotLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideSearchTip() {
        // An empty or failed suggestion result falls back to the first page.
        showFirstPage();
    }

    /**
     * The hosting activity implements this to receive the item chosen from suggestions, hot tags
     * or recent tags.
     */
    public interface ISuggestClickListener {
        public void onSuggestClick(SearchTipBean item);
    }
}
