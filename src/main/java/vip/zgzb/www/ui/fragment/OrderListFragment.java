/*
 * Shows one tab of the user's orders, page by page, through MineOrderListFragmentPresenter, and
 * confirms receipt of an order through OrderDetailPresenter. The tab key comes from the
 * "extra_order_list_type" argument. mPage is the page being requested: doNetData sets it,
 * onLoadMoreRequested advances it, onError steps it back after a failed load-more, and
 * onListOrderSuccess uses it to choose between replacing and appending. mTotal and mCurrentSize
 * are updated on success and decide when load-more ends. The "all" tab loads as soon as its views
 * exist. onLazyLoad loads any tab with a non-empty key. A successful receipt reloads page 1.
 */
package vip.zgzb.www.ui.fragment;

import android.os.Bundle;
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
import vip.zgzb.www.bean.response.order.OrderDetailResp;
import vip.zgzb.www.bean.response.order.OrderListItemBean;
import vip.zgzb.www.bean.response.order.OrderListResp;
import vip.zgzb.www.bean.response.order.TopTabBean;
import vip.zgzb.www.business.MineOrderListFragmentPresenter;
import vip.zgzb.www.business.OrderDetailPresenter;
import vip.zgzb.www.business.view.IOrderDetailView;
import vip.zgzb.www.business.view.IOrderListFragmentView;
import vip.zgzb.www.ui.adapter.OrderListItemAdapter;
import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.view.loadmore.CustomLoadMoreView;
import vip.zgzb.www.widget.MySwipeRefreshLayout;

