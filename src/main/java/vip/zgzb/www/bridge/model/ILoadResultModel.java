package vip.zgzb.www.bridge.model;

/**
 * <br> Description: Model结果通用回调接口
 * <br>
 */

public interface ILoadResultModel<T> {
    /**
     * onLoadComplete receives the result. onLoadFail receives the message text and the error code.
     */
    void onLoadComplete(T t);

    void onLoadFail(String tips, int code);
}
