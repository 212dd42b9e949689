/*
 * Runs the order-confirmation page, built from the order snapshot and the cart request passed in
 * the starting Intent. refreshLayout draws the address block, the per-merchant list in
 * PlaceOrderAdapter, the cash-on-delivery and online price split, the red-packet row and the
 * submit button's state. When a pay type is tapped in the list, MyPayTypeListener either flips the
 * selection at once or, when red packets are open, sends a change request first and flips only in
 * onPayTypeChangeSuccess. An address-authentication event reloads the snapshot through
 * ShoppingCartInfoPresenter into onGoOrderSuccess. Submit builds a PlaceOrderReportReq keyed by
 * merchant id, and onReportSuccess opens the pay page.
 */
package vip.zgzb.www.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.bean.request.order.RedMchtInfoBean;
import vip.zgzb.www.bean.request.order.RedPacketUseReq;
import vip.zgzb.www.bean.request.shopcart.GoPayReq;
import vip.zgzb.www.bean.request.shopcart.PlaceOrderReportReq;
import vip.zgzb.www.bean.response.order.RedPacketInfoBean;
import vip.zgzb.www.bean.response.order.RedPacketItemBean;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderMchtBean;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderMchtSkuBean;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderPayTypeBean;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderReportResp;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderReqSkuBean;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderSkuItemBean;
import vip.zgzb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.zgzb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.zgzb.www.bean.response.shopcar.SpcDelIntBean;
import vip.zgzb.www.bean.response.shopcar.SpcDelResp;
import vip.zgzb.www.bridge.model.IPlaceOrderView;
import vip.zgzb.www.business.PlaceOrderPresenter;
import vip.zgzb.www.business.ShoppingCartInfoPresenter;
import vip.zgzb.www.business.view.IShoppingCarView;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.ui.adapter.PlaceOrderAdapter;
import vip.zgzb.www.ui.assist.IPlaceOrderPayTypeListener;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.ShopCartUtils;
import vip.zgzb.www.utils.SpanUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.utils.dialog.DialogUtils;

/**
 * 确认订单页面
 */
public class PlaceOrderActivity extends BaseActivity implements IPlaceOrderView, View.OnClickListener, IShoppingCarView {