public class OrderListFragment extends BaseFragment implements IOrderListFragmentView, IOrderDetailView, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.rlv_order_list)
    RecyclerView mRlvOrderList;

    @BindView(R.id.mySwipeRefreshLayout)
    MySwipeRefreshLayout mMySwipeRefreshLayout;

    private MineOrderListFragmentPresenter presenter;
    /**
     * Tab whose key is sent with every list request.
     */
    private TopTabBean mTopTabBean;
    private OrderListItemAdapter mAdapter;
    private View mEmptyView;
    /**
     * Page number kept as a string; "1" means the next response replaces the list instead of
     * appending.
     */
    private String mPage = "1";
    private CustomDialog mReceiveDialog;
    private OrderDetailPresenter presenterDetail;
    private OrderListResp mDetailListResp;
    /**
     * Order total from the latest response that carried one; stays 0 until then.
     */
    private int mTotal;
    /**
     * Number of rows in the adapter after the last non-empty page, compared against mTotal.
     */
    private int mCurrentSize;//用于加载
    private boolean isAlreadDoNet = false;
    /**
     * Request code passed to the comment screen.
     */
    private int REQ_COMMENT_CODE = 20738;

    @Override
    protected void getData(Bundle bundle) {
        // The bundle must hold a TopTabBean under this key; the cast fails for any other type.
        mTopTabBean = (TopTabBean) bundle.getSerializable("extra_order_list_type");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fr_mine_order_list_layout;
    }

    @Override
    public void initViews() {
        presenter = new MineOrderListFragmentPresenter();
        presenter.attachView(this);
        presenterDetail = new OrderDetailPresenter();
        presenterDetail.attachView(this);
        initRlv();
        // Only the "all" tab loads here, and getTab() must be non-null for equals.
        if (mTopTabBean != null && mTopTabBean.getTab().equals("all")) {
            doNetData("1");
        }
    }


    private void initRlv() {
        OrderBtnClick myOrderBtnClick = new OrderBtnClick();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRlvOrderList.setLayoutManager(manager);
        mAdapter = new OrderListItemAdapter(R.layout.item_order_list, new ArrayList<OrderListItemBean>(), myOrderBtnClick);
        mRlvOrderList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRlvOrderList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setPreLoadNumber(3);
    }

    /**
     * Handles the action buttons in each order row.
     */
    class OrderBtnClick implements OrderListItemAdapter.OrderButtonClickListener {

        @Override
        public void onPayButtonClick(OrderListItemBean bean) {
            NavUtils.gotoPayPrepareActivity(getActivity(), bean.order_info.getOrder_id());
        }

        @Override
        public void onReceiveButtonClick(final OrderListItemBean bean) {
            // The dialog is kept in a field so its listeners can dismiss it; the left button only
            // closes it, while the right button sends the receipt request and then closes it.
            mReceiveDialog = DialogUtils.getNormalDialog(getActivity(), "", getString(R.string.order_detail_order_receive_message), getString(R.string.order_detail_order_receive_btn_left)
                    , getString(R.string.order_detail_order_receive_btn_right), new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mReceiveDialog.dismiss();
                        }
                    }, new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doNetReceive(bean.order_info.getOrder_id());
                            mReceiveDialog.dismiss();
                        }
                    });
            mReceiveDialog.show();
        }


        @Override
        public void onCommonButtonClick(OrderListItemBean bean) {
            // Opens the comment screen with the merchant name and order info, using
            // REQ_COMMENT_CODE as the request code.
            NavUtils.gotoCommentActivity(getActivity(), bean.mcht_info.getName(), bean.order_info, REQ_COMMENT_CODE);
        }

        @Override
        public void onBuyAgainClick(OrderListItemBean bean) {
            //FIXME 再次购买
        }
    }

    @Override
    public void onListOrderSuccess(OrderListResp resp) {
        mMySwipeRefreshLayout.setRefreshing(false);
        // When present, total must be a decimal integer string, because Integer.parseInt throws
        // on anything else. onLoadMoreRequested compares the loaded count against it.
        if (resp.pagination != null && resp.pagination.total != null) {
            mTotal = Integer.parseInt(resp.pagination.total);
        }
        // A non-empty page is replaced or appended depending on mPage. A page shorter than the
        // requested size then ends load-more; e.g. size "10" with 4 items calls loadMoreEnd right
        // after loadMoreComplete.
        if (resp.pagination != null && resp.pagination.list != null && resp.pagination.list.size() > 0) {
            if (mPage.equals("1")) {
                mAdapter.setNewData(resp.pagination.list);
            } else {
                mAdapter.addData(resp.pagination.list);
            }
            mAdapter.loadMoreComplete();
            if (resp.pagination.list.size() < StringUtil.stringToInt(resp.pagination.size)) {
                mAdapter.loadMoreEnd();
            }
            mCurrentSize = mAdapter.getData().size();
        } else {
            // An empty first page turns off pull-to-refresh. onError turns it back on.
            if (mPage.equals("1")) {
                mMySwipeRefreshLayout.setEnabled(false);
                // Clears the rows with the response's empty or null list, so the empty view below
                // is shown instead.
                mAdapter.setNewData(resp.pagination != null ? resp.pagination.list : null);
                mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_empty, null);
                ((ImageView) mEmptyView.findViewById(R.id.iv_empty_pic)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_list_empty_pic));
                ((TextView) mEmptyView.findViewById(R.id.tv_empty_text)).setText(R.string.mine_order_empty_text_tip);
                ((SuperTextView) mEmptyView.findViewById(R.id.stv_refresh)).setText(R.string.mine_order_empty_button);
                ((SuperTextView) mEmptyView.findViewById(R.id.stv_refresh)).setVisibility(View.VISIBLE);
                mEmptyView.findViewById(R.id.stv_refresh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The empty view's button closes the host activity.
                        getActivity().finish();
                    }
                });
                mAdapter.setEmptyView(mEmptyView);
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void OrderDetailSuccess(OrderDetailResp resp) {

    }

    @Override
    public void onCancelSuccess() {

    }


    @Override
    public void onReceiveSuccess() {
        // Reloads from page 1 so the received order shows its new state.
        doNetData("1");
    }

    @Override
    public void onBuyAgainSuccess() {

    }

    @Override
    public void initListeners() {
        mMySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doNetData("1");
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without order_info ignore clicks; is_payable "1" opens the detail screen
                // with the payable flag set.
                if (mAdapter.getItem(position).order_info != null) {
                    if (mAdapter.getItem(position).order_info.getIs_payable().equals("1")) {
                        NavUtils.gotoOrderDetailActivity(getActivity(), mAdapter.getItem(position).order_info.getOrder_id(), true);
                    } else {
                        NavUtils.gotoOrderDetailActivity(getActivity(), mAdapter.getItem(position).order_info.getOrder_id(), false);
                    }
                }
            }
        });
    }


    @Override
    public void initData() {
    }

    @Override
    public void setHeader() {

    }

    /**
     * 懒加载
     */
    @Override
    protected void onLazyLoad() {
        isAlreadDoNet = true;
        if (mTopTabBean != null && !StringUtil.isEmpty(mTopTabBean.getTab())) {
            doNetData("1");
        }
    }

    @Override
    public void onError(String errorMsg, int code) {
        mMySwipeRefreshLayout.setRefreshing(false);
        mMySwipeRefreshLayout.setEnabled(true);
        // Steps back a page only for a failed load-more; e.g. a failed request for "3" sets mPage
        // back to "2", so the next load-more asks for "3" again.
        if (mAdapter.isLoading() && !mPage.equals("1")) {
            mPage = "" + (StringUtil.stringToInt(mPage) - 1);
            mAdapter.loadMoreFail();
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

    private void doNetData(String page) {
        // keep the current page in step with the request, so a refresh replaces the list
        mPage = page;
        presenter.doOrderUserPagination(getActivity(), mTopTabBean.getTab(), page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends load-more once every order is loaded; e.g. total 25 with 20 rows requests the next
        // page, while 25 rows ends it.
        if (mCurrentSize >= mTotal) {
            mAdapter.loadMoreEnd();
        } else {
            int i = StringUtil.stringToInt(mPage);
            mPage = "" + (i + 1);
            doNetData(mPage);
        }
    }

    private void doNetReceive(String order_id) {
        // A successful receipt reports back through onReceiveSuccess.
        presenterDetail.doOrderuserReceipt(getActivity(), order_id);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


}
