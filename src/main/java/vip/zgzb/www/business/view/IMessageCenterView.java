/*
 * Single callback handing the message center its loaded MessageRespBean.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.message.MessageRespBean;
import vip.zgzb.www.business.IMvpView;

public interface IMessageCenterView extends IMvpView {
    void onLoadSuccess(MessageRespBean messageRespBeans);
}
