package vip.zgzb.www.appupdate;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Keeps the DownloadService handed over by bindService; getService() is null until the service is
 * connected and again after it is lost.
 */
public class DownloadServiceConnection implements ServiceConnection {

    private DownloadService mService;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mService = ((DownloadService.DownloadBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mService = null;
    }

    public DownloadService getService() {
        return mService;
    }
}
