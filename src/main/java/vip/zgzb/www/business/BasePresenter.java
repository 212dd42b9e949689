/*
 * Keeps the attached view in mvpView between attachView and detachView. After detachView it is
 * null again.
 */
package vip.zgzb.www.business;

/**
 * Presenter 基类：保存界面回调 mvpView，由界面在创建时 attachView、销毁时 detachView
 *
 * @param <V> view
 */
public class BasePresenter<V extends IMvpView> implements Presenter<V> {

    protected V mvpView;

    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public void attachView(V view) {
        mvpView = view;
    }

    @Override
    public void detachView(V view) {
        // Clears the field whatever view is passed, even a view that was never attached.
        mvpView = null;
    }
}
