/*
 * Loads a prepay summary for the order ids in the launching intent and shows one of two layouts: a
 * success report, or a pay form with selectable pay methods and a countdown. initViews reads the
 * ids, registers for EventBus and attaches the presenter, and initData then requests the prepay
 * data, which arrives in onPayTypeSuccess. Tapping pay sends the ids and chosen method to the
 * presenter; onOrderPaySuccess stores the response and starts Alipay or WeChat. Both success paths
 * request a receipt using mOrderPayResp.receipt.receipt_id, and onPayReceiptSuccess shows the
 * success layout. The back key and toolbar back button share backButtonClick, which reads
 * mPrepayData and mPayReceiptInfoResp to pick the order list to open.
 */
package vip.zgzb.www.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.bean.local.ShareBean;
import vip.zgzb.www.bean.local.WeiXinPayResult;
import vip.zgzb.www.bean.response.order.OrderPayResp;
import vip.zgzb.www.bean.response.order.OrderPrepayResp;
import vip.zgzb.www.bean.response.order.PayTypeBean;
import vip.zgzb.www.bean.response.pay.PayReceiptInfoResp;
import vip.zgzb.www.business.OrderPreparePayPresenter;
import vip.zgzb.www.business.view.IPayPrepareView;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.ui.adapter.PayTypeAdapter;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.ui.pay.PayResult;
import vip.zgzb.www.utils.CountDownTimer;
import vip.zgzb.www.utils.DateUtil;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.view.MyDecoration;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.widget.htmltextview.HtmlTextView;
import vip.zgzb.www.wxapi.WeichatPayTask;

/**
 * Implements IPayPrepareView, so the presenter attached in initViews delivers loading state,
 * errors and each server response through the overridden callbacks below.
 */
public class PayPrepareActivity extends BaseActivity implements IPayPrepareView {

