// Stand-in for ShareSDK's WeChat platform (MobTech, not served by any registry): sharing to a
// WeChat friend. The WeChat client is not installed here (see Platform).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
