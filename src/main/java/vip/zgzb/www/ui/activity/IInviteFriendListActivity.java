/*
 * Shows the invited-friends list one page at a time, loading pages through a presenter and showing
 * them in a RecyclerView. initViews creates the presenter, attaches this activity to it and sets
 * up the adapter. initData and pull-to-refresh both ask for page "0", and the adapter's load-more
 * callback asks for the next page. The presenter answers through getFriendList or onError.
 * getFriendList keeps the latest response in mResp, and onLoadMoreRequested reads that response to
 * pick the next page number, so load-more depends on a response having arrived first.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.InviteFriends;
import vip.zgzb.www.business.IInviteFriendsPresenter;
import vip.zgzb.www.business.view.IInviteFriendView;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.adapter.IInviteFriendAdapter;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.view.loadmore.CustomLoadMoreView;
import vip.zgzb.www.widget.MySwipeRefreshLayout;

public class IInviteFriendListActivity extends BaseActivity implements IInviteFriendView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;
    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;
    /**
     * Created in initViews. Its results come back to this activity through the IInviteFriendView
     * callbacks.
     */
    private IInviteFriendsPresenter presenter;
    private IInviteFriendAdapter mAdapter;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Latest page returned by the presenter. Its page, size and total strings drive
     * onLoadMoreRequested.
     */
    private InviteFriends mResp;

    public static void gotoIInviteFriendListActivity(Context context) {
        Intent intent = new Intent(context, IInviteFriendListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iinvite_friend_list;
    }

    @Override
    public void initViews() {
        setTitleText(getResources().getString(R.string.invite_friend));
        setSplitToorBarBelow(true);
        presenter = new IInviteFriendsPresenter();
        // Attaching the view is what routes the presenter's results into getFriendList, onError
        // and the loading callbacks.
        presenter.attachView(this);
        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvContain.setLayoutManager(manager);
        // Starts with an empty list; getFriendList later replaces or appends rows.
        mAdapter = new IInviteFriendAdapter(this, R.layout.item_invite_friend, new ArrayList<>());
        // Binding the listener to the RecyclerView makes the adapter call onLoadMoreRequested when
        // the user scrolls to the end.
        mAdapter.setOnLoadMoreListener(this, mRlvContain);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRlvContain.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page "0", which getFriendList treats as replacing
                // the data rather than appending.
                doNet("0");
            }
        });
    }

    private void doNet(String page) {
        presenter.getFriendList(page);
    }

    @Override
    public void initData() {
        presenter.getFriendList("0");
    }

    @Override
    public void onError(String errorMsg, int code) {
        hideLoading();
        if (mMsrfl != null) {
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        ToastUtil.showErrorToast(this, errorMsg);
        mAdapter.loadMoreFail();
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
    public void getFriendList(InviteFriends data) {
        LogUtil.e("appdev", "好友列表：" + data.page + "返回数据size：" + (data.list == null ? 0 : data.list.size()));
        hideLoading();
        mMsrfl.setEnabled(true);
        mMsrfl.setRefreshing(false);
        mResp = data;
        // A non-empty page hides the empty view even if an earlier page-0 response showed it.
        if (data.list != null && data.list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            // Page 0 replaces the list, as on first load or refresh. Any other page is appended,
            // so page "1" with 10 items adds those 10 below the existing rows.
            if (StringUtil.stringToInt(data.page) == 0) {
                mAdapter.setNewData(data.list);
            } else {
                mAdapter.addData(data.list);
            }
            //加载至最后一页
            if(data.list.size() < StringUtil.stringToInt(data.size)){
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            // An empty first page shows the empty view. An empty later page only finishes the
            // load-more round and leaves the list unchanged.
            if (StringUtil.stringToInt(data.page) == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                //加载至最后一页
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Page, size and total come from the last response. For example, page 1, size 10 and total
        // 20 gives 20 >= 20, so load-more ends; with total 25 it requests page "2".
        int page = StringUtil.stringToInt(mResp.page);
        int size = StringUtil.stringToInt(mResp.size);
        int total = StringUtil.stringToInt(mResp.total);

        if ((page + 1) * size >= total) {
            mAdapter.loadMoreEnd();
        } else {
            // Page numbers travel as strings, so the next page index is turned back into text.
            doNet((page + 1) + "");
        }
    }
}
