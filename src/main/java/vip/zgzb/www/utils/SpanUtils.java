package vip.zgzb.www.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 富文本构建: append() adds a piece of text, and the style setters that follow apply to that last
 * piece; create() returns the whole text.
 */
public class SpanUtils {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mStart;

    public SpanUtils append(CharSequence text) {
        mStart = mBuilder.length();
        if (text != null) {
            mBuilder.append(text);
        }
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        // an empty piece takes no span (a zero-length exclusive span is not allowed)
        if (mStart < mBuilder.length()) {
            mBuilder.setSpan(new ForegroundColorSpan(color), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder create() {
        return mBuilder;
    }
}
