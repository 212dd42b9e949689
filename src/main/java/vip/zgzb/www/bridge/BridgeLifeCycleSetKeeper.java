/*
 * One shared registry for bridges. Bridges are added through trustBridgeLifeCycle, and each
 * fan-out method calls the same hook on every bridge in the order it was added. A bridge must be
 * added before initOnApplicationCreate runs to receive that call.
 */
package vip.zgzb.www.bridge;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 保存已注册的桥接对象，并统一执行它们的生命周期方法
 */
public class BridgeLifeCycleSetKeeper {

    private static final BridgeLifeCycleSetKeeper INSTANCE = new BridgeLifeCycleSetKeeper();

    /**
     * Kept in registration order, each bridge once.
     */
    private final Set<BridgeLifeCycleListener> mBridgeLifeCycleListeners = new LinkedHashSet<>();

    private BridgeLifeCycleSetKeeper() {
    }

    public static BridgeLifeCycleSetKeeper getInstance() {
        return INSTANCE;
    }

    /**
     * A bridge that is already in the set is not added again, because the set compares by equals
     * and hashCode.
     */
    public void trustBridgeLifeCycle(BridgeLifeCycleListener listener) {
        mBridgeLifeCycleListeners.add(listener);
    }

    public void initOnApplicationCreate(Context context) {
        // Adding a bridge from inside one of these hooks would change the set during the loop, and
        // LinkedHashSet's iterator throws ConcurrentModificationException when that happens.
        for (BridgeLifeCycleListener listener : mBridgeLifeCycleListeners) {
            listener.initOnApplicationCreate(context);
        }
    }

    public void clearOnApplicationQuit() {
        for (BridgeLifeCycleListener listener : mBridgeLifeCycleListeners) {
            listener.clearOnApplicationQuit();
        }
    }
}
