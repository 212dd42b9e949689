/*
 * Implements a quantity stepper for one product's shop-cart count, with reduce and increase
 * buttons, a number text that opens a wheel picker, a tip bubble and a no-product label.
 * initCheckValue must run before any click, because it stores the product and the inventory,
 * limit, moq and step bounds that the click handlers and tipContain read. Button taps compute the
 * new count through ShopCartUtils, show it, and schedule a 500 ms debounced request on the
 * NoLeakHandler, while picker choices and zero-count removals send at once. The presenter answers
 * through onAddOrDeleteSuccess, onAddOrDeleteError and onDeleteProductSuccess, which reconcile the
 * shown number, broadcast the cart total and forward to the NumberClickListener. The sourceNum and
 * currentNum fields carry the before and after counts from each change to its request and its
 * callback.
 */
package vip.zgzb.www.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.request.shopcart.ShopCartAddOrDeleteReq;
import vip.zgzb.www.bean.response.product.ProductInfoBean;
import vip.zgzb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.zgzb.www.bean.response.shopcar.SpcDelBean;
import vip.zgzb.www.bean.response.shopcar.SpcDelResp;
import vip.zgzb.www.bridge.http.OkHttpManager;
import vip.zgzb.www.business.NumberChoosePresenter;
import vip.zgzb.www.business.view.INumberhooseView;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.ui.activity.mine.AuthenticationActivity;
import vip.zgzb.www.ui.assist.NoLeakHandler;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.ShopCartUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.utils.dialog.DialogUtils;

/**
 * 购买数量选择控件：加减按钮、数量文字及数量选择器
 */

