/*
 * SwipeRefreshLayout subclass that adds no behaviour; its two constructors only pass the context
 * and XML attributes through to the parent class.
 */
package vip.zgzb.www.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 列表页统一使用的下拉刷新布局，行为与 SwipeRefreshLayout 相同。
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
