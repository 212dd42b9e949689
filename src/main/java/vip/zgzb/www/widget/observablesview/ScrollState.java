package vip.zgzb.www.widget.observablesview;

/**
 * 手指抬起时本次滑动的方向。
 */
public enum ScrollState {
    /** 没有滑动 */
    STOP,
    /** 内容向上滚（scrollY 变大） */
    UP,
    /** 内容向下滚（scrollY 变小） */
    DOWN
}
