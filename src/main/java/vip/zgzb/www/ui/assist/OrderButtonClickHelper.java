/*
 * Attaches click listeners to an order's root view according to the order's string flags, each
 * compared with "1". doClick may set a cancel listener first and then always delegates to
 * doOtherClick. doOtherClick picks at most one of payable, receipt or comment, in that order.
 */
package vip.zgzb.www.ui.assist;

import android.content.Context;
import android.view.View;

import vip.zgzb.www.bean.response.order.OrderInfoBean;

public class OrderButtonClickHelper {

    /**
     * Because setOnClickListener replaces any earlier listener, the cancel listener survives only
     * when none of is_payable, is_receipt and is_comment is "1"; every flag read must be non-null,
     * since equals is called on it.
     */
    public static void doClick(Context mcontext, final OrderInfoBean orderInfoBean, View root_view, final boolean isCancle) {
        if (isCancle) {
            if (orderInfoBean.getIs_cancel().equals("1")) {
                root_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            doOtherClick(mcontext, orderInfoBean, root_view);
        } else {
            doOtherClick(mcontext, orderInfoBean, root_view);
        }
    }

    private static void doOtherClick(Context mcontext, final OrderInfoBean orderInfoBean, View root_view) {
        // The else-if chain sets priority: an order that is both payable and receivable gets only
        // the payable listener.
        if (orderInfoBean.getIs_payable().equals("1")) {
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (orderInfoBean.getIs_receipt().equals("1")) {
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (orderInfoBean.getIs_comment().equals("1")) {
            root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
