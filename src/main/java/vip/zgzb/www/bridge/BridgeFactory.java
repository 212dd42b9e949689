package vip.zgzb.www.bridge;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.bridge.cache.localstorage.LocalFileStorageManager;
import vip.zgzb.www.bridge.http.OkHttpManager;
import vip.zgzb.www.bridge.security.SecurityManager;

/**
 * 桥接对象工厂：应用创建时生成各桥接对象，按名字取出
 */
public class BridgeFactory {

    public static final String HTTP = "vip.zgzb.www.HTTP";
    public static final String LOCAL_FILE_STORAGE = "vip.zgzb.www.LOCAL_FILE_STORAGE";
    public static final String SECURITY = "vip.zgzb.www.SECURITY";

    private static final Map<String, Object> sBridges = new HashMap<>();

    /**
     * Every bridge is also handed to BridgeLifeCycleSetKeeper, which runs its hooks. The bridges
     * are made once per process; a later call keeps them.
     */
    public static void init(Application application) {
        if (!sBridges.isEmpty()) {
            return;
        }
        register(HTTP, OkHttpManager.getDefault());
        register(LOCAL_FILE_STORAGE, new LocalFileStorageManager());
        register(SECURITY, new SecurityManager());
    }

    private static void register(String name, BridgeLifeCycleListener bridge) {
        sBridges.put(name, bridge);
        BridgeLifeCycleSetKeeper.getInstance().trustBridgeLifeCycle(bridge);
    }

    /**
     * Returns null for a name that was never registered.
     */
    public static Object getBridge(String name) {
        return sBridges.get(name);
    }
}
