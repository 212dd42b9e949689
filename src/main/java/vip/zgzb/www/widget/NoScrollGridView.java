/*
 * Inherits MyGridView's full-height measurement and offers only the context-plus-attributes
 * constructor.
 */
package vip.zgzb.www.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的 GridView：在列表项中按内容撑开高度，显示全部选项（与 MyGridView 同样测量）。
 */
public class NoScrollGridView extends MyGridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
