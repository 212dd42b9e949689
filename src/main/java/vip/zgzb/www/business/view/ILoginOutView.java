/*
 * Single no-argument callback telling the view that logout succeeded.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.business.IMvpView;

public interface ILoginOutView extends IMvpView {
    void loginOutSuccess();
}