    /**
     * The views below are injected by ButterKnife from ac_place_order_layout; the "alread" address
     * block and the "no_auth" block are shown one at a time by dispAddressLayout.
     */
    @BindView(R.id.iv_alread_order_address_icon)
    ImageView mIvAlreadOrderAddressIcon;
    @BindView(R.id.tv_alread_store_name)
    TextView mTvAlreadStoreName;
    @BindView(R.id.tv_alread_store_phone)
    TextView mTvAlreadStorePhone;
    @BindView(R.id.tv_alread_order_address)
    TextView mTvAlreadOrderAddress;
    @BindView(R.id.ll_alread_order_contain)
    LinearLayout mLlAlreadOrderContain;
    @BindView(R.id.iv_no_auth_address_icon)
    ImageView mIvNoAuthAddressIcon;
    @BindView(R.id.tv_no_auth_address)
    TextView mTvNoAuthAddress;
    @BindView(R.id.tv_no_auth_go_add_address)
    TextView tmTvNoAuthGoAddAddress;
    @BindView(R.id.ll_no_auth_contain)
    LinearLayout mLlNoAuthContain;
    /**
     * Shows the server's count_text in grey, or "减" plus the chosen packet's amount_text in red
     * after a pick in onActivityResult.
     */
    @BindView(R.id.tv_red_packet_right_text)
    TextView mTvRightText;
    @BindView(R.id.rl_red_packet_content)
    RelativeLayout mRlRedPacketContent;
    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;
    /**
     * Holds either the server amount_text or, while a red packet is selected, the amount minus the
     * packet written by dispBottomEveryPrice.
     */
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_bottom_pay_tip)
    TextView mTvBottomPayTip;
    /**
     * Submit button; its enabled state and background colour are set together by
     * dispReportCanClick and dispReportNotClick.
     */
    @BindView(R.id.tv_report_at_time)
    TextView mTvReportAtTime;
    @BindView(R.id.ll_place_order_bottom)
    LinearLayout mLlPlaceOrderBottom;
    /**
     * Visible only between a red-packet pick and the next pay-type flip, which hides it again.
     */
    @BindView(R.id.tv_redpacket_tip)
    TextView mTvRedpacketTip;
    @BindView(R.id.tv_red_packet_left)
    TextView mTvRedPacketLeft;
    @BindView(R.id.ll_no_auth_go_address)
    LinearLayout mLlNoAuthGoAddress;
    @BindView(R.id.tv_address_top_tip)
    TextView mTvAddressTopTip;

    private PlaceOrderPresenter presenter;
    private ShoppingCartInfoPresenter shoppingCartInfoPresenter;
    private PlaceOrderAdapter mAdapter;
    /**
     * Current order snapshot, replaced wholesale by onGoOrderSuccess; changeAndNotifyItem edits
     * the selected flags of its pay-method beans in place, and the adapter shows those same
     * objects.
     */
    private ShopCartEnsureOrderResp mShopCartEnsureOrderResp;
    /**
     * Kept so the page can be reloaded after address authentication; its tab is also copied into
     * mTab and sent with the order.
     */
    private GoPayReq                mShopCartInfoReq;
    private String                  mTab;
    /**
     * Recomputed by dispReportButton; false once any merchant has neither of its first two pay
     * methods selected.
     */
    private boolean isReport          = true;
    /**
     * Set by the authentication event; from then on refreshLayout takes the address-only branch
     * and leaves prices and the red-packet row as they were.
     */
    private boolean isAddressSuccess  = false;
    /**
     * Request code for the red-packet picker, matched again in onActivityResult.
     */
    private int     REQ_RED_PACKET_CODE = 20993;
    // 点击一处的支付方式
    private PlaceOrderMchtBean clickPlaceOrderMchtBean;
    /**
     * Adapter position of the last tapped merchant, -1 before any tap; encapeRedPacketData treats
     * this index as the merchant whose pay method is about to flip.
     */
    private int                clickPayTypeChange = -1;
    private CustomDialog normalDialog;
    private CustomDialog reportErrorDialog;
    private String mOnreceivePrice;
    private String mOnLinePrice;
    /**
     * Packet returned by the picker, or null; changeAndNotifyItem clears it on every pay-type
     * flip, so the discount only lasts until pay methods change.
     */
    private RedPacketItemBean  mRedPacketSelect;
    /**
     * Last confirmed red-packet request, handed to the picker; built locally on first render or
     * promoted from the pending one after a successful change.
     */
    private RedPacketUseReq    mRedPacketUseReq;
    /**
     * Request for an in-flight pay-type change; copied into mRedPacketUseReq only in
     * onPayTypeChangeSuccess, so a failed call leaves the old request in place.
     */
    private RedPacketUseReq    mPendingRedPacketUseReq;

    /**
     * Both extras are read back under the same keys in initViews, which reads req.tab at once, so
     * req must not be null.
     */
    public static void gotoPlaceOrderActivity(Context context, ShopCartEnsureOrderResp orderResp, GoPayReq req) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra("extra_shop_cart_ensure_order_info", orderResp);
        intent.putExtra("extra_shop_cart_ensure_order_req", req);
        context.startActivity(intent);
    }

    /**
     * initRlv must run before refreshLayout, because refreshLayout calls setNewData on the
     * mAdapter that initRlv creates.
     */
    @Override
    public void initViews() {
        setTitleText(R.string.place_order_title);
        mShopCartEnsureOrderResp = (ShopCartEnsureOrderResp) getIntent().getSerializableExtra("extra_shop_cart_ensure_order_info");
        mShopCartInfoReq = (GoPayReq) getIntent().getSerializableExtra("extra_shop_cart_ensure_order_req");
        mTab = mShopCartInfoReq.tab;
        presenter = new PlaceOrderPresenter();
        presenter.attachView(this);
        shoppingCartInfoPresenter = new ShoppingCartInfoPresenter();
        shoppingCartInfoPresenter.attachView(this);
        initRlv();
        refreshLayout(mShopCartEnsureOrderResp);
    }

    /**
     * The left button dismisses the dialog and finishes the page; the right button only dismisses
     * it.
     */
    private void showBackDialog() {
        normalDialog = DialogUtils.getNormalDialog(this, "", getString(R.string.place_order_back_message),
                getString(R.string.place_order_back_left_button), getString(R.string.place_order_back_righ_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        normalDialog.dismiss();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        normalDialog.dismiss();
                    }
                });
        normalDialog.show();
    }

    /**
     * The title-bar back arrow asks the same leave confirmation as the hardware Back key.
     */
    @Override
    protected void leftBackClick() {
        showBackDialog();
    }

    /**
     * Back opens the leave-confirmation dialog instead of closing the page; other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The adapter starts with an empty list and is filled by refreshLayout; pay-type taps inside
     * items come back through MyPayTypeListener.
     */
    private void initRlv() {
        MyPayTypeListener listener = new MyPayTypeListener();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new PlaceOrderAdapter(R.layout.item_place_order, new ArrayList<PlaceOrderMchtBean>(), listener);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRlvContain.setHasFixedSize(true);
        mRlvContain.setNestedScrollingEnabled(false);
        mRlvContain.setLayoutManager(linearLayoutManager);
        mRlvContain.setAdapter(mAdapter);
        // A zero change duration makes the notifyItemChanged in changeAndNotifyItem redraw the
        // item at once, without a cross-fade.
        mRlvContain.getItemAnimator().setChangeDuration(0L);
        mRlvContain.setItemViewCacheSize(0);
    }

    /**
     * On first load it draws the total, the price split and the red-packet row, then draws the
     * list, address and submit state only when there are merchants; after address authentication
     * it redraws just the address, list and submit state.
     */
    private void refreshLayout(ShopCartEnsureOrderResp orderResp) {
        if (!isAddressSuccess) {
            if (orderResp != null) {
                mTvTotalPrice.setText(orderResp.amount_text);
                dispBottomEveryPrice(orderResp.mcht_list);
                dispRedPacketLayout(orderResp.redpacket_info);

                if (orderResp.mcht_list != null && orderResp.mcht_list.size() > 0) {
                    mAdapter.setNewData(orderResp.mcht_list);
                    dispAddressLayout(orderResp);
                    dispSubmitStatue(orderResp);
                }
            }
        }else {
            // No null check on this branch; onGoOrderSuccess must supply a non-null response.
            dispAddressLayout(orderResp);
            if (orderResp.mcht_list != null && orderResp.mcht_list.size() > 0) {
                mAdapter.setNewData(orderResp.mcht_list);
                dispSubmitStatue(orderResp);
            }
        }
    }

    /**
     * 处理红包布局
     *
     * @param redPacket_info
     */
    private void dispRedPacketLayout(RedPacketInfoBean redPacket_info) {
        // A non-null info needs a non-null is_open, or equals throws; only "1" shows the row.
        if (redPacket_info != null) {
            if (redPacket_info.is_open.equals("1")) {
                // 构建一份红包使用请求的数据
                encapeRedPacketData(mShopCartEnsureOrderResp.mcht_list, false);
                mTvRedPacketLeft.setText(redPacket_info.title);
                dispRedPacketRightTip(redPacket_info);
            }else {
                mRlRedPacketContent.setVisibility(View.GONE);
            }
        }else {
            mRlRedPacketContent.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the right-hand text to the server count in grey, undoing the red "减" label from a
     * pick.
     */
    private void dispRedPacketRightTip(RedPacketInfoBean redPacket_info) {
        mTvRightText.setText(redPacket_info.count_text);
        mTvRightText.setTextColor(getResources().getColor(R.color.color_c0c0c0));
    }

    /**
     * Gets the receipt and online totals from ShopCartUtils; with a packet selected, subtracts its
     * amount from the online part and the overall amount. Example: receipt 50, online 100, amount
     * 150, packet 10 gives online 90 and total 140, each formatted by getTwoPoint.
     */
    private void dispBottomEveryPrice(List<PlaceOrderMchtBean> mcht_list) {
        float placeOrderReceiptPrice = ShopCartUtils.getPlaceOrderReceiptPrice(mcht_list);
        float placeOrderOnlinePrice = ShopCartUtils.getPlaceOrderOnlinePrice(mcht_list);
        float actOnlinePrice = placeOrderOnlinePrice;

        if (mRedPacketSelect != null && mShopCartEnsureOrderResp != null){
            // 总金额减去红包金额
            float redPrice = Float.parseFloat(mRedPacketSelect.amount);
            actOnlinePrice = placeOrderOnlinePrice - redPrice;
            float afterDiscountPrice = Float.parseFloat(mShopCartEnsureOrderResp.amount) - redPrice;
            String price = "￥" + StringUtil.getTwoPoint(afterDiscountPrice);
            mTvTotalPrice.setText(price);

        }
        String receivePrice = "￥" + StringUtil.getTwoPoint(placeOrderReceiptPrice);
        String onLinePrice = "￥" + StringUtil.getTwoPoint(actOnlinePrice);
        // The branch is chosen on the pre-discount online total, so a packet that brings online to
        // zero still shows the online text. Receipt 0 and online 0 fall through to the combined
        // text, showing two zero amounts.
        if (placeOrderReceiptPrice != 0 && placeOrderOnlinePrice == 0) {
            mTvBottomPayTip.setText(new SpanUtils().
                    append("货到付款").setForegroundColor(getResources().getColor(R.color.font_color)).
                    append(receivePrice).setForegroundColor(getResources().getColor(R.color.color_dd0b0b)).create());
        } else if (placeOrderReceiptPrice == 0 && placeOrderOnlinePrice != 0) {
            mTvBottomPayTip.setText(new SpanUtils().
                    append("在线支付").setForegroundColor(getResources().getColor(R.color.font_color)).
                    append(onLinePrice).setForegroundColor(getResources().getColor(R.color.color_dd0b0b)).create());
        } else {
            mTvBottomPayTip.setText(new SpanUtils().
                    append("货到付款").setForegroundColor(getResources().getColor(R.color.font_color)).
                    append(receivePrice).setForegroundColor(getResources().getColor(R.color.color_dd0b0b)).
                    append("+在线支付").setForegroundColor(getResources().getColor(R.color.font_color)).
                    append(onLinePrice).setForegroundColor(getResources().getColor(R.color.color_dd0b0b)).create());
        }
    }

    private void dispSubmitStatue(ShopCartEnsureOrderResp orderResp) {
        dispReportButton(orderResp);
    }

    /**
     * has_sundry "0" shows the no-auth block, reading the address from the field rather than the
     * parameter, and disables submit. Any other value shows the filled block and enables submit,
     * which dispReportButton can disable again when has_sundry is "1".
     */
    private void dispAddressLayout(ShopCartEnsureOrderResp orderResp) {
        if (orderResp.has_sundry.equals("0")) {
            mLlNoAuthContain.setVisibility(View.VISIBLE);
            mLlAlreadOrderContain.setVisibility(View.GONE);

            mTvAddressTopTip.setText(getString(R.string.place_order_top_no_address_tip));
            mTvNoAuthAddress.setText(mShopCartEnsureOrderResp.sundry_info.getAddress());
            dispReportNotClick();
        } else {
            mLlNoAuthContain.setVisibility(View.GONE);
            mLlAlreadOrderContain.setVisibility(View.VISIBLE);
            mTvAlreadStoreName.setText(orderResp.sundry_info.getSundry_name());
            mTvAlreadStorePhone.setText(orderResp.sundry_info.getReceiver_phone());
            mTvAlreadOrderAddress.setText(orderResp.sundry_info.getAddress());
            dispReportCanClick();
        }
    }

    /**
     * Submit uses its own listener; the address and red-packet rows go through onClick below.
     */
    @Override
    public void initListeners() {
        mTvReportAtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReportButton();
            }
        });
        mLlNoAuthGoAddress.setOnClickListener(this);
        mRlRedPacketContent.setOnClickListener(this);
    }

    /**
     * 点击了提交订单按钮
     */
    private void doReportButton() {
        PlaceOrderReportReq placeOrderReportReq = new PlaceOrderReportReq();
        // addr_id stays unset when the snapshot has no addr_info.
        if (mShopCartEnsureOrderResp.addr_info != null){
            placeOrderReportReq.addr_id = mShopCartEnsureOrderResp.addr_info.getAddr_id();
        }

        // Keyed by merchant id, so a duplicate id in mcht_list overwrites the earlier merchant's
        // entry.
        Map<String, PlaceOrderReqSkuBean> skuOrderMap = new HashMap<>();
        for (int i = 0; i < mShopCartEnsureOrderResp.mcht_list.size(); i++) {
            PlaceOrderReqSkuBean reportBean = new PlaceOrderReqSkuBean();
            PlaceOrderMchtBean placeOrderMchtBean = mShopCartEnsureOrderResp.mcht_list.get(i);
            String mcht_id = placeOrderMchtBean.mcht_info.getMcht_id();
            // Reads the adapter's payType at the same index i, so the adapter's list must stay
            // aligned with mcht_list order.
            reportBean.pay_method = mAdapter.payType.get(i);
            reportBean.memo = placeOrderMchtBean.memo;
            List<PlaceOrderMchtSkuBean> reqList = new ArrayList<>();
            for (int j = 0; j < placeOrderMchtBean.sku_list.size(); j++) {
                PlaceOrderMchtSkuBean mchtSkuBean = new PlaceOrderMchtSkuBean();
                PlaceOrderSkuItemBean placeOrderSkuItemBean = placeOrderMchtBean.sku_list.get(j);
                String sku_id = placeOrderSkuItemBean.sku_info.getSku_id();
                String num = placeOrderSkuItemBean.num;
                mchtSkuBean.sku_id = sku_id;
                mchtSkuBean.num = num;
                reqList.add(mchtSkuBean);
            }
            reportBean.sku_list = reqList;
            skuOrderMap.put(mcht_id, reportBean);
        }
        placeOrderReportReq.skuOrderMap = skuOrderMap;
        // Sends the server's undiscounted amount; the selected red packet goes only as its id
        // below.
        placeOrderReportReq.amount = mShopCartEnsureOrderResp.amount;
        placeOrderReportReq.tab = mTab;
        // At most one packet id is ever sent.
        if (mRedPacketSelect != null){
            List<String> red_ids = new ArrayList<>();
            red_ids.add(mRedPacketSelect.redPacket_id);
            placeOrderReportReq.redpacket_ids = red_ids;
        }
        // The outcome returns through onReportSuccess or onError.
        presenter.doOrderUserSubmit(this, placeOrderReportReq);
    }

    @Override
    public void initData() {

    }

    /**
     * Acts only when has_sundry is "1". It reads entries 0 and 1 of every pay_method_list, so each
     * merchant needs at least two pay methods, and it disables submit when any merchant has
     * neither selected.
     */
    private void dispReportButton(ShopCartEnsureOrderResp orderResp) {
        if (orderResp.has_sundry.equals("1")) {
            isReport = true;
            for (int i = 0; i < orderResp.mcht_list.size(); i++) {
                PlaceOrderPayTypeBean placeOrderPayTypeBean = orderResp.mcht_list.get(i).pay_method_list.get(0);
                PlaceOrderPayTypeBean placeOrderPayTypeBeanOn = orderResp.mcht_list.get(i).pay_method_list.get(1);
                if (placeOrderPayTypeBean.selected.equals("0") && placeOrderPayTypeBeanOn.selected.equals("0")) {
                    isReport = false;
                    break;
                }
            }
            if (isReport) {
                boolean canPay = getCanPay(orderResp.mcht_list);
                if (canPay) {
                    dispReportCanClick();
                } else {
                    dispReportNotClick();
                }
            } else {
                dispReportNotClick();
            }
        }
    }

    /**
     * Returns true for a null or empty list. Otherwise any merchant whose first method has
     * is_enabled "0" and second "1" gives false; e.g. flags [0,1] and [1,1] give false. The loop
     * keeps scanning after a hit, but the result cannot change back.
     */
    private boolean getCanPay(List<PlaceOrderMchtBean> list) {
        boolean destinationIsPay = true;
        if (list == null || list.size() <= 0) {
            return destinationIsPay;
        }
        for (PlaceOrderMchtBean placeOrderMchtBean : list) {
            if (placeOrderMchtBean.pay_method_list != null && placeOrderMchtBean.pay_method_list.size() > 0
                    && placeOrderMchtBean.pay_method_list.get(0).is_enabled.equals("0")
                    && placeOrderMchtBean.pay_method_list.get(1).is_enabled.equals("1")) {
                destinationIsPay = false;
            }
        }

        return destinationIsPay;
    }

    private void dispReportCanClick() {
        mTvReportAtTime.setEnabled(true);
        mTvReportAtTime.setBackgroundColor(getResources().getColor(R.color.main_color));
    }

    private void dispReportNotClick() {
        mTvReportAtTime.setEnabled(false);
        mTvReportAtTime.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
    }

    /**
     * Subscribes this page to the event bus so receiveMainEvent receives the authentication event.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveMainEvent(EventObj event) {
        switch (event.getEvent()) {
            // The flag is set before the reload so that onGoOrderSuccess, through refreshLayout,
            // takes the address-only branch; other events are ignored.
            case REPORT_AUTHENTION_ADDTESS_SUCCESS:
                isAddressSuccess = true;
                shoppingCartInfoPresenter.doShoppingCartConfirm(this, mShopCartInfoReq);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_place_order_layout;
    }

    /**
     * Codes 501 and 502 open a dialog with no cancel whose button leads home; any other error is a
     * toast. After a failed pay-type change, neither the selection nor mRedPacketUseReq changes.
     */
    @Override
    public void onError(String errorMsg, int errorCode) {
        hideLoading();
        if (errorCode == 501 || errorCode == 502){
            showErrorReport(getString(R.string.place_report_error_msg));
        }else {
            ToastUtil.showErrorToast(this, errorMsg);
        }
    }

    private void showErrorReport(String message) {
        // The button dismisses the dialog and opens the home page with tab 2 and needRefresh
        // false; this page itself is not finished here.
        reportErrorDialog = DialogUtils.getMessageDialogNoCancel(this, getString(R.string.pay_prepare_report_error_title), message, getString(R.string.pay_prepare_report_error_button), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportErrorDialog.dismiss();
                GoHomeBean homeBean = new GoHomeBean();
                homeBean.tab = 2;
                homeBean.needRefresh = false;
                LocalUtil.goToHomePage(PlaceOrderActivity.this, homeBean);
            }
        });
        reportErrorDialog.show();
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
    public void onReportSuccess(PlaceOrderReportResp orderReportResp) {
        // With empty order_ids nothing happens and the page stays open; otherwise the new cart
        // count is broadcast and saved, the pay page opens with the ids, and this page finishes.
        if (!StringUtil.isEmpty(orderReportResp.order_ids)) {
            EventBusUtil.sendEvent(new EventObj<>(Event.CHANGE_SHOP_CART_NUMBER, orderReportResp.total));
            SPUtils.saveCartNum(this, orderReportResp.total);
            NavUtils.gotoPayPrepareActivity(this, orderReportResp.order_ids);
            finish();
        }
    }

    /**
     * Records the tapped position and bean, then redraws the bottom prices before any flip. With
     * red packets open, it builds a request with isNeedNet true and defers the flip to
     * onPayTypeChangeSuccess. Otherwise it flips at once, clears the packet and resets the labels.
     */
    class MyPayTypeListener implements IPlaceOrderPayTypeListener {
        @Override
        public void setOnPayTypeClick(PlaceOrderMchtBean bean, int position) {
            // 发送请求到服务端
            if (mShopCartEnsureOrderResp != null && mShopCartEnsureOrderResp.mcht_list != null && mShopCartEnsureOrderResp.mcht_list.size() != 0) {
                clickPayTypeChange = position;
                clickPlaceOrderMchtBean = bean;
                dispBottomEveryPrice(mShopCartEnsureOrderResp.mcht_list);
                if (mShopCartEnsureOrderResp.redpacket_info != null &&
                        mShopCartEnsureOrderResp.redpacket_info.is_open.equals("1")){
                    encapeRedPacketData(mShopCartEnsureOrderResp.mcht_list, true);
                }else {
                    changeAndNotifyItem();
                    dispBottomEveryPrice(mShopCartEnsureOrderResp.mcht_list);
                    // 都没有优惠
                    mTvRedpacketTip.setVisibility(View.GONE);
                    mTvTotalPrice.setText(mShopCartEnsureOrderResp.amount_text);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_red_packet_content:
                goRedPacket();
                break;
            case R.id.ll_no_auth_go_address:
                // Authentication success comes back as the REPORT_AUTHENTION_ADDTESS_SUCCESS event
                // handled in receiveMainEvent.
                NavUtils.gotoAuthenticationActivity(this, "auth_from_order");
                break;
        }
    }

    /**
     * 去选择红包页面
     */
    private void goRedPacket() {
        // Passes the current selection and the confirmed request; the choice returns in
        // onActivityResult under REQ_RED_PACKET_CODE.
        NavUtils.gotoRedPacketUseListActivity(this, mRedPacketSelect, mRedPacketUseReq, REQ_RED_PACKET_CODE);
    }

    /**
     * Left empty; among IShoppingCarView results, this page acts only on onGoOrderSuccess.
     */
    @Override
    public void onLoadShopCartInfoSuccess(ShoppingCartInfoResp shoppingCartInfoResp) {

    }

    @Override
    public void onDeleteProductSuccess(SpcDelResp response, List<SpcDelIntBean> spcDelIntBean) {

    }

    /**
     * Reply to the reload started in receiveMainEvent; it keeps mRedPacketSelect and redraws via
     * the address-only branch.
     */
    @Override
    public void onGoOrderSuccess(ShopCartEnsureOrderResp shopCartEnsureOrderResp) {
        mShopCartEnsureOrderResp = shopCartEnsureOrderResp;
        refreshLayout(mShopCartEnsureOrderResp);
    }

    @Override
    public void onDelErrorProduct(SpcDelResp response) {

    }

    /**
     * Acts only on RESULT_OK with the picker's code; a null selection leaves the earlier packet
     * and labels in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_RED_PACKET_CODE){
                mRedPacketSelect = (RedPacketItemBean) data.getSerializableExtra("extra_red_packet_select");
                if (mRedPacketSelect != null) {
                    mTvRightText.setText("减" + mRedPacketSelect.amount_text);
                    mTvRightText.setTextColor(getResources().getColor(R.color.color_e02c2c));
                    // 优惠金额
                    dispDiscount(mRedPacketSelect.amount_text);
                    // 底部的总金额
                    dispBottomEveryPrice(mShopCartEnsureOrderResp.mcht_list);
                }
            }
        }
    }

    private void dispDiscount(String amount_text) {
        mTvRedpacketTip.setVisibility(View.VISIBLE);
        mTvRedpacketTip.setText("(已优惠"+ amount_text + ")");
    }

    /**
     * Flips the tapped merchant locally and resets the price labels, the same steps as the
     * listener's branch for closed red packets.
     */
    private void noNet() {
        changeAndNotifyItem();
        dispBottomEveryPrice(mShopCartEnsureOrderResp.mcht_list);
        mTvRedpacketTip.setVisibility(View.GONE);
        mTvTotalPrice.setText(mShopCartEnsureOrderResp.amount_text);
    }

    /**
     * 网络请求参数
     * @param mchtInfoBeanList
     */
    private void encapeRedPacketData(List<PlaceOrderMchtBean> mchtInfoBeanList, boolean isNeedNet) {
        // For each merchant it sends id, amount, freight and a pay method. Untouched merchants
        // send their first selected type; the tapped index sends its first unselected type, the
        // method it is switching to, because the flip has not happened yet. With none matching,
        // pay_method stays unset.
        RedPacketUseReq redPacketUseReq = new RedPacketUseReq();
        List<RedMchtInfoBean> infoBeans = new ArrayList<>();
        for (int i = 0; i < mchtInfoBeanList.size(); i++) {
            RedMchtInfoBean infoBean = new RedMchtInfoBean();
            infoBean.mcht_id = mchtInfoBeanList.get(i).mcht_info.getMcht_id();
            // 总金额
            infoBean.mcht_amount = mchtInfoBeanList.get(i).amount;
            // 运费
            infoBean.mcht_freight_amount = mchtInfoBeanList.get(i).freight_amount;
            for (int j = 0; j < mchtInfoBeanList.get(i).pay_method_list.size(); j++) {
                if (i != clickPayTypeChange) { // 没变化的
                    if (mchtInfoBeanList.get(i).pay_method_list.get(j).selected.equals("1")) { // 选中
                        infoBean.pay_method = mchtInfoBeanList.get(i).pay_method_list.get(j).type;
                        break;
                    }
                }else { // 变化的
                    if (mchtInfoBeanList.get(i).pay_method_list.get(j).selected.equals("0")) { // 未选中
                        infoBean.pay_method = mchtInfoBeanList.get(i).pay_method_list.get(j).type;
                        break;
                    }
                }
            }

            infoBeans.add(infoBean);
        }

        redPacketUseReq.mchtJson = infoBeans;
        // A network request is parked as pending until it succeeds; a local build becomes the
        // current request at once.
        if (isNeedNet){
            mPendingRedPacketUseReq = redPacketUseReq;
            doNetPayTypeChange(redPacketUseReq);
        } else {
            mRedPacketUseReq = redPacketUseReq;
        }
    }

    private void doNetPayTypeChange(RedPacketUseReq redPacketUseReq) {
        // The loading dialog shown here is hidden in onPayTypeChangeSuccess or onError.
        showLoading();
        presenter.doPlaceOrderChangePayType(this, redPacketUseReq);
    }

    /**
     * Promotes the pending request, flips the tapped merchant, shows the server's new count text
     * and redraws prices with no packet, because changeAndNotifyItem clears it first.
     */
    @Override
    public void onPayTypeChangeSuccess(RedPacketInfoBean redPacketInfoBean) {
        hideLoading();
        mRedPacketUseReq = mPendingRedPacketUseReq;
        changeAndNotifyItem();
        dispRedPacketRightTip(redPacketInfoBean);
        dispBottomEveryPrice(mShopCartEnsureOrderResp.mcht_list);
        // 都没有优惠
        mTvRedpacketTip.setVisibility(View.GONE);
        mTvTotalPrice.setText(mShopCartEnsureOrderResp.amount_text);
    }

    /**
     * Clears the packet whenever merchants exist, even without a tapped bean. It swaps the
     * selection only when exactly one of the first two methods is selected; e.g. "0","1" becomes
     * "1","0", and equal flags stay as they are.
     */
    private void changeAndNotifyItem() {
        if (mShopCartEnsureOrderResp.mcht_list != null && mShopCartEnsureOrderResp.mcht_list.size() > 0){
            mRedPacketSelect = null;
            if (clickPlaceOrderMchtBean != null){
                PlaceOrderPayTypeBean placeOrderPayTypeBean = clickPlaceOrderMchtBean.pay_method_list.get(0);
                PlaceOrderPayTypeBean placeOrderPayTypeBeanOn = clickPlaceOrderMchtBean.pay_method_list.get(1);

                if (placeOrderPayTypeBean.selected.equals("0") && placeOrderPayTypeBeanOn.selected.equals("1")) {
                    placeOrderPayTypeBean.selected = "1";
                    placeOrderPayTypeBeanOn.selected = "0";
                } else if (placeOrderPayTypeBeanOn.selected.equals("0") && placeOrderPayTypeBean.selected.equals("1")) {
                    placeOrderPayTypeBean.selected = "0";
                    placeOrderPayTypeBeanOn.selected = "1";
                }
                mAdapter.notifyItemChanged(clickPayTypeChange);
            }
        }
    }
}
