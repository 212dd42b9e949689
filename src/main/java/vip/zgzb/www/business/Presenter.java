/*
 * Contract for presenters that expose a name and attach or detach a view.
 */
package vip.zgzb.www.business;

/**
 * 绑定view，解绑view，例如activity中onCrete与onDestroy方法中
 *
 * @param <V> view
 */
public interface Presenter<V> {

    String getName();

    void attachView(V view);

    void detachView(V view);
}
