// Stand-in for the Alipay client SDK (not served by any registry): there is no Alipay here, so
// no order is ever paid. pay() answers at once what Alipay answers when the user cancels:
// resultStatus 6001, in Alipay's result string form "resultStatus={..};memo={..};result={..}".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
