/*
 * Shows the user's orders as a paged list under a tab bar whose tabs and count badges come from
 * the same list response. initViews attaches both presenters and reads the starting tab key, and
 * onResume, tab selection, pull-to-refresh and load-more all request data through doNet. The
 * current page is kept in mPage, which decides whether showTabLayoutSuccess replaces or appends
 * rows and lets onError roll back a failed later page. Row buttons go through OrderBtnClick to the
 * detail presenter, whose receipt and buy-again callbacks open the comment or cart screens.
 */
package vip.zgzb.www.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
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
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.bean.response.order.OrderDetailResp;
import vip.zgzb.www.bean.response.order.OrderListItemBean;
import vip.zgzb.www.bean.response.order.OrderListResp;
import vip.zgzb.www.bean.response.order.TopTabBean;
import vip.zgzb.www.business.MineOrderListPresenter;
import vip.zgzb.www.business.OrderDetailPresenter;
import vip.zgzb.www.business.view.IOrderDetailView;
import vip.zgzb.www.business.view.IOrderListView;
import vip.zgzb.www.ui.adapter.OrderListItemAdapter;
import vip.zgzb.www.ui.assist.OrderListTopEntity;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.DateUtil;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.view.loadmore.CustomLoadMoreView;
import vip.zgzb.www.widget.MySwipeRefreshLayout;
import vip.zgzb.www.widget.tablayout.MineCommonTabLayout;
import vip.zgzb.www.widget.tablayout.listener.CustomTabEntity;
import vip.zgzb.www.widget.tablayout.listener.OnTabSelectListener;
import vip.zgzb.www.widget.tablayout.utils.UnreadMsgUtils;
import vip.zgzb.www.widget.tablayout.widget.MsgView;

public class MineOrderListActivity2 extends BaseActivity implements IOrderListView, BaseQuickAdapter.RequestLoadMoreListener, IOrderDetailView {

    @BindView(R.id.ctl_top)
    MineCommonTabLayout mCtlTop;
    @BindView(R.id.rlv_order_list_contain)
    RecyclerView mRlvOrderListContain;

    @BindView(R.id.mySwipeRefreshLayout)
    MySwipeRefreshLayout mMySwipeRefreshLayout;
    public MineOrderListPresenter presenter;
    private OrderDetailPresenter presenterDetail;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OrderListItemAdapter mAdapter;
    private CustomDialog mReceiveDialog;
    /**
     * Request code passed with every comment-screen launch from this list.
     */
    private int REQ_COMMENT_CODE = 20738;
    private String mTypeString;
    /**
     * Page number kept as a string: "1" marks a fresh load that replaces the adapter data, and any
     * other value makes the response append.
     */
    private String mPage = "1";
    /**
     * Rows loaded so far and the server's total; load-more stops once mCurrentSize reaches mTotal.
     */
    private int mCurrentSize, mTotal;
    private View mEmptyView;
    /**
     * Badge count string for each tab, keyed by tab position.
     */
    private SparseArray<String> mOrderNum = new SparseArray<>();
    /**
     * Order whose receipt was just confirmed, kept so onReceiveSuccess can open its comment
     * screen.
     */
    private OrderListItemBean mReceiveBean;

    /**
     * The type string is a tab key; it picks the first query and, once tabs arrive, the tab to
     * select.
     */
    public static void gotoMineOrderListActivity2(Context context, String type) {
        Intent intent = new Intent(context, MineOrderListActivity2.class);
        intent.putExtra("extra_order_list_detail", type);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitleText(R.string.mine_order_title);

        presenter = new MineOrderListPresenter();
        presenter.attachView(this);
        presenterDetail = new OrderDetailPresenter();
        presenterDetail.attachView(this);


        // A missing extra leaves mTypeString null, and onResume then sends no request.
        mTypeString = getIntent().getStringExtra("extra_order_list_detail");

        initRlv();

    }

