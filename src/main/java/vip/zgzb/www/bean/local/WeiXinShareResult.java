/*
 * Immutable wrapper that carries the SDK's BaseResp for a share as one event object.
 */
package vip.zgzb.www.bean.local;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信分享的结果（EventBus 通知）
 */
public class WeiXinShareResult {
    private BaseResp resp;

    public WeiXinShareResult(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
