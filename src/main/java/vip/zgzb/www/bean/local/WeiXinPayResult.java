/*
 * Immutable wrapper that carries the SDK's BaseResp for a payment as one event object.
 */
package vip.zgzb.www.bean.local;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付的结果（EventBus 通知）
 */
public class WeiXinPayResult {
    private BaseResp resp;

    public WeiXinPayResult(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
