/*
 * Single callback handing red packet data to the view as a ShareQrcodeBean.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.ShareQrcodeBean;
import vip.zgzb.www.business.IMvpView;

public interface ReceiveRedPackView extends IMvpView{
    void doRedPackData(ShareQrcodeBean shareQrcodeBean);
}
