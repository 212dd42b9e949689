/*
 * SMS send callbacks: the SmsSendResp on success, or a message and code on failure.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.mine.SmsSendResp;
import vip.zgzb.www.business.IMvpView;

public interface IsmsSend extends IMvpView {
    void onSuccess(SmsSendResp resp);
    void onSmsFail(String msg, int code);
}
