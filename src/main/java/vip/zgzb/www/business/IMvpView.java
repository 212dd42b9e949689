package vip.zgzb.www.business;

/**
 * 所有界面的父界面
 */
public interface IMvpView {
    void hideLoading();//隐藏loading

    void showLoading();//显示loading

    /**
     * The presenters pass errMsg and errorCode from ResponseListener.onFail here unchanged.
     */
    void onError(String error, int errorCode);//请求失败
}
