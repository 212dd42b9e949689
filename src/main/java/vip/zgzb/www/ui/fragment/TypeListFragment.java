/*
 * Builds the category browser: a left list of top-level categories, a right grid of subcategories
 * under a header holding the chosen category's name, and a right grid of brands. CategoryPresenter
 * fetches data for catId and calls back onLoadSuccess or onLoadCacheSuccess, both of which go
 * through doSuccessData. Tapping a left item stores its id and name and queries again, so the
 * right grids follow the selection. Tapping a subcategory or brand builds a SearchConditionBean
 * with a one-id filter and opens search. The isFirst flag lets only the first non-empty response
 * fill and preselect the left list.
 */
package vip.zgzb.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.bean.response.category.BrandListBean;
import vip.zgzb.www.bean.response.category.CatListBean;
import vip.zgzb.www.bean.response.category.CategoryTypeResp;
import vip.zgzb.www.business.CategoryPresenter;
import vip.zgzb.www.business.view.ICategory;
import vip.zgzb.www.ui.adapter.TypeLeftAdapter;
import vip.zgzb.www.ui.adapter.TypeRightBottomAdapter;
import vip.zgzb.www.ui.adapter.TypeRightTopAdapter;
import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.view.ClearSearchEditText;
import vip.zgzb.www.view.MyDecoration;
import vip.zgzb.www.view.SuperTextView;

public class TypeListFragment extends BaseFragment implements ICategory {
    @BindView(R.id.toolbarSearch)
    Toolbar mToolbar;

    @BindView(R.id.stv_search_button)
    SuperTextView mStvSearchButton;

    @BindView(R.id.cse_no_write)
    ClearSearchEditText mCseNoWrite;

    @BindView(R.id.tv_header)
    TextView mTvBottomTip;

    @BindView(R.id.rl_all_contain)
    RelativeLayout mRlAllContain;

    @BindView(R.id.rlv_left)
    RecyclerView mRlvLeft;

    @BindView(R.id.rlv_right_top)
    RecyclerView mRlvRightTop;

    @BindView(R.id.rlv_right_bottom)
    RecyclerView mRlvRightBottom;

    @BindView(R.id.ll_right_bottom)
    LinearLayout mLlRightBottom;

    private CategoryPresenter mCategoryPresenter;
    private TypeLeftAdapter mLeftAdapter;

    private TypeRightTopAdapter mRightTopAdapter;

    private TypeRightBottomAdapter mRightBottomAdapter;

    private List<CatListBean> mCatList;

    /**
     * Category id sent to the presenter; starts from the "cat_id" argument (-1 when hosted by
     * TypeFragment) and changes on each left-list tap, so retries and lazy loads use the latest
     * selection.
     */
    private int catId;

    /**
     * From "extra_category"; 1 means a standalone screen where the back button finishes the
     * activity and data loads at once in initData.
     */
    private int bundleInt;

    /**
     * Name of the selected top-level category, written into the subcategory header after each
     * load; empty until the first load or tap.
     */
    private String mRightTopTip = "";

    // 调用初始化，使fragment叠加时不会重复初始化
    private boolean isFirst;

