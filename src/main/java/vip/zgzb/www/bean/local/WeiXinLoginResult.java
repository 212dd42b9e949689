/*
 * Immutable wrapper that carries the SDK's BaseResp for a login authorization as one event object.
 */
package vip.zgzb.www.bean.local;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录授权的结果（EventBus 通知）
 */
public class WeiXinLoginResult {
    private BaseResp resp;

    public WeiXinLoginResult(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
