/*
 * Two hooks a bridge receives: one when the application is created, one when it quits.
 */
package vip.zgzb.www.bridge;

import android.content.Context;

/**
 * 桥接对象的生命周期：应用创建时初始化，应用退出时清理
 */
public interface BridgeLifeCycleListener {

    void initOnApplicationCreate(Context context);

    void clearOnApplicationQuit();
}
