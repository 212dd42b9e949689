/*
 * TextView that parses HTML with Html.fromHtml and treats null as an empty string. Images come
 * from the given ImageGetter, and the one-argument form passes none.
 */
package vip.zgzb.www.widget.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示 HTML 文本的 TextView，图片由传入的 ImageGetter 提供（不传则不显示图片）。
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html) {
        setHtml(html, null);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // No tag handler is passed, so tags that Html does not handle are ignored.
        setText(Html.fromHtml(html == null ? "" : html, imageGetter, null));
    }
}
