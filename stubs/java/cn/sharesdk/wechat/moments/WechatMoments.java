// Stand-in for ShareSDK's WeChat Moments platform (MobTech, not served by any registry): sharing
// to WeChat Moments. The WeChat client is not installed here (see Platform).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
