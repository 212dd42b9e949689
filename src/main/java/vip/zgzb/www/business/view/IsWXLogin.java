/*
 * WX login callbacks: WXLoginPresenter forwards success as a WXLoginResp and failure as a message
 * plus a code.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.mine.WXLoginResp;
import vip.zgzb.www.business.IMvpView;

public interface IsWXLogin extends IMvpView {
    void onLoginSuccess(WXLoginResp wxLoginResp);

    void onLoginFail(String message, int errorCode);
}
