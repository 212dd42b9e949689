/*
 * Listener that ObservableRecyclerView calls on scroll changes, on a finger down, and on a finger
 * up or cancel with the drag's direction.
 */
package vip.zgzb.www.widget.observablesview;

/**
 * 可观察滚动的 View 的回调。
 */
public interface ObservableScrollViewCallbacks {
    /**
     * 滚动位置变化。firstScroll 为按下后的第一次滚动，dragging 表示手指仍在拖动。
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
