/*
 * Binds the per-merchant blocks of the place-order screen: merchant name and rule text, subtotal,
 * an optional freight line, a non-scrolling strip of product images, two payment-method buttons
 * and an editable remark. Binding also writes back into the data. The chosen payment type and a
 * parsed amount go into each PlaceOrderMchtBean and into the payType map keyed by row position,
 * and typing in the remark updates item.memo. Taps on the first payment button go to an
 * IPlaceOrderPayTypeListener, and taps on the product strip go to NavUtils.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderMchtBean;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderPayTypeBean;
import vip.zgzb.www.ui.assist.IPlaceOrderPayTypeListener;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SpanUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.view.PlaceOrderButton;
import vip.zgzb.www.widget.htmltextview.HtmlTextView;

public class PlaceOrderAdapter extends BaseQuickAdapter<PlaceOrderMchtBean, BaseViewHolder> {

    int etFocusPos = -1;
    public SparseArray<String> etTextAry = new SparseArray<String>();
    /**
     * Holds the selected payment type string for each row, keyed by the layout position at bind
     * time; dispButton fills it.
     */
    public SparseArray<String> payType = new SparseArray<>();
    public boolean payMethod = true;
    /**
     * This field is static, so all instances share it, and each new adapter's constructor replaces
     * the listener used by every one of them.
     */
    public static IPlaceOrderPayTypeListener mListener;

    public PlaceOrderAdapter(@LayoutRes int layoutResId, @Nullable List<PlaceOrderMchtBean> data,
                             IPlaceOrderPayTypeListener listener) {
        super(layoutResId, data);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlaceOrderMchtBean item) {
        // 商家信息
        helper.setText(R.id.tv_provider_name, item.mcht_info.getName());
        HtmlTextView rightTipView = helper.getView(R.id.tv_provider_right_tip);
        rightTipView.setHtml(item.mcht_info.getRule_text());

        // 商品总价 运费
        helper.setText(R.id.tv_provider_price, item.amount_text);
        // The freight line appears only when freight_amount_text is non-empty and
        // StringUtil.stringToInt(freight_amount) is nonzero; otherwise it is hidden, so a recycled
        // row does not keep another merchant's freight.
        if (!StringUtil.isEmpty(item.freight_amount_text) &&
                StringUtil.stringToInt(item.freight_amount) != 0) {
            helper.setVisible(R.id.tv_freight_price, true);
            TextView freeTextView = helper.getView(R.id.tv_freight_price);
            // Two spans with separate colours: the fixed label in color_666666 and the amount text
            // in color_dd0b0b.
            freeTextView.setText(new SpanUtils().append("运费：+ ")
                    .setForegroundColor(mContext.getResources().getColor(R.color.color_666666))
                    .append(item.freight_amount_text)
                    .setForegroundColor(mContext.getResources().getColor(R.color.color_dd0b0b))
                    .create());
        } else {
            helper.setVisible(R.id.tv_freight_price, false);
        }

        // 小计
        helper.setText(R.id.tv_product_total, item.num_text);
        // sku_list
        if (item.sku_list != null && item.sku_list.size() > 0) {
            RecyclerView recyclerView = helper.getView(R.id.rlv_product_pic);
            LinearLayoutManager manager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(manager);
            PlaceOrderChildAdapter adapter = new PlaceOrderChildAdapter(R.layout.item_order_list_child, new ArrayList<>());
            recyclerView.setAdapter(adapter);
            adapter.setNewData(item.sku_list);
        }


        // 支付方式
        if (item.pay_method_list != null && item.pay_method_list.size() == 2) {
            dispButton(helper, item);
        }

        // 商品列表
        helper.getView(R.id.rl_product_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.gotoProductListActivity(mContext, item);

            }
        });

        // 留言
        helper.getLayoutPosition();
        final EditText remarkText = helper.getView(R.id.et_remark_text);
        // The watcher from an earlier bind is kept in the view tag and removed first; otherwise
        // setText below would fire it and copy this row's memo into the item this view showed
        // before.
        if (remarkText.getTag() instanceof TextWatcher) {
            remarkText.removeTextChangedListener((TextWatcher) remarkText.getTag());
        }
        // setText runs before the new watcher is added, so restoring memo does not trigger a
        // write-back.
        remarkText.setText(item.memo);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input that StringUtil.isEmpty reports empty is stored as an empty string, and
                // anything else is stored as typed, so memo follows the field as the user types.
                if (StringUtil.isEmpty(s.toString())) {
                    item.memo = "";
                } else {
                    item.memo = s.toString();
                }
            }
        };

        remarkText.addTextChangedListener(textWatcher);
        // Keeping the watcher in the tag lets the next bind of this recycled view find it and
        // detach it.
        remarkText.setTag(textWatcher);

    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);

    }

    /**
     * Fills the two PlaceOrderButton views from pay_method_list entries 0 and 1. Each button gets
     * background 2 when is_enabled is 0 and background 1 when selected is 1; otherwise the first
     * gets 0 and the second gets 2. The string fields passed to equals must be non-null.
     */
    private void dispButton(BaseViewHolder helper, final PlaceOrderMchtBean item) {
        // The position is captured now and passed unchanged to the payType map and the click
        // handler.
        final int position = helper.getLayoutPosition();
        // 第一个
        final PlaceOrderPayTypeBean placeOrderPayTypeBean1 = item.pay_method_list.get(0);
        PlaceOrderButton placeOrderButton1 = helper.getView(R.id.pob1);
        placeOrderButton1.setPayType(placeOrderPayTypeBean1.text);
        if (StringUtil.isEmpty(placeOrderPayTypeBean1.desc)) {
            placeOrderButton1.setPayTipVisable(false);
        } else {
            placeOrderButton1.setPayTipVisable(true);
            placeOrderButton1.setPayTip(placeOrderPayTypeBean1.desc);
        }
        if (placeOrderPayTypeBean1.is_enabled.equals("0")) {
            placeOrderButton1.setButtonBackGround(2);
        } else if (placeOrderPayTypeBean1.selected.equals("1")) {
            placeOrderButton1.setButtonBackGround(1);
            // A selected method sets item.payType and copies amount into onReceptPrice or
            // onLinePrice depending on its type. For example, type online with amount 12.5 sets
            // onLinePrice to 12.5, and any other type sets neither price; amount must parse as a
            // float.
            item.payType = placeOrderPayTypeBean1.type;
            if (placeOrderPayTypeBean1.type.equals("onreceipt")) {
                item.onReceptPrice = Float.parseFloat(item.amount);
            } else if (placeOrderPayTypeBean1.type.equals("online")) {
                item.onLinePrice = Float.parseFloat(item.amount);
            }
        } else {
            placeOrderButton1.setButtonBackGround(0);
        }
        if (placeOrderPayTypeBean1.is_recommend.equals("1")) {
            placeOrderButton1.setRecommendVisable(false);
        } else {
            placeOrderButton1.setRecommendVisable(false);
        }

        //第二个
        final PlaceOrderPayTypeBean placeOrderPayTypeBean2 = item.pay_method_list.get(1);
        PlaceOrderButton placeOrderButton2 = helper.getView(R.id.pob2);
        placeOrderButton2.setPayType(placeOrderPayTypeBean2.text);
        if (StringUtil.isEmpty(placeOrderPayTypeBean2.desc)) {
            placeOrderButton2.setPayTipVisable(false);
        } else {
            placeOrderButton2.setPayTipVisable(true);
            placeOrderButton2.setPayTip(placeOrderPayTypeBean2.desc);
        }
        if (placeOrderPayTypeBean2.is_enabled.equals("0")) {
            placeOrderButton2.setButtonBackGround(2);

        } else if (placeOrderPayTypeBean2.selected.equals("1")) {
            placeOrderButton2.setButtonBackGround(1);
            item.payType = placeOrderPayTypeBean2.type;
            if (placeOrderPayTypeBean2.type.equals("onreceipt")) {
                item.onReceptPrice = Float.parseFloat(item.amount);
            } else if (placeOrderPayTypeBean2.type.equals("online")) {
                item.onLinePrice = Float.parseFloat(item.amount);
            }
        } else {
            placeOrderButton2.setButtonBackGround(2);
        }
        if (placeOrderPayTypeBean2.is_recommend.equals("1")) {
            placeOrderButton2.setRecommendVisable(false);
        } else {
            placeOrderButton2.setRecommendVisable(false);
        }

        // If both entries are selected, the second put overwrites the first, just as the second
        // button also sets item.payType last.
        if (placeOrderPayTypeBean1.selected.equals("1")) {
            payType.put(position, placeOrderPayTypeBean1.type);
        }
        if (placeOrderPayTypeBean2.selected.equals("1")) {
            payType.put(position, placeOrderPayTypeBean2.type);
        }
        placeOrderButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickFirstBtn(placeOrderPayTypeBean1,item,position);

            }
        });

    }

    /**
     * Asks the listener to switch payment only when the first method is neither already selected
     * nor disabled, so tapping the active button or a disabled one does nothing.
     */
    private void clickFirstBtn(PlaceOrderPayTypeBean placeOrderPayTypeBean1,PlaceOrderMchtBean item,int position){
        if (!placeOrderPayTypeBean1.selected.equals("1") && !placeOrderPayTypeBean1.is_enabled.equals("0")) {
            if (mListener != null) {
                mListener.setOnPayTypeClick(item,position);
            }
        }
    }
}