    @BindView(R.id.tv_report_success_title_statue)
    TextView mTvReportSuccessTitleStatue;
    @BindView(R.id.tv_report_success_top_tip)
    TextView mTvReportSuccessTopTip;
    // 跳转传递的订单id
    private String mOrderIds;
    private OrderPreparePayPresenter presenter;
    private WeichatPayTask mWeichatPayTask;
    private List<PayTypeBean> mMethodList;
    private PayTypeAdapter mPayTypeAdapter;
    /**
     * Pay method type sent with the pay request; it is set from the item the server marks as
     * selected or from a user tap, and stays null until one of those happens, in which case the
     * pay button only shows a toast.
     */
    private String payType;
    private static final int SDK__ALI_PAY_FLAG = 1;
    /**
     * Records the last payment outcome: "7000" at start and after failure or cancel, "8000" when
     * Alipay reports processing, "9000" once a receipt arrives.
     */
    private String payStatus = "7000";
    /**
     * Order ids from the prepay response; the pay request uses these, not the ids received through
     * the intent.
     */
    private String mNewOrderIds;
    /**
     * Read by backButtonClick; its is_sucess value decides whether back opens the undelivered or
     * the unpaid order list.
     */
    private PayReceiptInfoResp mPayReceiptInfoResp;
    /**
     * Must be set before either payment result arrives, because both success paths read its
     * receipt id.
     */
    private OrderPayResp mOrderPayResp;
    private CustomDialog mRedPacketDialog;
    private ShareBean mShareBean;
    /**
     * Exists only when the prepay response gives a non-zero timer; it is cancelled on a successful
     * receipt and in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    private OrderPrepayResp mPrepayData; // 那些准备数据
    private CustomDialog messageDialogNoCancel;
    @BindView(R.id.rlv_pay_list)
    RecyclerView mRlvPayList;
    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay; // 确认付款
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType; // 支付方式
    @BindView(R.id.stv_go_home)
    SuperTextView mStvGoHome; // 返回首页
    @BindView(R.id.stv_see_order_detail)
    SuperTextView mStvSeeOrderDetail; // 查看订单
    @BindView(R.id.tv_report_success_money)
    TextView mTvReportSuccessMoney;
    @BindView(R.id.tv_report_success_product_num)
    TextView mTvReportSuccessProductNum;
    @BindView(R.id.tv_timer)
    TextView mTvTimer;
    @BindView(R.id.htv_price_value)
    HtmlTextView mHtvPriceValue;
    @BindView(R.id.iv_statue_pic)
    ImageView mIvStatuePic;
    @BindView(R.id.tv_title_statue)
    TextView mTvTitleStatue;
    @BindView(R.id.tv_top_tip)
    TextView mTvTopTip;
    @BindView(R.id.iv_report_success_statue_pic)
    ImageView mIvReportSuccessStatuePic;
    @BindView(R.id.ll_report_success_order)
    LinearLayout mLlReportSuccessOrder;
    @BindView(R.id.ll_report_success_layout)
    LinearLayout mLlReportSuccessLayout;
    @BindView(R.id.ll_go_pay_layout)
    NestedScrollView mLlGoPayLayout;

    /**
     * Created on the main thread, so this Handler posts to the main looper, and the Alipay result
     * from the worker thread is handled where views can be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK__ALI_PAY_FLAG:
                    //支付宝付款
                    aliPayResult(msg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付结果
     *
     * @param msg
     */
    private void aliPayResult(Message msg) {
        // Parses the raw string returned by PayTask.pay to get its resultStatus code.
        PayResult payResult = new PayResult((String) msg.obj);
        String resultStatus = payResult.getResultStatus();
        // "9000" is Alipay's success code; the payment is then confirmed by asking the server for
        // the receipt instead of updating the UI at once.
        if (TextUtils.equals(resultStatus, "9000")) {
            Toast.makeText(PayPrepareActivity.this, getString(R.string.pay_prepare_success), Toast.LENGTH_SHORT).show();
            presenter.doPayReceiptInfo(this, mOrderPayResp.receipt.receipt_id);
        } else {
            // 8000	正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
            if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(PayPrepareActivity.this, getString(R.string.pay_prepare_ing), Toast.LENGTH_SHORT).show();
                payStatus = "8000";
            } else {
                Toast.makeText(PayPrepareActivity.this, getString(R.string.pay_prepare_failed), Toast.LENGTH_SHORT).show();
                payStatus = "7000";
            }
        }
    }


    /**
     * 支付回执监听
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(WeiXinPayResult result) {
        // WeChat SDK codes: 0 success, -2 user cancel, -1 error; any other code is ignored and
        // leaves payStatus unchanged.
        BaseResp resp = result.getResp();
        switch (resp.errCode) {
            case 0:
                // 成功
                presenter.doPayReceiptInfo(this, mOrderPayResp.receipt.receipt_id);
                break;
            case -2:
                // 取消
                Toast.makeText(PayPrepareActivity.this, getString(R.string.pay_prepare_failed), Toast.LENGTH_SHORT).show();
                payStatus = "7000";
                break;
            case -1:
                //失败
                Toast.makeText(PayPrepareActivity.this, getString(R.string.pay_prepare_failed), Toast.LENGTH_SHORT).show();
                payStatus = "7000";
                break;
            default:
                break;
        }
    }

    /**
     * The extra key written here must match the one read in initViews, or mOrderIds is null.
     */
    public static void gotoPayPrepareActivity(Context context, String order_ids) {
        Intent intent = new Intent(context, PayPrepareActivity.class);
        intent.putExtra("extra_order_id", order_ids);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        getToolbar().setBackgroundColor(getResources().getColor(R.color.main_color));
        getToolbar().setNavigationIcon(getResources().getDrawable(R.mipmap.ic_back_icon));
        setSplitToorBarBelow(false);
        // Registration is paired with the unregister in onDestroy; without it the WeChat result
        // event would never reach onEventReceived.
        EventBus.getDefault().register(this);
        mOrderIds = getIntent().getStringExtra("extra_order_id");
        presenter = new OrderPreparePayPresenter();
        presenter.attachView(this);

        initRV();
        // Both layouts and the pay button stay hidden until onPayTypeSuccess learns which page
        // type the server wants.
        mLlGoPayLayout.setVisibility(View.GONE);
        mLlReportSuccessLayout.setVisibility(View.GONE);
        mTvGoPay.setVisibility(View.GONE);

        initWeiXin();
    }


    /**
     * Builds the red packet dialog: the first listener closes it and opens the share page if share
     * info has arrived, and the second listener only closes it.
     */
    private void initRedPacketDialog() {
        mRedPacketDialog = DialogUtils.getRedPacketDialog(PayPrepareActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRedPacketDialog.dismiss();
                /**
                 * 去转发页面
                 **/
                if (mShareBean != null) {
                    NavUtils.gotoShareTableActivity(PayPrepareActivity.this, mShareBean);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRedPacketDialog.dismiss();
            }
        });
    }

    @Override
    protected void leftBackClick() {
        backButtonClick();
    }

    private void backButtonClick() {
        // The home page refresh event is sent on every back action, before any navigation.
        EventObj<String> eventObj = new EventObj<String>(Event.REFRESH_HOME_PAGE, null);
        EventBusUtil.sendEvent(eventObj);
        // Once prepay data has loaded and its type is one of the two known values, back opens the
        // matching order list. Otherwise back simply closes the page.
        if (mPrepayData != null) {
            // 如果 type字段的值 为pay_succeed 请跳回订单列表的待发货列表页
            if (mPrepayData.type.equals("pay_succeed")) {
                NavUtils.gotoMineOrderListActivity2(PayPrepareActivity.this, "undelivered");
                finish();
            }

            // 如果 type字段 的值为 online_pay 且未支付成功请跳回订单列表页-待付款，已支付成功则跳回待发货列表页
            else if (mPrepayData.type.equals("online_pay")) {
                // Example: a receipt with is_sucess "1" opens "undelivered"; no receipt yet, or
                // any other value, opens "unpaied".
                NavUtils.gotoMineOrderListActivity2(PayPrepareActivity.this, mPayReceiptInfoResp != null && "1".equals(mPayReceiptInfoResp.is_sucess) ? "undelivered" : "unpaied");
                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backButtonClick();
                break;
            // Home is consumed here as well: the switch falls through to return true without
            // calling super.
            case KeyEvent.KEYCODE_HOME:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Back is consumed here, so leaving on back happens only through backButtonClick.
        return true;
    }

    // 注册微信支付调用
    private void initWeiXin() {
        if (mWeichatPayTask == null) {
            mWeichatPayTask = new WeichatPayTask(this);
        }
    }

    private void initRV() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        mPayTypeAdapter = new PayTypeAdapter(R.layout.item_pay_type_layout, new ArrayList<PayTypeBean>());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRlvPayList.addItemDecoration(new MyDecoration(PayPrepareActivity.this, 1));
        mRlvPayList.setHasFixedSize(true);
        // Nested scrolling is turned off, so the list does not run its own nested scroll handling.
        mRlvPayList.setNestedScrollingEnabled(false);
        mRlvPayList.setLayoutManager(manager);
        mRlvPayList.setAdapter(mPayTypeAdapter);
    }

    @Override
    public void initListeners() {
        // RV事件监听
        mPayTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Radio-style selection: exactly the tapped item gets "1". Example: with three
                // methods, tapping position 2 gives flags 0, 0, 1 and payType becomes item 2's
                // type.
                for (int i = 0; i < mMethodList.size(); i++) {
                    if (i == position) {
                        mMethodList.get(i).setIs_selected("1");
                        payType = mMethodList.get(i).getType();
                    } else {
                        mMethodList.get(i).setIs_selected("0");
                    }
                }
                // The adapter holds the same list passed to setNewData, so the flags changed above
                // show after a full refresh.
                mPayTypeAdapter.notifyDataSetChanged();
            }
        });

        // 确认付款
        mTvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mNewOrderIds comes from the prepay response, so the pay request makes sense only
                // after that response has arrived.
                if (!StringUtil.isEmpty(payType)) {
                    presenter.doOrderUserPay(PayPrepareActivity.this, mNewOrderIds, payType);
                } else {
                    ToastUtil.showToast(PayPrepareActivity.this, getString(R.string.pay_prepare_no_check_pay_type));
                }
            }
        });

        // 查看订单
        mStvSeeOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部订单->待发货
                NavUtils.gotoMineOrderListActivity2(PayPrepareActivity.this, "undelivered");
                finish();
            }
        });

        // 返回首页
        mStvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeBean goHomeBean = new GoHomeBean();
                // Tab 0 with needRefresh asks the home page to open its first tab and reload.
                goHomeBean.tab = 0;
                goHomeBean.needRefresh = true;
                LocalUtil.goToHomePage(PayPrepareActivity.this, goHomeBean);
            }
        });
    }

    @Override
    public void initData() {
        // The prepay request is told whether WeChat is installed, "1" or "0", as its third
        // argument.
        if (LocalUtil.isWeixinAvilible(this)) {
            presenter.doOrderUserPrepay(this, mOrderIds, "1");
        } else {
            presenter.doOrderUserPrepay(this, mOrderIds, "0");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_pay_prepare_layout;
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
    public void onPayTypeSuccess(OrderPrepayResp data) {
        // 那些准备数据
        mPrepayData = data;
        // Share info is kept for the red packet dialog's share action; a later receipt overwrites
        // it.
        mShareBean = data.share_info;
        //判断type 区分不同页面
        if (data.type.equals("pay_succeed")) {
            dispPayPrepareSuccess(data);
        } else if (data.type.equals("online_pay")) {
            dispPayPrepareOnlinePay(data);

        }
    }

    /**
     * 显示待付款的布局
     *
     * @param data
     */
    private void dispPayPrepareOnlinePay(OrderPrepayResp data) {
        mLlGoPayLayout.setVisibility(View.VISIBLE);
        mLlReportSuccessLayout.setVisibility(View.GONE);
        mTvGoPay.setVisibility(View.VISIBLE);

        dispGoPayLayout(data);
    }

    /**
     * 显示报价成功的布局
     *
     * @param data
     */
    private void dispPayPrepareSuccess(OrderPrepayResp data) {
        mLlReportSuccessLayout.setVisibility(View.VISIBLE);
        mLlGoPayLayout.setVisibility(View.GONE);
        mTvGoPay.setVisibility(View.GONE);
        dispSuccessLayout(data);
    }

    /**
     * 显示报价成功布局
     *
     * @param data
     */
    private void dispSuccessLayout(OrderPrepayResp data) {
        mTvReportSuccessTitleStatue.setText(data.title);
        mTvReportSuccessTopTip.setText(data.desc);
        // The order summary row shows only when parity_info is present; otherwise it is hidden.
        mLlReportSuccessOrder.setVisibility(View.VISIBLE);
        if (data.parity_info != null) {
            mTvReportSuccessMoney.setText(data.parity_info.savePrice);
            mTvReportSuccessProductNum.setText("本次下单" + data.parity_info.productNumber + "个商品");
        } else {
            mLlReportSuccessOrder.setVisibility(View.GONE);
        }
    }

    /**
     * 显示准备付款的布局
     *
     * @param data
     */
    private void dispGoPayLayout(OrderPrepayResp data) {
        mTvTitleStatue.setText(data.title);
        mTvTopTip.setText(data.desc);
        // This list object is the adapter's data and the one the click listener changes, so
        // selection flags stay in sync.
        mMethodList = data.method_list;
        mNewOrderIds = data.order_ids;
        // 金额文本为 HTML 格式
        mHtvPriceValue.setHtml(data.amount_text);
        if (mMethodList != null && mMethodList.size() > 0) {
            mPayTypeAdapter.setNewData(mMethodList);
            // The first item flagged "1" becomes the default payType; if none is flagged, payType
            // keeps its earlier value and the user must tap a method.
            for (int i = 0; i < mMethodList.size(); i++) {

                if (!StringUtil.isEmpty(mMethodList.get(i).getIs_selected()) && mMethodList.get(i).getIs_selected().equals("1")) {
                    // 选中了哪个支付方式
                    payType = mMethodList.get(i).getType();
                    break;
                }
            }
        }

        // The timer is in seconds. Example: "900" gives 900000 ms with a tick each 1000 ms, so the
        // label counts down once per second; a value that converts to 0 starts no countdown.
        int timer = StringUtil.stringToInt(data.timer);
        if (timer != 0) {
            //总共时长
            mCountDownTimer = new CountDownTimer(timer * 1000, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining milliseconds are divided by 1000 to get whole seconds for the
                    // minute format.
                    mTvTimer.setText(DateUtil.secondToMinute((int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    mTvTimer.setText("0:00");
                    // On timeout a dialog with no cancel option appears; its only button opens the
                    // "all" order list and closes this page.
                    messageDialogNoCancel = DialogUtils.getMessageDialogNoCancel(
                            PayPrepareActivity.this,
                            getString(R.string.order_detail_out_time_title),
                            getString(R.string.order_detail_out_time_message),
                            getString(R.string.order_detail_out_time_button),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NavUtils.gotoMineOrderListActivity2(PayPrepareActivity.this, "all");
                                    finish();
                                }
                            }
                    );
                    messageDialogNoCancel.show();
                }
            };
            mCountDownTimer.start();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops onFinish from building a dialog on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onOrderPaySuccess(OrderPayResp data) {
        mOrderPayResp = data;
        // Only "alipay" and "wxpay" start a payment; any other type does nothing after the
        // response is stored.
        if (payType.equals("alipay")) {
            //支付宝支付
            Runnable payRunable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayPrepareActivity.this);
                    // PayTask.pay blocks until the Alipay flow returns, so it runs on this
                    // separate thread and hands its result string to mHandler.
                    String result = alipay.pay(data.prepare.request, true);
                    Message msg = new Message();
                    msg.what = SDK__ALI_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunable);
            payThread.start();
        } else if (payType.equals("wxpay")) {
            //微信支付
            mWeichatPayTask.payByWeiChat(data.prepare);
        }
    }

    @Override
    public void onPayReceiptSuccess(PayReceiptInfoResp data) {
        mShareBean = data.share_info;
        payStatus = "9000";
        // Stored before the page is updated, so back navigation sees the receipt even when
        // is_sucess is not "1".
        mPayReceiptInfoResp = data;

        dispPaySuccessPage(data);
    }

    /**
     * 报价得到的成功的回执显示成功布局
     *
     * @param data
     */
    private void dispPaySuccessPage(PayReceiptInfoResp data) {
        // Only "1" switches to the success layout; any other value shows a toast and leaves the
        // pay layout and countdown running.
        if (data.is_sucess.equals("1")) {
            // Stops the countdown so the timeout dialog cannot appear after a confirmed payment.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mLlReportSuccessLayout.setVisibility(View.VISIBLE);
            mLlGoPayLayout.setVisibility(View.GONE);
            mTvGoPay.setVisibility(View.GONE);
            mTvReportSuccessTitleStatue.setText(data.title);
            mTvReportSuccessTopTip.setText(data.desc);
            mLlReportSuccessOrder.setVisibility(View.VISIBLE);
            if (data.parity_info != null) {
                mTvReportSuccessMoney.setText(data.parity_info.savePrice);
                mTvReportSuccessProductNum.setText("本次下单" + data.parity_info.productNumber + "个商品");
            } else {
                mLlReportSuccessOrder.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showErrorToast(this, getString(R.string.order_get_pay_result_fail));
        }
    }
}
