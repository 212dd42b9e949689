/*
 * Lists the merchants the user has used, loaded page by page from MineMerchantPresenter into a
 * RecyclerView with pull-to-refresh and load-more. initData and a refresh both request page "1".
 * Load-more works out the next page from the last response kept in mResp, and onLoadSuccess
 * replaces the list for page 1 and appends for later pages. Tapping an item sends a tracking event
 * and opens that merchant's detail page. Errors reset the refresh and load-more states and show a
 * toast.
 */
package vip.zgzb.www.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.request.store.MineMerchantResp;
import vip.zgzb.www.bean.response.store.MineMerchantBean;
import vip.zgzb.www.business.MineMerchantPresenter;
import vip.zgzb.www.business.view.IMineMerchantView;
import vip.zgzb.www.ui.adapter.MineMerchantAdapter;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.view.loadmore.CustomLoadMoreView;
import vip.zgzb.www.widget.MySwipeRefreshLayout;

/**
 * Function: 使用过的商家
 */
public class MineMerchantActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,IMineMerchantView{

    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;
    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;
    private MineMerchantAdapter mAdapter;
    private MineMerchantPresenter presenter;
    /**
     * Holds the most recent response; onLoadMoreRequested reads its pagination to pick the next
     * page number.
     */
    private MineMerchantResp mResp;

    public static void gotoMineMerchantActivity(Context context) {
        Intent intent = new Intent(context, MineMerchantActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_mine_merchant_layout;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.mine_merchant_title));
        presenter = new MineMerchantPresenter();
        presenter.attachView(this);

        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRlvContain.setLayoutManager(manager);
        mAdapter = new MineMerchantAdapter(this,R.layout.item_mine_merchant,new ArrayList<MineMerchantBean>());
        // The adapter calls onLoadMoreRequested when the list nears its end.
        mAdapter.setOnLoadMoreListener(this,mRlvContain);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more starts when 3 items remain below the last visible one.
        mAdapter.setPreLoadNumber(3);
        mRlvContain.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The merchant id and name are tracked, then the detail screen opens with "own" as
                // its source argument.
                tcEvent(mAdapter.getItem(position));
                NavUtils.gotoMerchantDetailActivity(MineMerchantActivity.this,mAdapter.getItem(position).getMcht_id(),"own");
            }
        });
        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so onLoadSuccess replaces the list instead of
                // appending.
                doNet("1");
            }
        });
    }

    /**
     * 点击list埋点
     * @param mineMerchantBean
     */
    private void tcEvent(MineMerchantBean mineMerchantBean) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("mcht_id",mineMerchantBean.getMcht_id());
            obj.put("mcht_name",mineMerchantBean.getName());
            TCEventHelper.onEvent(this,"mine_shopList_click",obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        showLoading();
        doNet("1");
    }

    private void doNet(String page) {
        presenter.doUseMerchant(this,page);
    }

    @Override
    public void onLoadMoreRequested() {
        // All three values come from the last successful response, so the next page follows the
        // one most recently loaded.
        int page = StringUtil.stringToInt(mResp.pagination.page);
        int size = StringUtil.stringToInt(mResp.pagination.size);
        int total = StringUtil.stringToInt(mResp.pagination.total);
        // Example: page 2, size 10 and total 25 gives 20 < 25, so "3" is requested; at page 3, 30
        // >= 25 ends loading.
        if (page*size >= total){
            mAdapter.loadMoreEnd();
        }else {
            doNet(page + 1 + "");
        }
    }

    @Override
    public void onError(String errorMsg, int resId) {
        hideLoading();
        if (mMsrfl != null) {
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        // Load-more is failed only if one was running, so an error on the first page or a refresh
        // leaves the footer alone.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
        ToastUtil.showErrorToast(this, errorMsg);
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
    public void onLoadSuccess(MineMerchantResp data) {
        hideLoading();
        mMsrfl.setEnabled(true);
        mMsrfl.setRefreshing(false);
        // Stored before the list checks, so the next load-more works from this page even when it
        // came back empty.
        mResp = data;
        if (data.pagination.list != null && data.pagination.list.size() > 0) {
            if (StringUtil.stringToInt(data.pagination.page) == 1) {
                mAdapter.setNewData(data.pagination.list);
            } else {
                mAdapter.addData(data.pagination.list);
            }
            mAdapter.loadMoreComplete();
            //判断是否满了一页数据
            if (data.pagination.list.size() < StringUtil.stringToInt(data.pagination.size)) {
                //加载完了
                mAdapter.loadMoreEnd();
            }
        } else {
            if (StringUtil.stringToInt(data.pagination.page) == 1) {
                //第一页没有显示EmptyView
                showEmptyView();
            } else {
                //走到这里后续页面没有数据了，而且size 一定是大于最后页size的
                mAdapter.loadMoreEnd();
            }
        }
    }

    private void showEmptyView() {
        // Inflated without a parent and handed to the adapter, which shows it while the list is
        // empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_search_empty, null);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty_pic);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_provider_empty));
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        textView.setText(getString(R.string.mine_merchant_empty_text));
        mAdapter.setEmptyView(emptyView);
    }
}