    @Override
    public void initViews() {
        mCseNoWrite.setHint(getString(R.string.home_search_top_not_login_hint));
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
        // The search button is hidden, so the search field is the only visible way into search.
        mStvSearchButton.setVisibility(View.GONE);
        mCategoryPresenter = new CategoryPresenter();
        mCategoryPresenter.attachView(this);
        mRlvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        //第一个GridLayoutManager，右侧列表使用两个独立的RecyclerView
        GridLayoutManager rlRightGridLayoutManager = getGridLayoutManager();
        // Each RecyclerView gets its own GridLayoutManager, since one LayoutManager instance can
        // serve only one RecyclerView.
        setLayoutManager(mRlvRightTop, rlRightGridLayoutManager);
        //第二个GridLayoutManager
        GridLayoutManager rlRightGridBottomLayoutManager = getGridLayoutManager();
        setLayoutManager(mRlvRightBottom, rlRightGridBottomLayoutManager);
        // adapter
        mLeftAdapter = new TypeLeftAdapter(R.layout.item_category_left, new ArrayList<>());
        mRightTopAdapter = new TypeRightTopAdapter(R.layout.item_type_right_top, new ArrayList<>());
        mRightBottomAdapter = new TypeRightBottomAdapter(R.layout.item_right_bottom, new ArrayList<>());

        // The header is inflated once; doSuccessData later finds its tv_header view to show
        // mRightTopTip. mTvBottomTip shares that id but is looked up in this fragment's own
        // layout, so it is a different view.
        View mHeaderTopView = View.inflate(getActivity(), R.layout.view_type_top, null);
        mRightTopAdapter.addHeaderView(mHeaderTopView);
        mTvBottomTip.setText(getString(R.string.type_content_bottom));

        mRlvLeft.addItemDecoration(new MyDecoration(getActivity(), 0));
        mRlvLeft.setAdapter(mLeftAdapter);
        mRlvRightTop.setAdapter(mRightTopAdapter);
        mRlvRightBottom.setAdapter(mRightBottomAdapter);
        // All panels stay hidden until doSuccessData shows the container.
        mRlAllContain.setVisibility(View.GONE);
    }

    private void setLayoutManager(RecyclerView recyclerView, GridLayoutManager manager) {
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off and auto measure on, so each grid sizes to its full content
        // instead of scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
    }

    private GridLayoutManager getGridLayoutManager() {
        // Three columns per row for both right-hand grids.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        return gridLayoutManager;
    }

    public void doNet(int id) {
        mCategoryPresenter.doProductCategoryQuery(this, getActivity(),id);
    }

    @Override
    protected void onLazyLoad() {
        doNet(catId);
    }


