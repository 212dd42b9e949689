/*
 * Single callback giving the view the registration response after success.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.mine.UserRegisterResp;
import vip.zgzb.www.business.IMvpView;

public interface ICodeIdentify extends IMvpView {
    void onSuccess(UserRegisterResp resp);
}
