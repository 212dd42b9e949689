/*
 * Colors part of a string with a foreground span, and builds the place-order bottom tip from the
 * receipt and online prices.
 */
package vip.zgzb.www.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import vip.zgzb.www.R;

public class StringFormatUtil {
    /**
     * 动态设置字符串内容的某部分字符串颜色
     */
    public static SpannableStringBuilder fillColor(Context context, String strings, String shouldColor, int strID) {
        // Returns null when either string is empty or the text doesn't contain shouldColor;
        // otherwise only the first occurrence takes the color from resource strID.
        SpannableStringBuilder builder = null;
        if (!TextUtils.isEmpty(strings) && !TextUtils.isEmpty(shouldColor) && strings.contains(shouldColor)) {
            int start = strings.indexOf(shouldColor);
            int end = start + shouldColor.length();
            builder = new SpannableStringBuilder(strings);
            int color = context.getResources().getColor(strID);
            CharacterStyle characterStyle = new ForegroundColorSpan(color);
            builder.setSpan(characterStyle, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static String formatPlaceOrderBottomTip(Context context, String receiptPrice, String onlinePrice, int strID) {
        String bottomTip = "";
        // Both prices must be non-empty, or an empty string is returned. The builder is turned
        // back into a String, which keeps the text but not the color spans.
        if (!StringUtil.isEmpty(receiptPrice) && !StringUtil.isEmpty(onlinePrice)) {
            bottomTip = String.format(context.getString(R.string.place_order_bottom_tip), receiptPrice, onlinePrice);
            SpannableStringBuilder receiptBuilder = fillColor(context, bottomTip, receiptPrice, strID);
            receiptBuilder = fillColor(context, receiptBuilder.toString(), onlinePrice, strID);
            bottomTip = receiptBuilder.toString();
        }
        return bottomTip;
    }

}