    @Override
    public void initListeners() {
        mCseNoWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.gotoSearchActivity(getActivity(), null, "category");
            }
        });
        mStvSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.gotoSearchActivity(getActivity(), null, "category");
            }
        });
        // 左
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CatListBean item = (CatListBean) adapter.getItem(position);
                tcEvent(item);
                // The selection is keyed by the string cat_id; notifyDataSetChanged redraws every
                // row so the old highlight goes away.
                mLeftAdapter.setSelectIndex(item.getCat_id());
                mRightTopTip = item.getName();
                // E.g. cat_id "12" gives catId 12, which is also what noNetRefresh and onLazyLoad
                // retry with.
                catId = StringUtil.stringToInt(item.getCat_id());
                mLeftAdapter.notifyDataSetChanged();
                // The reply goes through doSuccessData; isFirst is already true, so the left list
                // is left alone and only the right grids and header change.
                mCategoryPresenter.doProductCategoryQuery(TypeListFragment.this, getActivity(), StringUtil.stringToInt(item.getCat_id()));
            }
        });

        //子分类
        mRightTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CatListBean item = (CatListBean) adapter.getItem(position);
                tcEvent(item);
                SearchConditionBean searchConditionBean = new SearchConditionBean();
                searchConditionBean.keyword = item.getName();
                Map<String, Object> stringObjectMap = new HashMap<>();
                List<String> cat = new ArrayList<>();
                cat.add(item.getCat_id());
                // The filter holds a single category id under "cat_ids", with the item name as
                // keyword and page "1".
                stringObjectMap.put("cat_ids", cat);
                searchConditionBean.filter = stringObjectMap;
                searchConditionBean.page = "1";

                NavUtils.gotoSearchActivity(getActivity(), searchConditionBean, "category");
            }
        });
        //品牌
        mRightBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrandListBean item = (BrandListBean) adapter.getItem(position);
                tcEvent(item);
                SearchConditionBean searchConditionBean = new SearchConditionBean();
                searchConditionBean.keyword = item.getName();
                Map<String, Object> stringObjectMap = new HashMap<>();
                List<String> brand = new ArrayList<>();
                brand.add(item.getBrand_id());
                // Same shape as the subcategory search, but filtered by the one brand id under
                // "brand_ids".
                stringObjectMap.put("brand_ids", brand);
                searchConditionBean.filter = stringObjectMap;
                searchConditionBean.page = "1";

                NavUtils.gotoSearchActivity(getActivity(), searchConditionBean, "category");
            }
        });
    }

    private void tcEvent(BrandListBean item) {
        JSONObject params = new JSONObject();
        try {
            params.put("brand_id", item.getBrand_id());
            params.put("brand_name", item.getName());
            // If a put throws, the event is not sent; the exception is only printed.
            TCEventHelper.onEvent(getActivity(), "category_click", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void tcEvent(CatListBean item) {
        JSONObject params = new JSONObject();
        try {
            // Category clicks send the parent id as well, so top-level and subcategory taps share
            // one event name.
            params.put("parent_cat_id", item.getParent_id());
            params.put("cat_id", item.getCat_id());
            params.put("cat_name", item.getName());
            TCEventHelper.onEvent(getActivity(), "category_click", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void noNetRefresh() {
        // Retries with the id of the last tapped category, or the starting argument if none was
        // tapped.
        mCategoryPresenter.doProductCategoryQuery(TypeListFragment.this, getActivity(), catId);
    }


    @Override
    public void initData() {
        // Other values leave loading to onLazyLoad; inside TypeFragment bundleInt is 0, so that is
        // the path used there.
        if (bundleInt == 1) {
            doNet(catId);
        }
    }

    @Override
    public void setHeader() {
    }

    @Override
    protected void getData(Bundle bundle) {
        catId = bundle.getInt("cat_id");
        bundleInt = bundle.getInt("extra_category");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_type_list_layout;
    }

    @Override
    public void onError(String msg, int code) {
        ToastUtil.showErrorToast(getActivity(), msg);
        // Every error shows a toast; only code -1 also swaps in the error view.
        if (code == -1) {
            showErrorView(3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onLoadSuccess(CategoryTypeResp response) {
        hideErrorView();
        doSuccessData(response);
    }

    @Override
    public void onDestroy() {
        // Cleared so that the next successful load on this instance fills and preselects the left
        // list again.
        isFirst = false;
        super.onDestroy();
    }

    private void doSuccessData(CategoryTypeResp response) {
        // The container is shown before the empty check, so an empty result shows the error view
        // over a visible but unchanged layout.
        mRlAllContain.setVisibility(View.VISIBLE);
        mCatList = response.getCat_list();
        // With no top-level categories the method returns early, and the right grids keep whatever
        // they showed before.
        if (mCatList == null || mCatList.size() <= 0) {
            showErrorView(3);
            return;
        }
        // Only the first non-empty response fills the left list; the first category is preselected
        // and its name becomes the header text.
        if (!isFirst) {
            mLeftAdapter.addDataFirst(mCatList);
            mLeftAdapter.setSelectIndex(mCatList.get(0).getCat_id());
            // Only row 0 is redrawn because only it changes to the selected state.
            mLeftAdapter.notifyItemChanged(0);
            mRightTopTip = mCatList.get(0).getName();
        }
        isFirst = true;
        if (response.getSub_list() != null && response.getSub_list().size() > 0) {
            mRlvRightTop.setVisibility(View.VISIBLE);
            mRightTopAdapter.addDataFirst(response.getSub_list());
            // The header text changes only when subcategories exist and a name has been stored.
            if(!StringUtil.isEmpty(mRightTopTip)) {
                TextView textView = (TextView) mRightTopAdapter.getHeaderLayout().findViewById(R.id.tv_header);
                textView.setText(mRightTopTip);
            }
        } else {
            mRlvRightTop.setVisibility(View.GONE);
        }
        // The brand section is shown or hidden as a whole, title included, based on whether the
        // response has brands.
        if (response.getBrand_list() != null && response.getBrand_list().size() > 0) {
            mLlRightBottom.setVisibility(View.VISIBLE);
            mRightBottomAdapter.addDataFirst(response.getBrand_list());
        } else {
            mLlRightBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadCacheSuccess(CategoryTypeResp response) {
        // Cached data goes through the same path as a network response, so isFirst also counts a
        // cached load as the first fill.
        hideErrorView();
        doSuccessData(response);
    }
}