public class NumberChooseView extends LinearLayout implements View.OnClickListener
        , INumberhooseView, NoLeakHandler.HandlerCallback {
    private LinearLayout mLlNumberContain;
    private ImageView mReduceLayout;
    private ImageView mIncreaseLayout;
    private TextView mNumberText;
    private TextView mTvNoProduct;
    private RelativeLayout mLlNumber;
    private TextView mNumberTip;
    private OptionsPickerView mPickerView;
    /**
     * Only read in init, to seed the number text so the view starts at 0.
     */
    private int num = 0; // 初始显示个数
    private Context mContext;
    /**
     * The four bounds are filled by initCheckValue and passed to ShopCartUtils on every tap;
     * dispIsNoProduct compares them to decide whether the stepper can show at all.
     */
    private int mLimit; //限购
    private int mInventory; //库存
    private int mMoq; //最小起订量
    private int mStep; //增量
    /**
     * Mirrors the shown count; the picker preselects index mCurrentNum - 1 because option index 0
     * holds "1".
     */
    private int mCurrentNum = 0;
    /**
     * Picker options "1" to "100"; index i holds count i + 1, so the picker offers neither 0 nor
     * more than 100.
     */
    private List<String> listData;
    private NumberClickListener mNumberClickListener; //购买数量改变回调
    private ProductInfoBean mProductInfo; //商品详情实体类
    private boolean isShopCart; //是否在购物车中
    /**
     * Runs the delayed add and reduce runnables; removing the pending one before reposting
     * collapses a burst of taps into a single request.
     */
    private NoLeakHandler mHandler;
    private int mClickAddCount = 0;
    private int mClickReduceCount = 0;

    private NumberChoosePresenter presenter;
    /**
     * Before and after counts of the latest change; the runnables read them when they fire, and
     * the callbacks use them to report the change or roll it back.
     */
    private int sourceNum;
    private int currentNum;
    /**
     * Time of the last scheduled request, sent as its tag string and passed to clearByTag before
     * each new request is scheduled.
     */
    private long currentAddTime;
    /**
     * Picks the "own" or "best" tab value sent with every add, reduce and delete request.
     */
    private boolean isOwn;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private CustomDialog deleteDialog;
    /**
     * Both strings are read with equals on every button tap, so they must be set before the user
     * taps.
     */
    private String from;
    private String storeStatus;
    private ImageView mIvThree;

    /**
     * Fires 500 ms after the last increase tap and sends the sourceNum and currentNum from that
     * tap as one "add" request.
     */
    private Runnable clickAddRunnable = new Runnable() {
        @Override
        public void run() {
            // The fresh timestamp becomes this request's tag and the value that the next tap hands
            // to clearByTag.
            currentAddTime = System.currentTimeMillis();
            LogUtil.d("okhttp-cancel2", currentAddTime + "");
            doAddOrDelete(mProductInfo, sourceNum, currentNum, "add", currentAddTime + "");
        }
    };

    /**
     * Reduce counterpart of clickAddRunnable, scheduled by doReduceFun.
     */
    private Runnable clickReduceRunnable = new Runnable() {
        @Override
        public void run() {
            currentAddTime = System.currentTimeMillis();
            doAddOrDelete(mProductInfo, sourceNum, currentNum, "reduce", currentAddTime + "");
        }
    };


    //初始化库存、限购、起订量、增量及当前数量
    public void initCheckValue(int currentNum, ProductInfoBean productInfo, boolean b, boolean b1) {
        mProductInfo = productInfo;
        this.isShopCart = b;
        this.isOwn = b1;
        int inventory = StringUtil.stringToInt(productInfo.inventory);
        int limit = StringUtil.stringToInt(productInfo.limit);
        int moq = StringUtil.stringToInt(productInfo.moq);
        int step = StringUtil.stringToInt(productInfo.step);
        this.mInventory = inventory;
        this.mLimit = limit;
        this.mMoq = moq;
        this.mStep = step;
        this.mCurrentNum = currentNum;
        // The one-argument changeNumText also shows the bubble when the count is nonzero.
        changeNumText(currentNum + "");
    }

    /**
     * Used when the count reaches zero outside the cart, leaving only the add button.
     */
    private void dispOnlyAdd() {
        mReduceLayout.setVisibility(GONE);
        mLlNumberContain.setVisibility(GONE);
        mIncreaseLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Brings back the reduce button and the number row after dispOnlyAdd hid them; it only flips
     * views that are GONE.
     */
    private void dispAllNumber() {
        if (mReduceLayout.getVisibility() == GONE) {
            mReduceLayout.setVisibility(View.VISIBLE);
        }
        if (mLlNumberContain.getVisibility() == GONE) {
            mLlNumberContain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The stepper shows only if both moq and step fit within both inventory and limit. For
     * example, inventory 10, limit 5 and moq 6 fails moq <= limit, so the stepper, tip and
     * mIvThree hide and the no-product label shows.
     */
    private void dispIsNoProduct() {
        if (mMoq <= mInventory && mStep <= mInventory && mMoq <= mLimit && mStep <= mLimit) {
            mLlNumber.setVisibility(VISIBLE);
            mTvNoProduct.setVisibility(GONE);
        } else {
            mLlNumber.setVisibility(GONE);
            mNumberTip.setVisibility(GONE);
            mIvThree.setVisibility(GONE);
            mTvNoProduct.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the local tip first, then leaves it to ShopCartUtils to decide which bubble to show
     * for this view and product.
     */
    private void dispBubble(ProductInfoBean productInfo) {
        mNumberTip.setVisibility(GONE);
        mIvThree.setVisibility(GONE);
        ShopCartUtils.dispBubbleMessage(getContext(), this, productInfo);
    }


    public void changeNum(int currentNum) {
        mCurrentNum = currentNum;
        changeNumText(currentNum + "");
    }

    /**
     * The boolean variant reaches changeNumText(String, boolean), which differs from the
     * one-argument form only by never calling dispBubble; the picker paths use it.
     */
    public void changeNum(int currentNum, boolean b) {
        mCurrentNum = currentNum;
        changeNumText(currentNum + "", b);
    }

    public void changeNumText(String num, boolean b) {
        this.mCurrentNum = StringUtil.stringToInt(num);
        mNumberText.setText(num);
        // At zero, outside the cart only the add button remains; in the cart the reduce button
        // stays visible. The tip is hidden in both cases.
        if (mCurrentNum == 0) {
            if (!isShopCart) {
                dispOnlyAdd();
            }
            setNumberTipDisp(false);
        } else {
            dispAllNumber();
        }
        // Runs last so an unsellable product overrides the visibility chosen above.
        dispIsNoProduct();
    }

    public void changeNumText(String num) {
        this.mCurrentNum = StringUtil.stringToInt(num);
        mNumberText.setText(num);
        if (mCurrentNum == 0) {
            if (!isShopCart) {
                dispOnlyAdd();
            }
            setNumberTipDisp(false);
        } else {
            dispAllNumber();
            dispBubble(mProductInfo);
        }
        dispIsNoProduct();
    }

    /**
     * Every constructor ends in init, which inflates the layout and wires the listeners.
     */
    public NumberChooseView(Context context) {
        super(context);
        init(context);
    }

    public NumberChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public NumberChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public NumberChooseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The order matters: the layout must be inflated before findViewById, and the presenter is
     * attached so that its callbacks reach this view.
     */
    private void init(Context context) {
        this.mContext = context;
        mHandler = new NoLeakHandler(this);
        setOrientation(HORIZONTAL);
        // Inflates with this view as root, so the children attach directly to it.
        LayoutInflater.from(context).inflate(R.layout.number_choose_view, this);
        presenter = new NumberChoosePresenter();
        presenter.attachView(this);
        mReduceLayout = (ImageView) findViewById(R.id.number_choose_reduce);
        mIncreaseLayout = (ImageView) findViewById(R.id.number_choose_increase);
        mNumberText = (TextView) findViewById(R.id.number_choose_num_text);
        mNumberTip = (TextView) findViewById(R.id.tv_number_tip);
        mTvNoProduct = (TextView) findViewById(R.id.tv_no_product);
        mLlNumber = (RelativeLayout) findViewById(R.id.ll_number);
        mLlNumberContain = (LinearLayout) findViewById(R.id.ll_number_contain);
        mIvThree = (ImageView) findViewById(R.id.iv_three_pic);
        mNumberText.setText(num + "");

        mReduceLayout.setOnClickListener(this);
        mIncreaseLayout.setOnClickListener(this);
        mNumberText.setOnClickListener(this);
        setNumberTipDisp(false);

        // initData must run before initOption, because setPicker is handed listData.
        initData();
        initOption();
    }


    private void initData() {
        if (listData == null) {
            listData = new ArrayList<>();
        }
        for (int i = 0; i < 100; i++) {
            listData.add(i + 1 + "");
        }
    }

    public View getAddView() {
        return mIncreaseLayout;
    }


    //来源页面，如商详页 productDetail
    public void setFromPosition(String from) {
        this.from = from;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    /**
     * Records the "click_cartNumAdjt_finish" event with sku, before and after counts, source page
     * and merchant. It fires even when the picked count equals the old one, and JSON errors are
     * only printed.
     */
    private void tcNumClickFinish(String origin_num, String current_num) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", mProductInfo.sku_id);
            jsonObject.put("origin_num", origin_num);
            jsonObject.put("current_num", current_num);
            jsonObject.put("from", from);
            jsonObject.put("mcht_id", mProductInfo.mcht_id);
            TCEventHelper.onEvent(mContext, "click_cartNumAdjt_finish", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The select listener compares the shown count with the picked one. Showing 3 and picking
     * index 4 ("5") calls functionIncrease(3, 5); picking index 0 ("1") calls functionReduce(3,
     * 1); an equal pick only records the event.
     */
    private void initOption() {
        mPickerView = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                int sourceNum = StringUtil.stringToInt(mNumberText.getText().toString());
                int currentNum = StringUtil.stringToInt(listData.get(options1));
                tcNumClickFinish(sourceNum + "", currentNum + "");
                if (sourceNum != currentNum) {
                    // The change is applied only when a listener is registered, so without
                    // setNumberChooseListener a picker choice changes nothing.
                    if (mNumberClickListener != null) {
                        if (sourceNum > currentNum) {// reduce
                            functionReduce(sourceNum, currentNum);
                        } else {//addition
                            functionIncrease(sourceNum, currentNum);
                        }
                    }
                }
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击外部dismiss
                .setSubmitColor(getResources().getColor(R.color.main_color))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.main_color))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.translucent_80_white))//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .build();
        // Option indexes passed to onOptionsSelect index into this same listData.
        mPickerView.setPicker(listData);
    }

    /**
     * 购买数量改变回调
     *
     * @param clickListener
     */
    public void setNumberChooseListener(NumberClickListener clickListener) {
        mNumberClickListener = clickListener;
    }

    /**
     * Shows the tip together with mIvThree if the tip is hidden, then sets its text.
     */
    public void setNumberTip(String string) {
        if (mNumberTip.getVisibility() == GONE) {
            mNumberTip.setVisibility(VISIBLE);
            mIvThree.setVisibility(View.VISIBLE);
        }
        mNumberTip.setText(string);
    }

    public void setNumberTipDisp(boolean b) {
        if (b) {
            mNumberTip.setVisibility(View.VISIBLE);
            mIvThree.setVisibility(View.VISIBLE);
        } else {
            mNumberTip.setVisibility(View.GONE);
            mIvThree.setVisibility(View.GONE);
        }
    }

    /**
     * onIncrease and onReduce fire right after the local change, before the server answers; the
     * other three relay presenter results together with counts from this view.
     */
    public interface NumberClickListener {
        void onIncrease(int sourceNum, int currentNum);

        void onReduce(int sourceNum, int currentNum);

        void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp resp, int beforeNum, int difference);

        void onAddOrDeleteError(String error, int code, int beforeNum, int curNum);

        void onDeleteProductSuccess(SpcDelResp resp);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.number_choose_reduce: //点击减少按钮
                // Not logged in: the user goes to the login screen and the count stays untouched.
                if (!SPUtils.isLogin(getContext())) {
                    NavUtils.gotoLoginActivity(getContext());
                    return;
                }
                functionReduce();
                // The authentication screen opens after the count change has been applied and its
                // request scheduled, on the product detail page when storeStatus is "-1" or "2".
                if (from.equals("productDetail")) {//product detail come in
                    if (storeStatus.equals("-1") || storeStatus.equals("2")) {
                        AuthenticationActivity.gotoAuthenticationActivity(mContext, "auth_from_product_detail");
                    }
                }
                break;
            case R.id.number_choose_increase: //点击增加按钮
                if (!SPUtils.isLogin(getContext())) {
                    NavUtils.gotoLoginActivity(getContext());
                    return;
                }
                functionIncrease();
                if (from.equals("productDetail")) {//product detail come in
                    if (storeStatus.equals("-1") || storeStatus.equals("2")) {
                        AuthenticationActivity.gotoAuthenticationActivity(mContext, "auth_from_product_detail");
                    }
                }
                break;
            case R.id.number_choose_num_text: //点击数字文字
                tcNumClick();
                // mCurrentNum - 1 because picker index 0 holds the count 1.
                mPickerView.setSelectOptions(mCurrentNum - 1);
                mPickerView.show();
                break;
            default:
                break;
        }
    }

    /**
     * Records "click_cartNumAdjt" with the sku and the currentNum field as origin_num.
     */
    private void tcNumClick() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", mProductInfo.sku_id);
            jsonObject.put("origin_num", currentNum);
            TCEventHelper.onEvent(mContext, "click_cartNumAdjt", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the shown count and asks ShopCartUtils.plusClick for the next allowed count from the
     * four bounds, then shows it. Only if the count changed does it schedule the debounced add and
     * notify the listener; if plusClick returned the same number, tipContain toasts the reason and
     * nothing is sent.
     */
    private void functionIncrease() {
        // Makes the reduce button and the number row visible even when starting from the add-only
        // state.
        dispAllNumber();
        int xAdd = StringUtil.stringToInt(mNumberText.getText().toString());
        int numAdd = ShopCartUtils.plusClick(mInventory, mLimit, mMoq, mStep, xAdd);
        sourceNum = xAdd;
        currentNum = numAdd;
        changeNum(numAdd);
        if (!tipContain(xAdd, numAdd)) {
            doAddFun();
            if (mNumberClickListener != null) {
                mNumberClickListener.onIncrease(xAdd, numAdd);
            }
        }
    }

    /**
     * Clears the last request's tag, then replaces any pending add runnable with one 500 ms out.
     */
    private void doAddFun() {
        OkHttpManager.getDefault().clearByTag(currentAddTime + "");
        LogUtil.d("okhttp-cancel1", currentAddTime + "");
        mHandler.removeCallbacks(clickAddRunnable);
        mHandler.postDelayed(clickAddRunnable, 500);
    }

    private void doReduceFun() {
        OkHttpManager.getDefault().clearByTag(currentAddTime + "");
        LogUtil.d("shopreduce1", currentAddTime + "");
        // A reduce tap also drops a pending add, so only the reduce request goes out, carrying the
        // latest counts.
        mHandler.removeCallbacks(clickAddRunnable);
        mHandler.removeCallbacks(clickReduceRunnable);
        mHandler.postDelayed(clickReduceRunnable, 500);
    }

    /**
     * Returns true only when the count did not change, after toasting why, with bounds reread from
     * mProductInfo. The checks run in order: inventory reached (0 gets its own toast), limit
     * reached, within one step below a limit that is under inventory, otherwise the inventory-only
     * toast. For example, limit 10, step 3, inventory 50 and an unchanged count of 8: 8 is below
     * 50 and below 10, 8 > 7 and 10 < 50, so the limit toast shows 8.
     */
    private boolean tipContain(int xAdd, int numAdd) {
        boolean result = false;
        if (xAdd == numAdd) {
            int limit = StringUtil.stringToInt(mProductInfo.limit);
            int inventory = StringUtil.stringToInt(mProductInfo.inventory);
            int step = StringUtil.stringToInt(mProductInfo.step);
            if (numAdd >= inventory) {
                if (inventory == 0) {
                    ToastUtil.showErrorToast(mContext, getContext().getString(R.string.numberchoose_inventory_toast));
                } else {
                    String format = String.format(getContext().getString(R.string.numberchoose_inventory_only_toast), inventory, TextUtils.isEmpty(mProductInfo.cs_unit) ? "件" : mProductInfo.cs_unit);
                    ToastUtil.showErrorToast(mContext, format);
                }
                result = true;
            } else if (numAdd >= limit) {
                String format = String.format(getContext().getString(R.string.numberchoose_limit_toast), limit, TextUtils.isEmpty(mProductInfo.cs_unit) ? "件" : mProductInfo.cs_unit);
                ToastUtil.showErrorToast(mContext, format);
                result = true;
            } else if (numAdd > (limit - step) && numAdd < limit && limit < inventory) {
                String format2 = String.format(getContext().getString(R.string.numberchoose_limit_toast), numAdd, TextUtils.isEmpty(mProductInfo.cs_unit) ? "件" : mProductInfo.cs_unit);
                ToastUtil.showErrorToast(mContext, format2);
                result = true;
            } else {
                String format1 = String.format(getContext().getString(R.string.numberchoose_inventory_only_toast), numAdd, TextUtils.isEmpty(mProductInfo.cs_unit) ? "件" : mProductInfo.cs_unit);
                ToastUtil.showErrorToast(mContext, format1);
                result = true;
            }
        }
        return result;
    }

    /**
     * Picker path. onOptionsSelect only calls this with differing counts, so tipContain passes and
     * the add request is sent at once, with no tag or debounce.
     */
    private void functionIncrease(int sourceNum, int currentNum) {
        dispAllNumber();
        this.sourceNum = sourceNum;
        this.currentNum = currentNum;
        changeNum(currentNum, true);
        if (!tipContain(sourceNum, currentNum)) {
            doAddOrDelete(mProductInfo, sourceNum, currentNum, "add");
            if (mNumberClickListener != null) {
                mNumberClickListener.onIncrease(sourceNum, currentNum);
            }
        }

    }

    //购物车中如果购买数量变为0，提示删除 是/否
    private void functionReduce() {
        // Computes the lower count with ShopCartUtils.reduceClick. In the cart, reaching 0 asks
        // first: yes deletes the item, no keeps the old count x, and any other reduction is
        // debounced. Outside the cart, reaching 0 collapses to add-only and sends the reduce at
        // once rather than debounced.
        final int x = StringUtil.stringToInt(mNumberText.getText().toString());
        final int num = ShopCartUtils.reduceClick(mInventory, mLimit, mMoq, mStep, x);

        sourceNum = x;
        currentNum = num;
        // 购物车的删除
        if (isShopCart) {
            if (num == 0) {
                deleteDialog = DialogUtils.getNormalDialog(getContext(), "", getContext().getString(R.string.product_detail_delete_message),
                        "是", "否", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        // Drops a pending add so it cannot arrive after the delete.
                        mHandler.removeCallbacks(clickAddRunnable);
                        changeNum(num);

                        doDeleteProduct(mProductInfo);
                        if (mNumberClickListener != null) {
                            mNumberClickListener.onReduce(x, num);
                        }
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining re-renders the old count x; the item stays in the cart.
                        changeNum(x);
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
            } else {
                changeNum(num);
                doReduceFun();
                if (mNumberClickListener != null) {
                    mNumberClickListener.onReduce(x, num);
                }
            }
        } else {
            changeNum(num);
            if (num == 0) {
                dispOnlyAdd();
                // Keeps a pending add from firing after the zero-count request.
                mHandler.removeCallbacks(clickAddRunnable);
                doAddOrDelete(mProductInfo, x, num, "reduce");
            } else {
                doReduceFun();
            }
            if (mNumberClickListener != null) {
                mNumberClickListener.onReduce(x, num);
            }
        }
    }

    /**
     * Picker counterpart of functionReduce; it shows the picked count and sends the reduce request
     * immediately.
     */
    private void functionReduce(int sourceNum, int currentNum) {
        this.sourceNum = sourceNum;
        this.currentNum = currentNum;
        changeNum(currentNum, true);
        doAddOrDelete(mProductInfo, sourceNum, currentNum, "reduce");
        if (mNumberClickListener != null) {
            mNumberClickListener.onReduce(sourceNum, currentNum);
        }
    }

    /**
     * Untagged request, used by the picker paths and by the zero-count removal outside the cart.
     */
    private void doAddOrDelete(ProductInfoBean productInfo, int sourceNum, int currentNum, String type) {
        ShopCartAddOrDeleteReq req = new ShopCartAddOrDeleteReq();
        req.mcht_id = productInfo.mcht_id;
        req.num = "" + currentNum;
        req.origin_num = "" + sourceNum;
        req.sku_id = productInfo.sku_id;
        req.type = type;

        if (isOwn) {
            req.tab = "own";
        } else {
            req.tab = "best";
        }
        presenter.doShoppingCartNum(getContext(), req);
    }

    /**
     * Tagged variant, called only from the runnables; the tag is the time string that the next
     * doAddFun or doReduceFun passes to clearByTag.
     */
    private void doAddOrDelete(ProductInfoBean productInfo, int sourceNum, int currentNum, String type, String currentAddTime) {
        ShopCartAddOrDeleteReq req = new ShopCartAddOrDeleteReq();
        req.mcht_id = productInfo.mcht_id;
        req.num = "" + currentNum;
        req.origin_num = "" + sourceNum;
        req.sku_id = productInfo.sku_id;
        req.type = type;
        if (isOwn) {
            req.tab = "own";
        } else {
            req.tab = "best";
        }
        presenter.doShoppingCartNum(getContext(), req, currentAddTime);
    }

    /**
     * Builds a one-element delete list for this sku and merchant; the result comes back through
     * onDeleteProductSuccess.
     */
    private void doDeleteProduct(ProductInfoBean productInfo) {
        List<SpcDelBean> list = new ArrayList<>();
        SpcDelBean spcDelBean = new SpcDelBean();
        spcDelBean.mcht_id = productInfo.mcht_id;
        spcDelBean.sku_id = productInfo.sku_id;
        list.add(spcDelBean);
        if (isOwn) {
            presenter.doShoppingCartDel(getContext(), list, "own");
        } else {
            presenter.doShoppingCartDel(getContext(), list, "best");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg, int errorKind) {

    }

    /**
     * The server's sku_total wins. If it differs from the requested currentNum, num_msg is toasted
     * and difference holds the gap; for example, requesting 8 and getting "5" gives difference 3,
     * and currentNum becomes 5. The cart total is then broadcast, saved and passed on together
     * with sourceNum.
     */
    @Override
    public void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp resp) {
        int fuckServiceNum = StringUtil.stringToInt(resp.sku_total);
        int difference = 0;
        if (currentNum != fuckServiceNum) {
            ToastUtil.showErrorToast(getContext(), resp.num_msg);
            difference = currentNum - fuckServiceNum;
            currentNum = fuckServiceNum;
        }
        // The one-argument form also refreshes the bubble for the confirmed count.
        changeNumText(resp.sku_total);
        EventObj eventObj = new EventObj(Event.CHANGE_SHOP_CART_NUMBER, resp.total);
        EventBusUtil.sendEvent(eventObj);
        SPUtils.saveCartNum(mContext, resp.total);
        if (mNumberClickListener != null) {
            mNumberClickListener.onAddOrDeleteSuccess(resp, sourceNum, difference);
        }
    }

    /**
     * Rolls the display back to sourceNum, the count before the failed change, and reports both
     * counts.
     */
    @Override
    public void onAddOrDeleteError(String error, int code) {
        ToastUtil.showErrorToast(getContext(), error);
        changeNum(sourceNum);
        if (mNumberClickListener != null) {
            mNumberClickListener.onAddOrDeleteError(error, code, sourceNum, currentNum);
        }
    }

    @Override
    public void onDeleteProductSuccess(SpcDelResp resp) {
        // Same broadcast and saving of the cart total as the success path; the shown count is left
        // as set before the delete.
        EventObj eventObj = new EventObj(Event.CHANGE_SHOP_CART_NUMBER, resp.total);
        EventBusUtil.sendEvent(eventObj);
        SPUtils.saveCartNum(mContext, resp.total);
        if (mNumberClickListener != null) {
            mNumberClickListener.onDeleteProductSuccess(resp);
        }
    }

    /**
     * No messages are handled; the handler here only runs posted Runnables.
     */
    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Returns the shown text, which can differ from the server count until a callback arrives.
     */
    public String getNum() {
        return mNumberText.getText().toString();
    }
}
