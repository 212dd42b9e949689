package vip.zgzb.www.widget.tablayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import vip.zgzb.www.utils.DensityUtil;
import vip.zgzb.www.widget.tablayout.widget.MsgView;

/**
 * Shows counts on a MsgView: 1 to 99 as the number, more as "99+". A one-digit badge is a circle,
 * longer ones widen into a pill. The variants differ in badge size and in what a count of 0 or
 * less shows: show gives the small dot, the others hide the badge.
 */
public class UnreadMsgUtils {

    /** Bottom tab badge; a count of 0 or less shows the dot. */
    public static void show(MsgView msgView, int num) {
        if (num <= 0) {
            showDot(msgView);
        } else {
            showCount(msgView, num, 16);
        }
    }

    /** An 8 dp dot without text. */
    public static void showDot(MsgView msgView) {
        msgView.setVisibility(View.VISIBLE);
        msgView.setText("");
        msgView.setPadding(0, 0, 0, 0);
        setSize(msgView, DensityUtil.dip2px(msgView.getContext(), 8));
    }

    /** Cart badges of the search and merchant pages. */
    public static void showNoDot(MsgView msgView, int num) {
        showCount(msgView, num, 16);
    }

    /** The smaller cart badge of the product page's toolbar. */
    public static void showNoDotMcht(MsgView msgView, int num) {
        showCount(msgView, num, 14);
    }

    /** Counts on the order list's status tabs. */
    public static void showOrder(MsgView msgView, int num) {
        showCount(msgView, num, 14);
    }

    /** Counts on the mine page's order type icons. */
    public static void showMineOrder(MsgView msgView, int num) {
        showCount(msgView, num, 16);
    }

    private static void showCount(MsgView msgView, int num, int heightDp) {
        if (num <= 0) {
            msgView.setVisibility(View.GONE);
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        int height = DensityUtil.dip2px(msgView.getContext(), heightDp);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, heightDp * 0.65f);
        msgView.setPadding(height / 4, 0, height / 4, 0);
        msgView.setText(num > 99 ? "99+" : String.valueOf(num));
        setSize(msgView, height);
    }

    /** The badge is size high and at least size wide, wider when its text needs it. */
    private static void setSize(MsgView msgView, int size) {
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        lp.height = size;
        lp.width = msgView.getText().length() == 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT;
        msgView.setMinWidth(size);
        msgView.setMinimumWidth(size);
        msgView.setLayoutParams(lp);
    }
}