    private void initRlv() {
        OrderBtnClick myOrderBtnClick = new OrderBtnClick();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvOrderListContain.setLayoutManager(manager);
        // The adapter starts empty and routes each row button to OrderBtnClick.
        mAdapter = new OrderListItemAdapter(R.layout.item_order_list, new ArrayList<OrderListItemBean>(), myOrderBtnClick);
        mRlvOrderListContain.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRlvOrderListContain);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The library asks for the next page when the list is scrolled to within three items of
        // its end.
        mAdapter.setPreLoadNumber(3);
    }

    @Override
    public void initListeners() {
        mMySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 of the current tab.
                doNet("1");
            }
        });

        mCtlTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                doSelectChange(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without order_info ignore taps.
                if (MineOrderListActivity2.this.mAdapter.getItem(position).order_info != null) {
                    // payable orders open the detail page in pay mode
                    if (MineOrderListActivity2.this.mAdapter.getItem(position).order_info.getIs_payable().equals("1")) {
                        NavUtils.gotoOrderDetailActivity(MineOrderListActivity2.this, MineOrderListActivity2.this.mAdapter.getItem(position).order_info.getOrder_id(),true);
                    } else {
                        NavUtils.gotoOrderDetailActivity(MineOrderListActivity2.this, MineOrderListActivity2.this.mAdapter.getItem(position).order_info.getOrder_id(),false);
                    }
                }

            }
        });

    }

    /**
     * Re-enables refresh because an empty result disables it, then clears rows and the empty view
     * before loading page 1 of the new tab.
     */
    private void doSelectChange(int position) {
        mMySwipeRefreshLayout.setEnabled(true);
        mMySwipeRefreshLayout.setRefreshing(true);
        mCtlTop.setCurrentTab(position);
        mRlvOrderListContain.scrollToPosition(0);
        mAdapter.setNewData(null);
        hideEmptyView();
        // The cast holds because initTabLayout adds only OrderListTopEntity objects.
        mTypeString = ((OrderListTopEntity)mTabEntities.get(position)).getTab();
        doNet("1");
    }


    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list is fetched again whenever the user comes
        // back to this screen.
        if (!StringUtil.isEmpty(mTypeString)){
            doNet("1");
        }
    }

    /**
     * Page "1" resets mPage and shows the spinner; for later pages mPage has already been advanced
     * by onLoadMoreRequested.
     */
    private void doNet(String page) {
        if (page.equals("1")) {
            mPage = "1";
            mMySwipeRefreshLayout.setRefreshing(true);
        }
        presenter.doOrderUserPagination(this, mTypeString, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_order_list_layout;
    }

    @Override
    public void onError(String errorMsg, int code) {
        if (mMySwipeRefreshLayout != null) {
            mMySwipeRefreshLayout.setRefreshing(false);
            mMySwipeRefreshLayout.setEnabled(true);
        }
        // Only a failed load-more rolls back the page: with mPage "3" failing it becomes "2", so
        // the next load-more asks for page 3 again.
        if (mAdapter != null && mAdapter.isLoading() && !mPage.equals("1")) {
            mPage = StringUtil.stringToInt(mPage) - 1 + "";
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
    public void showTabLayoutSuccess(OrderListResp resp) {
        // Tabs and badges are refreshed from each response before the list rows are applied.
        initTabLayout(resp);
        mMySwipeRefreshLayout.setRefreshing(false);
        if (resp.pagination != null) {
            // Integer.parseInt throws NumberFormatException if total is not a plain integer.
            mTotal = Integer.parseInt(resp.pagination.total);
        }
        if (resp.pagination != null && resp.pagination.list != null && resp.pagination.list.size() > 0) {
            if (mPage.equals("1"))
                mAdapter.setNewData(resp.pagination.list);
            else
                mAdapter.addData(resp.pagination.list);
            mAdapter.loadMoreComplete();
            // A short page, such as 7 rows when size is "10", means no further pages exist.
            if (resp.pagination.list.size() < StringUtil.stringToInt(resp.pagination.size)) {
                mAdapter.loadMoreEnd();
            }
            // Counts every row loaded so far, for the check in onLoadMoreRequested.
            mCurrentSize = mAdapter.getData().size();
        } else {
            // Pull-to-refresh stays off after an empty result until doSelectChange or onError
            // re-enables it.
            mMySwipeRefreshLayout.setEnabled(false);
            // An empty first page clears the list and shows the empty view. An empty later page
            // ends load-more.
            if (mPage.equals("1")) {
                mAdapter.setNewData(null);
                showEmptyView();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    private void showEmptyView() {
        // A fresh empty view is inflated on each call, so hideEmptyView hides only the latest one.
        mEmptyView = LayoutInflater.from(MineOrderListActivity2.this).inflate(R.layout.view_search_empty, null);
        ImageView ivPic = mEmptyView.findViewById(R.id.iv_empty_pic);
        ivPic.setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_list_empty_pic));
        TextView tvText = mEmptyView.findViewById(R.id.tv_empty_text);
        tvText.setText(R.string.mine_order_empty_text_tip);
        ((SuperTextView) mEmptyView.findViewById(R.id.stv_refresh)).setText(R.string.mine_order_empty_button);
        ((SuperTextView) mEmptyView.findViewById(R.id.stv_refresh)).setVisibility(View.VISIBLE);
        mEmptyView.findViewById(R.id.stv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view's button opens the home page on tab 0 with a refresh requested.
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 0;
                goHomeBean.needRefresh = true;
                LocalUtil.goToHomePage(MineOrderListActivity2.this,goHomeBean);
            }
        });
        mEmptyView.setVisibility(View.VISIBLE);
        mAdapter.setEmptyView(mEmptyView);
    }

    private void hideEmptyView(){
        if (mEmptyView != null){
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Tabs are built only from the first response that carries them; later responses just update
     * badge counts and the selected tab.
     */
    private void initTabLayout(OrderListResp resp) {
        if (resp.tabs != null && resp.tabs.size() > 0) {
            if (mTabEntities.size() == 0) {
                for (int i = 0; i < resp.tabs.size(); i++) {
                    TopTabBean topTabBean = resp.tabs.get(i);
                    OrderListTopEntity orderListTopEntity = new OrderListTopEntity(topTabBean.getTitle());
                    orderListTopEntity.setTab(topTabBean.getTab());
                    orderListTopEntity.setNum(topTabBean.getNum());
                    orderListTopEntity.setSelected(topTabBean.getSelected());
                    mOrderNum.put(i, orderListTopEntity.getNum());
                    mTabEntities.add(orderListTopEntity);
                }
                mCtlTop.setTabData(mTabEntities);
            }

            if (mTabEntities.size() > 0) {
                for (int i = 0; i < mTabEntities.size(); i++) {
                    // Indexes resp.tabs by the position of each built tab, so later responses are
                    // expected to list tabs in the same order and at least as many.
                    if (!resp.tabs.get(i).getNum().equals(mOrderNum.get(i))) {
                        mOrderNum.put(i, resp.tabs.get(i).getNum());
                    }

                    // A count of "0" hides the badge; any other count is shown on the tab in the
                    // main colour.
                    if (mOrderNum.get(i).equals("0")) {
                        mCtlTop.hideMsg(i);
                    } else {
                        MsgView rtv = mCtlTop.getMsgView(i);
                        UnreadMsgUtils.showOrder(rtv, StringUtil.stringToInt(mOrderNum.get(i)));
                        mCtlTop.getMsgView(i).setBackgroundColor(getResources().getColor(R.color.main_color));
                    }
                }
            }

            // Selects the tab whose key matches mTypeString; with no match the selection stays as
            // it is.
            if (!StringUtil.isEmpty(mTypeString)) {
                for (int i = 0; i < mTabEntities.size(); i++) {
                    OrderListTopEntity mTabEntity = (OrderListTopEntity) mTabEntities.get(i);
                    if (mTabEntity.getTab().equals(mTypeString)) {
                        mCtlTop.setCurrentTab(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: mTotal 25 with 20 rows loaded moves mPage from "2" to "3" and requests page 3;
        // with 25 rows loaded it ends load-more instead.
        if (mCurrentSize >= mTotal) {
            mAdapter.loadMoreEnd();
        } else {
            int i = StringUtil.stringToInt(mPage);
            mPage = i + 1 + "";
            doNet(mPage);
        }
    }

    @Override
    public void OrderDetailSuccess(OrderDetailResp resp) {

    }

    @Override
    public void onCancelSuccess() {

    }

    /**
     * Runs after a receipt confirmed from the dialog and opens the comment screen for that order.
     */
    @Override
    public void onReceiveSuccess() {
        if (mReceiveBean != null) {
            NavUtils.gotoCommentActivity(this, mReceiveBean.mcht_info.getName(), mReceiveBean.order_info, REQ_COMMENT_CODE);
        }
    }

    /**
     * A successful buy-again opens the shopping cart with the "own" argument.
     */
    @Override
    public void onBuyAgainSuccess() {
        NavUtils.gotoShopCartActivity(this, "own");
    }

    private void doNetReceive(String order_id) {
        presenterDetail.doOrderuserReceipt(this, order_id);
    }

    /**
     * Builds the buy-again analytics payload, sending "" for fields whose nested info is null, and
     * logs it as "click_buyAgain".
     */
    private void tcEvent(OrderListItemBean resp) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "orderDetail");
            jsonObject.put("origin_order_time", resp.order_info != null ? resp.order_info.getCreated_at() : "");
            jsonObject.put("current_time", DateUtil.todayYyyyMmDdHhMmSs());
            jsonObject.put("order_gap", DateUtil.daysBetweenTwoDate(resp.order_info.getCreated_at()) + "");
            jsonObject.put("origin_mcht_id", resp.mcht_info != null ? resp.mcht_info.getMcht_id() : "");
            jsonObject.put("origin_mcht_name", resp.mcht_info != null ? resp.mcht_info.getName() : "");
            jsonObject.put("origin_order_product_num", resp.order_info != null ? resp.order_info.getTotal_num() : "");
            jsonObject.put("origin_order_sku_num", resp.sku_list != null ? resp.sku_list.size() : "");
            jsonObject.put("origin_order_id", resp.order_info != null ? resp.order_info.getOrder_id() : "");
            TCEventHelper.onEvent(this, "click_buyAgain", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives row button taps from the adapter and turns them into navigation or detail-presenter
     * requests.
     */
    class OrderBtnClick implements OrderListItemAdapter.OrderButtonClickListener {

        @Override
        public void onPayButtonClick(OrderListItemBean resp) {
            NavUtils.gotoPayPrepareActivity(MineOrderListActivity2.this, resp.order_info.getOrder_id());
        }

        @Override
        public void onReceiveButtonClick(OrderListItemBean resp) {
            // Two-button confirmation: the left button only closes the dialog, and the right one
            // records the order, sends the receipt request and closes it.
            mReceiveDialog = DialogUtils.getNormalDialog(MineOrderListActivity2.this, "", getString(R.string.order_detail_order_receive_message)
                    , getString(R.string.order_detail_order_receive_btn_left), getString(R.string.order_detail_order_receive_btn_right)
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mReceiveDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stored before the request so onReceiveSuccess knows which order to
                            // open for comment.
                            mReceiveBean = resp;
                            doNetReceive(resp.order_info.getOrder_id());
                            mReceiveDialog.dismiss();
                        }
                    });
            mReceiveDialog.show();
        }

        @Override
        public void onCommonButtonClick(OrderListItemBean resp) {
            // The comment button opens the comment screen directly, without a receipt request.
            NavUtils.gotoCommentActivity(MineOrderListActivity2.this, resp.mcht_info.getName(), resp.order_info, REQ_COMMENT_CODE);
        }

        @Override
        public void onBuyAgainClick(OrderListItemBean resp) {
            // The event is logged before the request, so it is sent whether or not buy-again
            // succeeds.
            tcEvent(resp);
            presenterDetail.doBuyAgain(MineOrderListActivity2.this, resp.order_info.getOrder_id());
        }
    }
}
