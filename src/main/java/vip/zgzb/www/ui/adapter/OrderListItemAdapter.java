/*
 * Binds the user's order list. Each row shows the merchant name, amount, status and item count, a
 * horizontal strip of product thumbnails, and one action button whose label and tap target come
 * from three string flags. Taps are not handled here; they are forwarded, with the whole
 * OrderListItemBean, to an OrderButtonClickListener supplied by the caller. A fresh
 * OrderListChildAdapter is built on every bind to show the row's sku_list.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.order.OrderListItemBean;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.dialog.CustomDialog;

public class OrderListItemAdapter extends BaseQuickAdapter<OrderListItemBean, BaseViewHolder> {

    private CustomDialog phoneDialog;
    /**
     * Receives the action-button and buy-again taps; it may be null, and then taps do nothing.
     */
    private OrderButtonClickListener mListener;

    public OrderListItemAdapter(@LayoutRes int layoutResId, @Nullable List<OrderListItemBean> data,
                                OrderButtonClickListener listner) {
        super(layoutResId, data);
        this.mListener = listner;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListItemBean item) {
        // Each text is set only when its source is non-null and StringUtil.isEmpty reports it
        // non-empty.
        if (item.mcht_info != null && !StringUtil.isEmpty(item.mcht_info.getName())) {
            helper.setText(R.id.tv_provider_name, item.mcht_info.getName());
        }
        if (item.order_info != null) {
            if (!StringUtil.isEmpty(item.order_info.getAmount_text())) {
                helper.setText(R.id.tv_price_value, item.order_info.getAmount_text());
            }

            if (!StringUtil.isEmpty(item.order_info.getStatus_text())) {
                helper.setText(R.id.tv_statue_text, item.order_info.getStatus_text());
            }
            if (!StringUtil.isEmpty(item.order_info.getTotal_num_text())) {
                helper.setText(R.id.tv_total_disp, item.order_info.getTotal_num_text());
            }

            // The flags are compared with the string 1 and must be non-null, because equals is
            // called on them; the button shows if any of the three is 1.
            if (item.order_info.getIs_comment().equals("1") || item.order_info.getIs_payable().equals("1")
                    || item.order_info.getIs_receipt().equals("1")) {
                helper.setVisible(R.id.stv_button_statue, true);
            } else {
                helper.setVisible(R.id.stv_button_statue, false);
            }

            // The three label checks run in sequence and later ones overwrite earlier ones, so
            // when several flags are set, the comment label wins over receipt, and receipt wins
            // over payable.
            if (item.order_info.getIs_payable().equals("1")) {
                helper.setText(R.id.stv_button_statue, mContext.getString(R.string.mine_order_list_is_payable_button));
            }
            if (item.order_info.getIs_receipt().equals("1")) {
                helper.setText(R.id.stv_button_statue, mContext.getString(R.string.mine_order_list_is_receipt_button));
            }
            if (item.order_info.getIs_comment().equals("1")) {
                helper.setText(R.id.stv_button_statue, mContext.getString(R.string.mine_order_list_is_comment_button));
            }

            // The handler captures this bind's item. Dispatch checks payable, then receipt, then
            // comment, and fires only the first match; for example, payable 1 together with
            // comment 1 calls onPayButtonClick.
            helper.getView(R.id.stv_button_statue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        if (item.order_info.getIs_payable().equals("1")) {
                            mListener.onPayButtonClick(item);
                        } else if (item.order_info.getIs_receipt().equals("1")) {
                            mListener.onReceiveButtonClick(item);
                        } else if (item.order_info.getIs_comment().equals("1")) {
                            mListener.onCommonButtonClick(item);
                        }
                    }
                }
            });


            helper.getView(R.id.stv_button_again).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onBuyAgainClick(item);

                    }

                }
            });

        }
        // The nested list is rebuilt on each bind with a new layout manager and adapter, then
        // given sku_list through setNewData.
        if (item.sku_list != null && item.sku_list.size() > 0) {
            RecyclerView rlvSkuContain = helper.getView(R.id.rlv_sku_contain);
            LinearLayoutManager manager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL, false) {
                // Turning off horizontal scrolling keeps the thumbnails in one fixed row that the
                // user cannot drag.
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            rlvSkuContain.setLayoutManager(manager);
            OrderListChildAdapter adapter = new OrderListChildAdapter(R.layout.item_order_list_child, new ArrayList<>());
            rlvSkuContain.setAdapter(adapter);
            adapter.setNewData(item.sku_list);
        }


    }

    /**
     * Callbacks for the row's buttons; each one receives the full order bean of the tapped row.
     */
    public interface OrderButtonClickListener {
        void onPayButtonClick(OrderListItemBean item);

        void onReceiveButtonClick(OrderListItemBean item);

        void onCommonButtonClick(OrderListItemBean item);

        void onBuyAgainClick(OrderListItemBean item);

    }

}
