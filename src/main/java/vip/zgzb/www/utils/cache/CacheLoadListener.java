/*
 * Callback that receives one loaded value of type T through loadEnd.
 */
package vip.zgzb.www.utils.cache;

public interface CacheLoadListener<T> {
    void loadEnd(T data);
}
