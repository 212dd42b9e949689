/*
 * A bridge lifecycle component whose init and quit hooks are empty. Its one working method returns
 * a 32-character MD5 string by delegating straight to SecurityUtil.
 */
package vip.zgzb.www.bridge.security;

import android.content.Context;

import vip.zgzb.www.bridge.BridgeLifeCycleListener;
import vip.zgzb.www.capabilities.security.SecurityUtil;

public class SecurityManager implements BridgeLifeCycleListener{

    @Override
    public void initOnApplicationCreate(Context context) {

    }

    @Override
    public void clearOnApplicationQuit() {

    }


    /**
     * md5 32位加密
     *
     * @return 32位加密后结果
     */
    public String get32MD5Str(String paramString) {
        return SecurityUtil.get32MD5Str(paramString);
    }
}
