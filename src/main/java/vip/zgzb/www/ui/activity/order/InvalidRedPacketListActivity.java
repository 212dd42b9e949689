/*
 * Shows a paged list in a pull-to-refresh RecyclerView and fetches each page through
 * InvalidRedPacketPresenter, which reports back through onLoadSuccess or onError. Page "1" is
 * requested on first load and on every pull-to-refresh, and later page numbers are worked out from
 * the last stored response. A first page replaces the adapter's data, while later pages are
 * appended. doNet relies on mPresenter, which initViews creates and attaches to this activity.
 */
package vip.zgzb.www.ui.activity.order;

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

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.order.InvalidRedPacketResp;
import vip.zgzb.www.business.InvalidRedPacketPresenter;
import vip.zgzb.www.business.view.IInvalidRedPacketView;
import vip.zgzb.www.ui.adapter.InvalidRedPacketAdapter;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.view.loadmore.CustomLoadMoreView;
import vip.zgzb.www.widget.MySwipeRefreshLayout;

public class InvalidRedPacketListActivity extends BaseActivity implements IInvalidRedPacketView, BaseQuickAdapter.RequestLoadMoreListener {

    private InvalidRedPacketPresenter mPresenter;
    @BindView(R.id.rlv_invalid)
    RecyclerView mRlvInvalid;
    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;
    private InvalidRedPacketAdapter mAdapter;
    /**
     * Last successful response, read by onLoadMoreRequested for page, size and total; it stays
     * null until the first page arrives.
     */
    private InvalidRedPacketResp mResp;


    /**
     * @param context Activity
     */
    public static void gotoInvalidRedPacketListActivity(Context context) {
        Intent intent = new Intent(context, InvalidRedPacketListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_invalid_redpacket_layout;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.red_packet_title));
        mPresenter = new InvalidRedPacketPresenter();
        mPresenter.attachView(this);
        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvInvalid.setLayoutManager(manager);
        mAdapter = new InvalidRedPacketAdapter(R.layout.item_invalid_redpacket_layout, new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, mRlvInvalid);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // With a preload number of 3, the adapter asks for the next page while three items are
        // still left to scroll past.
        mAdapter.setPreLoadNumber(3);
        mRlvInvalid.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doNet("1");
            }
        });
    }

    private void doNet(String page) {
        mPresenter.doInvalidRedPacketList(this, page);
    }

    @Override
    public void initData() {
        showLoading();
        doNet("1");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoadSuccess(InvalidRedPacketResp data) {
        hideLoading();
        // Re-enables the swipe layout and stops its spinner so a pull-to-refresh can run again.
        mMsrfl.setEnabled(true);
        mMsrfl.setRefreshing(false);
        mResp = data;
        if (data.pagination.list != null && data.pagination.list.size() > 0) {
            // Page 1 replaces the data, so a refresh drops pages loaded earlier instead of
            // appending duplicates.
            if (StringUtil.stringToInt(data.pagination.page) == 1) {
                mAdapter.setNewData(data.pagination.list);
            } else {
                mAdapter.addData(data.pagination.list);
            }
            mAdapter.loadMoreComplete();
            // A page shorter than the page size is the last one. For example, size "10" with 7
            // items ends load-more without another request.
            if (data.pagination.list.size() < StringUtil.stringToInt(data.pagination.size)) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // An empty first page means there is nothing to list. An empty later page ends
            // load-more.
            if (StringUtil.stringToInt(data.pagination.page) == 1) {
                showEmptyView();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onError(String errorMsg, int code) {
        hideLoading();
        if (mMsrfl != null) {
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        // Guarded because an error can arrive before initRlv has created the adapter.
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
        ToastUtil.showErrorToast(this, errorMsg);
    }

    private void showEmptyView() {
        // Builds the empty view with a different image and message, and the adapter shows it in
        // place of the list.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_search_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_pic);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_empty_red_packet_img));
        TextView textView = emptyView.findViewById(R.id.tv_empty_text);
        textView.setText(getString(R.string.red_packet_empty_left_invalid));
        textView.setTextColor(getResources().getColor(R.color.color_999999));
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the stored response to tell whether more pages exist. With page 2, size 10 and
        // total 20, 2*10 >= 20 ends load-more. With total 25, page "3" is requested.
        int page = StringUtil.stringToInt(mResp.pagination.page);
        int size = StringUtil.stringToInt(mResp.pagination.size);
        int total = StringUtil.stringToInt(mResp.pagination.total);
        if (page * size >= total) {
            mAdapter.loadMoreEnd();
        } else {
            doNet((page + 1) + "");
        }
    }
}
