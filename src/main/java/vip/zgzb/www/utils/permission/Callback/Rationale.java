package vip.zgzb.www.utils.permission.Callback;

/**
 * 解释操作
 */
public interface Rationale {

    /**
     * 继续执行
     */
    void resume();

    /**
     * 取消执行
     */
    void cancel();

}
