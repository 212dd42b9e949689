/*
 * Shows one order's detail screen and lets the user act on it: cancel, pay, confirm receipt,
 * comment, call the merchant, buy again or share a red packet. The order id arrives as an intent
 * extra; initViews wires the presenter and lists, initData asks the presenter for the detail, and
 * the OrderDetailSuccess callback hands the response to dataDisp, which fills every view. After a
 * successful cancel or receipt, and on a COMMENT_SUCCESS event, the screen requests the detail
 * again, so the page always redraws from a fresh response. A payable order also runs a countdown
 * that is restarted on each reload and cancelled in onDestroy.
 */
package vip.zgzb.www.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.response.order.OrderDetailResp;
import vip.zgzb.www.bean.response.order.OrderInfoBean;
import vip.zgzb.www.bean.response.order.OrderStatusInfo;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.business.OrderDetailPresenter;
import vip.zgzb.www.business.view.IOrderDetailView;
import vip.zgzb.www.ui.adapter.OrderDetailListAdapter;
import vip.zgzb.www.ui.adapter.OrderDetailPriceAdapter;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.CountDownTimer;
import vip.zgzb.www.utils.DateUtil;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.view.MyDecoration;
import vip.zgzb.www.view.SuperTextView;

public class OrderDetailActivity extends BaseActivity implements IOrderDetailView, View.OnClickListener {
    @BindView(R.id.rl_order_header)
    RelativeLayout mRlOrderHeader;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.rlv_product_detail)
    RecyclerView mRlvProductDetail;
    @BindView(R.id.rlv_price_contain)
    RecyclerView mRlvPriceContain;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_mark_value)
    TextView mTvMarkValue;
    @BindView(R.id.tv_order_code_value)
    TextView mTvOrderCodeValue;
    @BindView(R.id.tv_phone_value)
    TextView mTvPhoneValue;
    @BindView(R.id.tv_address_value)
    TextView mTvAddressValue;
    @BindView(R.id.tv_order_time_value)
    TextView mTvOrderTimeValue;
    @BindView(R.id.stv_button_statue_value)
    SuperTextView mStvButtonStatueValue;
    @BindView(R.id.stv_button_provider)
    SuperTextView mStvButtonProvider;
    @BindView(R.id.stv_button_go_buy_again)
    SuperTextView mStvButtonGoBuyAgain;
    @BindView(R.id.iv_left_icon)
    ImageView mIvLeftIcon;
    @BindView(R.id.tv_order_desc)
    TextView mTvOrderDesc;
    @BindView(R.id.stv_button_go_statue)
    SuperTextView mStvButtonGoStatue;
    @BindView(R.id.ll_button_contain)
    RelativeLayout mLlButtonContain;
    @BindView(R.id.ll_is_not_pay)
    LinearLayout mLlIsNotPay;
    @BindView(R.id.ll_pay_top)
    LinearLayout mLlPayTop;
    @BindView(R.id.iv_pay_left_icon)
    ImageView mIvPayLeftIcon;
    @BindView(R.id.tv_pay_tip)
    TextView mTvPayTip;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.dfib_red_packet)
    ImageView mDfibRedPacket;
    /**
     * Attached to this activity in initViews; every network action (detail, cancel, receipt, buy
     * again) goes through it with mOrderId.
     */
    private OrderDetailPresenter presenter;
    private String mOrderId;
    /**
     * Latest detail response, null until the first OrderDetailSuccess; click handlers read
     * merchant, order and share data from it.
     */
    private OrderDetailResp mOrderDetailResp;
    private OrderDetailListAdapter listAdapter;
    private OrderDetailPriceAdapter priceAdapter;
    /**
     * The dialog fields hold each dialog so its own anonymous listeners can dismiss it after
     * acting.
     */
    private CustomDialog mCancelDialog;
    private CustomDialog mReceiveDialog;
    private CustomDialog mRedPacketDialog;
    /**
     * Set only when a response carries order_info, so click handlers use it to check that a usable
     * detail has been loaded.
     */
    private OrderInfoBean mOrderInfo;
    private CustomDialog phoneDialog;
    /**
     * Passed as the request code when opening the comment screen; onActivityResult does not look
     * at it, so the refresh after commenting comes from the COMMENT_SUCCESS event.
     */
    private int REQ_COMMENT_CODE = 20481;


    private CustomDialog mMessageDialogNoCancel;
    /**
     * Payment countdown from the most recent load; dataDisp cancels and replaces it, and onDestroy
     * cancels it.
     */
    private CountDownTimer mCountDownTimer;


    /**
     * Starts the screen with the order id under "extra_order_id" and the pay flag under
     * "extra_is_order_pay"; initViews reads back only the order id.
     */
    public static void gotoOrderDetailActivity(Context context, String order_id, boolean isPay) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("extra_order_id", order_id);
        intent.putExtra("extra_is_order_pay", isPay);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.order_detail_title));

        presenter = new OrderDetailPresenter();
        presenter.attachView(this);
        mOrderId = getIntent().getStringExtra("extra_order_id");
        // The header stays hidden until a response with is_show "1" reaches dispTopLayout, so a
        // failed or skipped load never shows an empty header.
        mRlOrderHeader.setVisibility(View.GONE);
        initRVDetail();
        initRVPrice();
        // The red packet dialog is built once here and only shown later from the dfib_red_packet
        // click.
        initRedPacketDialog();
    }

    private void initRedPacketDialog() {

        // The first listener dismisses and, once a detail has loaded, opens the share screen with
        // that response's share_info; the second listener only dismisses.
        mRedPacketDialog = DialogUtils.getRedPacketDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRedPacketDialog.dismiss();
                if (mOrderDetailResp != null) {
                    NavUtils.gotoShareTableActivity(OrderDetailActivity.this, mOrderDetailResp.share_info);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRedPacketDialog.dismiss();
            }
        });


    }

    private void initRVDetail() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        listAdapter = new OrderDetailListAdapter(R.layout.item_order_detail_list_product, new ArrayList<>());
        // Nested scrolling is turned off and auto-measure on so the list lays out at full height
        // inside the page rather than scrolling on its own; the price list below uses the same
        // setup without a divider.
        mRlvProductDetail.addItemDecoration(new MyDecoration(this, 1));
        mRlvProductDetail.setHasFixedSize(true);
        mRlvProductDetail.setNestedScrollingEnabled(false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRlvProductDetail.setLayoutManager(linearLayoutManager);
        mRlvProductDetail.setAdapter(listAdapter);


    }

    private void initRVPrice() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        priceAdapter = new OrderDetailPriceAdapter(R.layout.item_order_detail_price, new ArrayList<>());
        mRlvPriceContain.setHasFixedSize(true);
        mRlvPriceContain.setNestedScrollingEnabled(false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRlvPriceContain.setLayoutManager(linearLayoutManager);
        mRlvPriceContain.setAdapter(priceAdapter);
    }

    @Override
    public void initListeners() {
        mStvButtonGoStatue.setOnClickListener(this);
        mStvButtonGoBuyAgain.setOnClickListener(this);
        mStvButtonStatueValue.setOnClickListener(this);
        mStvButtonProvider.setOnClickListener(this);
        mDfibRedPacket.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // With no order id no request is made, leaving the hidden header and empty lists in place.
        if (!StringUtil.isEmpty(mOrderId)) {
            doNetDetail();
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.ac_order_detail_layout;
    }

    @Override
    public void onError(String errorMsg, int code) {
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
    public void OrderDetailSuccess(OrderDetailResp dataModel) {
        dataDisp(dataModel);
    }

    @Override
    public void onCancelSuccess() {
        doNetDetail();
    }

    /**
     * Reloads the detail and at once opens the comment screen using the response already held, so
     * the merchant name and order_info come from the load before the receipt.
     */
    @Override
    public void onReceiveSuccess() {
        doNetDetail();
        NavUtils.gotoCommentActivity(OrderDetailActivity.this, mOrderDetailResp.mcht_info != null ? mOrderDetailResp.mcht_info.getName() : "", mOrderDetailResp.order_info, REQ_COMMENT_CODE);
    }

    @Override
    public void onBuyAgainSuccess() {
        NavUtils.gotoShopCartActivity(this, "own");
    }

    /**
     * Renders one response; each block is guarded, so a missing part leaves its views as they
     * were. Empty or null sku_list and amount_list do not clear the lists, so on reload they keep
     * the earlier rows.
     */
    private void dataDisp(OrderDetailResp dataModel) {
        mOrderDetailResp = dataModel;
        if (dataModel.order_info != null && dataModel.order_info.order_status_info != null) {
            dispTopLayout(dataModel.order_info.order_status_info);
        }
        if (dataModel.mcht_info != null) {
            mTvProductName.setText(dataModel.mcht_info.getName());
        }
        if (dataModel.sku_list != null && dataModel.sku_list.size() > 0) {
            listAdapter.setNewData(dataModel.sku_list);
        }
        if (dataModel.amount_list != null && dataModel.amount_list.size() > 0) {
            priceAdapter.setNewData(dataModel.amount_list);
        }
        if (dataModel.order_info != null) {
            mOrderInfo = dataModel.order_info;
            mTvPayType.setText(dataModel.order_info.getPay_method_text());
            mTvMarkValue.setText(dataModel.order_info.getMemo());
            mTvOrderCodeValue.setText(dataModel.order_info.getOrder_id());
            mTvPhoneValue.setText(dataModel.order_info.getRecv_mobile());
            mTvAddressValue.setText(dataModel.order_info.getRecv_address());
            mTvOrderTimeValue.setText(dataModel.order_info.getCreated_at_text());


            // The is_* flags are compared to "1"; any other value hides the button it controls.
            if (dataModel.order_info.getIs_cancel().equals("1")) {
                mStvButtonStatueValue.setVisibility(View.VISIBLE);
                mStvButtonStatueValue.setText(getString(R.string.mine_order_list_is_cancel_button));
            } else {
                mStvButtonStatueValue.setVisibility(View.GONE);
            }

            if (dataModel.order_info.getIs_call().equals("1")) {
                mStvButtonProvider.setVisibility(View.VISIBLE);
            } else {
                mStvButtonProvider.setVisibility(View.GONE);
            }

            // One button serves comment, pay and receipt, and its text comes from the last
            // matching check: for is_payable "1" with is_receipt "1" the pay text wins, and
            // is_comment "1" overrides both.
            if (dataModel.order_info.getIs_comment().equals("1") ||
                    dataModel.order_info.getIs_payable().equals("1") ||
                    dataModel.order_info.getIs_receipt().equals("1")) {
                mStvButtonGoStatue.setVisibility(View.VISIBLE);

                if (dataModel.order_info.getIs_receipt().equals("1")) {
                    mStvButtonGoStatue.setText(getString(R.string.mine_order_list_is_receipt_button));
                }

                if (dataModel.order_info.getIs_payable().equals("1")) {
                    mStvButtonGoStatue.setText(getString(R.string.mine_order_list_is_payable_button));
                }
                if (dataModel.order_info.getIs_comment().equals("1")) {
                    mStvButtonGoStatue.setText(getString(R.string.mine_order_list_is_comment_button));
                }

            } else {
                mStvButtonGoStatue.setVisibility(View.GONE);
            }


        }
        // a refreshed order must not keep the countdown of the previous load running
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A countdown starts only for a payable order with status info and a non-zero timer value,
        // which is read as seconds.
        if (dataModel.order_info != null && dataModel.order_info.getIs_payable().equals("1")
                && dataModel.order_info.order_status_info != null) {
            int timer = StringUtil.stringToInt(dataModel.order_info.order_status_info.timer);
            if (timer != 0) {
                // Example: timer "90" gives a 90000 ms countdown ticking each 1000 ms; the first
                // tick passes 90000, shown as 90 seconds through DateUtil.secondToMinute.
                mCountDownTimer = new CountDownTimer(((long) (timer * 1000)), 1000) {
                    @Override
                    public void onTick(long millisToFinished) {
                        mTvPayTime.setText(DateUtil.secondToMinute((int) (millisToFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown runs out, a dialog with no cancel option appears and
                        // its only button closes the screen.
                        mMessageDialogNoCancel = DialogUtils.getMessageDialogNoCancel(OrderDetailActivity.this,
                                getString(R.string.order_detail_out_time_title),
                                getString(R.string.order_detail_out_time_message),
                                getString(R.string.order_detail_out_time_button),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                });
                        mMessageDialogNoCancel.show();

                    }
                };
                mCountDownTimer.start();

            }
        }
    }

    /**
     * Header only appears when is_show is "1". is_payable "0" shows the plain status row with its
     * icon and title; any other value shows the pay row and the countdown text, which dataDisp
     * fills.
     */
    private void dispTopLayout(OrderStatusInfo order_status_info) {
        if (order_status_info.is_show.equals("1")) {
            mRlOrderHeader.setVisibility(View.VISIBLE);

            if (order_status_info.is_payable.equals("0")) {
                mLlIsNotPay.setVisibility(View.VISIBLE);
                mLlPayTop.setVisibility(View.GONE);
                mTvPayTime.setVisibility(View.GONE);
                DisplayImageUtil.displayImg(this, mIvLeftIcon, order_status_info.img_url);
                mTvOrderDesc.setText(order_status_info.title);
            } else {
                mLlIsNotPay.setVisibility(View.GONE);
                mLlPayTop.setVisibility(View.VISIBLE);
                mTvPayTime.setVisibility(View.VISIBLE);
                DisplayImageUtil.displayImg(this, mIvPayLeftIcon, order_status_info.img_url);
                mTvPayTip.setText(order_status_info.title);
            }


        } else {
            mRlOrderHeader.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from raising its dialog on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_button_statue_value:
                cancelButtonClick();
                break;
            case R.id.stv_button_provider:
                shoDialogPhone();
                break;
            case R.id.stv_button_go_statue:
                btnGoButtonClick();
                break;
            case R.id.stv_button_go_buy_again:
                btnGoBuyAgainClick();
                break;
            case R.id.dfib_red_packet:
                // The dialog was built in initViews, so this click only shows it.
                mRedPacketDialog.show();
                break;
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onEventReceived(EventObj event) {
        // Only COMMENT_SUCCESS is handled: reloading lets the action button reflect the order
        // after it has been commented on.
        switch (event.getEvent()) {
            case COMMENT_SUCCESS:
                doNetDetail();

                break;
        }
    }

    private void shoDialogPhone() {
        // mOrderInfo serves as the sign that a detail has loaded; the merchant mobile is read
        // again when the call button is pressed, so it comes from the latest response.
        if (mOrderInfo != null && mOrderDetailResp.mcht_info != null) {
            phoneDialog = DialogUtils.getPhoneDialog(this, mOrderDetailResp.mcht_info.getMobile()
                    , new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            phoneDialog.dismiss();
                        }
                    }
                    , new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LocalUtil.doCall(OrderDetailActivity.this, mOrderDetailResp.mcht_info.getMobile());
                            phoneDialog.dismiss();
                        }
                    });
            phoneDialog.show();
        }
    }


    private void cancelButtonClick() {

        // The first button sends the cancel request and the second only closes; on success
        // onCancelSuccess reloads the detail.
        mCancelDialog = DialogUtils.getNormalDialog(this, "", getString(R.string.order_detail_order_cancel_message),
                "是", "否",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        doNetCancel();
                        mCancelDialog.dismiss();
                    }
                },
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mCancelDialog.dismiss();
                    }
                });
        mCancelDialog.show();
    }


    private void btnGoBuyAgainClick() {
        // The buy-again tracking event is sent only when a detail has loaded, but the buy-again
        // request is sent with mOrderId either way; success opens the shopping cart.
        if (mOrderDetailResp != null) {
            tcEvent(mOrderDetailResp);
        }
        presenter.doBuyAgain(this, mOrderId);

    }

    /**
     * Checks each flag in turn (pay, receipt, comment), and every flag that is "1" fires its own
     * action, so more than one action can follow a single click.
     */
    private void btnGoButtonClick() {
        if (mOrderInfo != null) {
            if (mOrderInfo.getIs_payable().equals("1")) {
                mStvButtonGoStatue.setText(getString(R.string.mine_order_list_is_payable_button));
                NavUtils.gotoPayPrepareActivity(this, mOrderId);
            }

            if (mOrderInfo.getIs_receipt().equals("1")) {
                // The left button only closes; the right one sends the receipt request, and
                // onReceiveSuccess then reloads and opens the comment screen.
                mReceiveDialog = DialogUtils.getNormalDialog(this, "",
                        getString(R.string.order_detail_order_receive_message),
                        getString(R.string.order_detail_order_receive_btn_left),
                        getString(R.string.order_detail_order_receive_btn_right),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mReceiveDialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                doNetReceive();
                                mReceiveDialog.dismiss();
                            }
                        });
                mReceiveDialog.show();

            }

            if (mOrderInfo.getIs_comment().equals("1")) {
                NavUtils.gotoCommentActivity(OrderDetailActivity.this,
                        mOrderDetailResp.mcht_info != null ? mOrderDetailResp.mcht_info.getName() : "", mOrderDetailResp.order_info, REQ_COMMENT_CODE);
            }
        }
    }


    private void doNetReceive() {
        presenter.doOrderuserReceipt(this, mOrderId);
    }

    /**
     * Retries by sending the same detail request as doNetDetail.
     */
    @Override
    protected void noNetRefresh() {
        presenter.doOrderUserDetail(this, mOrderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void doNetDetail() {
        presenter.doOrderUserDetail(this, mOrderId);
    }

    private void doNetCancel() {
        presenter.doOrderuserCancel(this, mOrderId);
    }

    /**
     * Builds the "click_buyAgain" tracking payload, putting "" for any field whose source part of
     * the response is missing; order_gap is the day count from the order creation time given by
     * DateUtil.daysBetweenTwoDate. A JSONException only prints its stack trace, so tracking never
     * blocks the buy-again request.
     */
    private void tcEvent(OrderDetailResp mOrderDetailResp) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("from","orderDetail");
            obj.put("origin_order_time", mOrderDetailResp.order_info != null ? mOrderDetailResp.order_info.getCreated_at() : "");
            obj.put("current_time", DateUtil.todayYyyyMmDdHhMmSs());
            obj.put("order_gap", mOrderDetailResp.order_info != null ? "" + DateUtil.daysBetweenTwoDate(mOrderDetailResp.order_info.getCreated_at()) : "");
            obj.put("origin_mcht_id", mOrderDetailResp.mcht_info != null ? mOrderDetailResp.mcht_info.getMcht_id() : "");
            obj.put("origin_mcht_name", mOrderDetailResp.mcht_info != null ? mOrderDetailResp.mcht_info.getName() : "");
            obj.put("origin_order_product_num", mOrderDetailResp.order_info != null ? mOrderDetailResp.order_info.getTotal_num() : "");
            // sku count goes in as a number when the list exists and as "" when it does not.
            obj.put("origin_order_sku_num", mOrderDetailResp.sku_list != null ? mOrderDetailResp.sku_list.size() : "");
            obj.put("origin_order_id", mOrderDetailResp.order_info != null ? mOrderDetailResp.order_info.getOrder_id() : "");
            TCEventHelper.onEvent(this, "click_buyAgain", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
