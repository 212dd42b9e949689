package vip.zgzb.www.bridge.cache.localstorage;

import android.content.Context;

import java.io.File;

import vip.zgzb.www.bridge.BridgeLifeCycleListener;
import vip.zgzb.www.utils.DirConstants;
import vip.zgzb.www.utils.cache.SDCardUtil;

/**
 * 本地文件存储桥：应用创建时建立工作目录
 */
public class LocalFileStorageManager implements BridgeLifeCycleListener {

    @Override
    public void initOnApplicationCreate(Context context) {
        // The work folders live on external storage, so nothing is made when it is not mounted.
        if (SDCardUtil.checkSDCard()) {
            new File(DirConstants.DIR_UPDATE_APP).mkdirs();
            new File(DirConstants.DIR_CACHE).mkdirs();
        }
    }

    @Override
    public void clearOnApplicationQuit() {

    }
}
