/*
 * Shows the search-suggestion tab for one merchant: either a first page with recent searches, or a
 * list of suggestions for the text in the host activity's search box. Each text change calls
 * goSuggest. That either asks MchtSuggestPresenter for suggestions, which arrive in
 * onLoadSuggestSuccess, or falls back to the first page when the box is empty. Tapping a
 * suggestion or a recent tag goes through addAndSearch, which moves the entry to the front of
 * mCurrentNearSearchList and stores that list as JSON in preferences, and then through
 * suggestClick to the activity. getData must run before initViews, which reads the keyword and
 * merchant id from mConditionBean.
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
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.zgzb.www.bean.response.search.SearchSuggestResp;
import vip.zgzb.www.bean.response.search.SearchTipBean;
import vip.zgzb.www.business.MchtSuggestPresenter;
import vip.zgzb.www.business.view.IMchtSuggestView;
import vip.zgzb.www.capabilities.json.GsonHelper;
import vip.zgzb.www.ui.activity.merchant.MchtSearchActivity;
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

public class MchtSearchSourceTabFragment extends BaseFragment implements IMchtSuggestView {
    /**
     * Static description of onHiddenChanged, built once in the static block and reused on every
     * call.
     */
    private static JoinPoint.StaticPart onHiddenChangedJp = null;

    /**
     * Search arguments from the fragment bundle. initViews reads keyword and mcht_id from this, so
     * it must be set by then.
     */
    private SearchConditionBean mConditionBean;
    private MchtSuggestPresenter mSearchPresenter;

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

    private TagAdapter<SearchTipBean> mNearTagAdapter;
    private SearchTipAdapter mSearchTipAdapter;
    /**
     * Recent searches, newest first, capped at 12 by saveSp. This same list feeds mNearTagAdapter
     * and is saved as JSON.
     */
    private List<SearchTipBean> mCurrentNearSearchList;
    /**
     * Search box that belongs to the host activity's layout, not this fragment's.
     */
    private ClearSearchEditText mCseditText;
    private List<SearchTipBean> mHotList;

    static {
        initStaticParts();
    }

    // Join point describing onHiddenChanged for the analytics aspect.
    private static void initStaticParts() {
        Factory factory = new Factory("MchtSearchSourceTabFragment.java", MchtSearchSourceTabFragment.class);
        onHiddenChangedJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onHiddenChanged", "vip.zgzb.www.ui.fragment.MchtSearchSourceTabFragment",
                "boolean", "hidden", "", "void"), 283);
    }

    @Override
    protected void getData(Bundle bundle) {
        // The bundle must carry a SearchConditionBean under this key, because initViews
        // dereferences it.
        mConditionBean = (SearchConditionBean) bundle.getSerializable("extra_search_condition");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_search_source_tab;
    }

    @Override
    public void setHeader() {
    }

    @Override
    public void initViews() {
        // The presenter is attached before goSuggest below can send its first request, because
        // results come back through this view's callbacks.
        mSearchPresenter = new MchtSuggestPresenter();
        mSearchPresenter.attachView(this);

        mRlHotSearchTip.setVisibility(View.GONE);
        mTFLHotLayout.setVisibility(View.GONE);
        initRvList();
        // Starts empty and is filled by initNearList. Each tag is a TextView inflated from
        // item_tag_layout and showing the entry's name.
        mNearTagAdapter = new TagAdapter<SearchTipBean>(new ArrayList<SearchTipBean>()) {
            @Override
            public View getView(FlowLayout parent, int position, SearchTipBean bean) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_tag_layout, mTFLNearLayout, false);
                tv.setText(bean.name);
                return tv;
            }
        };
        mTFLNearLayout.setAdapter(mNearTagAdapter);
        mCurrentNearSearchList = new ArrayList<>();
        initNearList();

        // Looked up in the activity's view tree, so the hosting activity's layout must contain
        // cse_no_write.
        mCseditText = (ClearSearchEditText) getActivity().findViewById(R.id.cse_no_write);
        // The text watcher is added only after this, so prefilling triggers nothing. goSuggest is
        // therefore called explicitly to handle the initial text.
        if (!StringUtil.isEmpty(mConditionBean.keyword)) {
            mCseditText.setText(mConditionBean.keyword);
        }
        goSuggest();
        mCseditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-runs the suggestion logic, including clearing the box, which
                // returns to the first page.
                goSuggest();
            }
        });
    }

    private void goSuggest() {
        String content = mCseditText.getText().toString();
        // Any non-empty text sends one suggestion request scoped to this merchant's id.
        if (!StringUtil.isEmpty(content)) {
            mSearchPresenter.doMerchantSearchSuggest(getActivity(), mConditionBean.mcht_id, content);
        } else {
            showFirstPage();
        }
    }

    private void initNearList() {
        // Reads back the JSON array written by saveSp. A value StringUtil reports as empty shows
        // the no-history text instead of tags.
        String str = SPUtils.getNearbySearch(getActivity());
        if (!StringUtil.isEmpty(str)) {
            Gson gson = new Gson();
            ArrayList<SearchTipBean> arrayList = gson.fromJson(str, new TypeToken<ArrayList<SearchTipBean>>() {
            }.getType());
            // The parsed list replaces the empty one, so later saveSp edits work on the stored
            // history.
            mCurrentNearSearchList = arrayList;
            mNearTagAdapter.replaceAll(arrayList);
        } else {
            mTFLNearLayout.setVisibility(View.GONE);
            mLLSearchNearNoText.setVisibility(View.VISIBLE);
        }
    }

    private void initRvList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvListTerms.setLayoutManager(linearLayoutManager);
        mSearchTipAdapter = new SearchTipAdapter(R.layout.item_search_tip_layout, new ArrayList<SearchTipBean>());
        mRvListTerms.addItemDecoration(new MyDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRvListTerms.setAdapter(mSearchTipAdapter);
        mSearchTipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which onLoadSuggestSuccess
                // replaces on each response.
                addAndSearch(mSearchTipAdapter.getItem(position));
                suggestClick(mSearchTipAdapter.getItem(position));
            }
        });
    }

    /**
     * Records bean as the newest recent search and redraws the recent tags. Callers then pass the
     * entry on through suggestClick.
     */
    public void addAndSearch(SearchTipBean bean) {
        // The tag area is shown first because it may have been hidden while history was empty or
        // cleared.
        mTFLNearLayout.setVisibility(View.VISIBLE);
        mLLSearchNearNoText.setVisibility(View.GONE);
        saveSp(bean);
        refreshNearList();
    }

    private void refreshNearList() {
        mNearTagAdapter.replaceAll(mCurrentNearSearchList);
        mTFLNearLayout.setAdapter(mNearTagAdapter);
    }

    /**
     * Moves bean to the front of the recent list, matching by name, then caps the list at 12 and
     * persists it. For example, with [a, b, c] and a tap on b, b is removed and reinserted, giving
     * [b, a, c]. With 12 distinct entries, a new name makes 13 and the last entry is dropped.
     */
    private void saveSp(SearchTipBean bean) {
        if (mCurrentNearSearchList != null && mCurrentNearSearchList.size() > 0) {
            for (int i = 0; i < mCurrentNearSearchList.size(); i++) {
                if (bean.name.equals(mCurrentNearSearchList.get(i).name)) {
                    mCurrentNearSearchList.remove(i);
                }
            }
        }
        mCurrentNearSearchList.add(0, bean);
        if (mCurrentNearSearchList.size() > 12) {
            mCurrentNearSearchList.remove(mCurrentNearSearchList.size() - 1);
        }
        // Saved on every tap so that initNearList can restore the history the next time the views
        // are set up.
        String postStr = GsonHelper.toJson(mCurrentNearSearchList);
        SPUtils.setNearbySearch(getActivity(), postStr);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        mIvHistoryDelete.setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart onClickJp = makeOnClickJp();

            // Join point describing onClick for the click-tracking aspect.
            private JoinPoint.StaticPart makeOnClickJp() {
                Factory factory = new Factory("MchtSearchSourceTabFragment.java", getClass());
                return factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "vip.zgzb.www.ui.fragment.MchtSearchSourceTabFragment$5",
                        "android.view.View", "v", "", "void"), 225);
            }

            @Override
            public void onClick(View v) {
                try {
                    // The join point is built before the body runs, so the finally block can
                    // report the click even if the body throws.
                    JoinPoint joinPoint = Factory.makeJP(onClickJp, this, this, v);
                    try {
                        // The in-memory list, the tags and the stored JSON are all cleared
                        // together, so none of them falls out of step with the others.
                        mCurrentNearSearchList.clear();
                        refreshNearList();
                        SPUtils.setNearbySearch(getActivity(), "");
                        mTFLNearLayout.setVisibility(View.GONE);
                        mLLSearchNearNoText.setVisibility(View.VISIBLE);
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    // Passes the throwable on unchanged, without wrapping it.
                    throw rethrow(throwable);
                }
            }
        });

        mTFLHotLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                addAndSearch(mHotList.get(position));
                suggestClick(mHotList.get(position));
                return true;
            }
        });

        mTFLNearLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The entry is read once, before addAndSearch reorders the list, so the same bean
                // is logged, saved and passed on.
                SearchTipBean bean = mCurrentNearSearchList.get(position);
                tcEvent(bean);
                addAndSearch(bean);
                suggestClick(bean);
                return true;
            }
        });
    }

    private void tcEvent(SearchTipBean bean) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The activity must be a MchtSearchActivity or this cast throws. Merchant fields are
            // added only once the activity holds search data.
            if (((MchtSearchActivity) getActivity()).mSearchData != null) {
                jsonObject.put("mcht_id", ((MchtSearchActivity) getActivity()).mSearchData.mcht_info.getMcht_id());
                jsonObject.put("mcht_name", ((MchtSearchActivity) getActivity()).mSearchData.mcht_info.getName());
            }

            jsonObject.put("search_key", bean.name);

            // Always sent as 1, because this is called only for taps on recent-search tags.
            jsonObject.put("is_history", "1");
            TCEventHelper.onEvent(getActivity(), "shop_search", jsonObject);
        } catch (JSONException e) {
            // A JSON error skips the event instead of failing the tap.
            e.printStackTrace();
        }
    }

    private void suggestClick(SearchTipBean suggestTipBean) {
        // An activity that does not implement the listener gets nothing, but the tap has still
        // updated history.
        if (getActivity() instanceof ISuggestClickListener) {
            ((ISuggestClickListener) getActivity()).onSuggestClick(suggestTipBean);
        }
    }

    /**
     * Implemented by the host activity to act on the entry the user picked.
     */
    public interface ISuggestClickListener {
        void onSuggestClick(SearchTipBean searchTipBean);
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


    private void showSuggestList() {
        mRvListTerms.setVisibility(View.VISIBLE);
        mLlNoterms.setVisibility(View.GONE);
    }

    /**
     * Shown both when the box is empty and when the presenter calls hideSearchTip.
     */
    private void showFirstPage() {
        mRvListTerms.setVisibility(View.GONE);
        mLlNoterms.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchTip() {
        showFirstPage();
    }

    @Override
    public void onLoadSearchResult(MchtOnlyRightResp data) {

    }

    @Override
    public void onLoadSuggestSuccess(SearchSuggestResp data) {
        showSuggestList();
        // Old suggestions are cleared first, so the list shows only the latest response.
        mSearchTipAdapter.getData().clear();
        mSearchTipAdapter.addDataFirst(data.list);
    }

    /**
     * Reports the hidden-state change to the fragment analytics aspect.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onHiddenChangedJp, this, this, Conversions.booleanObject(hidden));
            try {
                super.onHiddenChanged(hidden);
                // Becoming visible re-runs goSuggest, so the tab matches whatever the shared
                // search box holds now.
                if (!hidden) {
                    goSuggest();
                }
            } finally {
                // Runs even if the body throws, so the aspect always sees the change.
                FragmentAspectj.aspectOf().onHiddenChangedMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause. The
        // RuntimeException return type lets callers write throw rethrow(...) so their code path
        // visibly ends.
        throw (T) thrown;
    }
}
