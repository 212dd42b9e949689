/*
 * Downloads each task's url with the client from HttpClientConfig, streams the body to
 * task.savePath and posts every listener call through a main-looper Handler, so listeners run on
 * the main thread. mCalls holds one running Call per url: download adds it, both OkHttp callbacks
 * remove it, and stopDownload and onDestroy cancel through it. A cancel surfaces as onFailure or
 * an IOException while reading, and failed tells it apart from other errors with isCanceled.
 * Clients reach the instance through DownloadBinder.
 */
package vip.zgzb.www.appupdate;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import vip.zgzb.www.bridge.http.HttpClientConfig;

/**
 * Bound service that downloads a file (the new APK) on a background thread and reports start,
 * progress (0-100), stop, completion and failure to the task's listener on the main thread.
 */
public class DownloadService extends Service {

    private final IBinder mBinder = new DownloadBinder();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Touched from the caller's thread and OkHttp's callback threads; a url is a key only while
     * its call runs.
     */
    private final Map<String, Call> mCalls = new ConcurrentHashMap<>();

    /**
     * Returns this service object itself, which works for clients bound in the same process.
     */
    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Starts the download of task.url into task.savePath (into the app's files dir when
     * saveInExternal is false) on the app's one OkHttpClient. A url that is already downloading is
     * not started twice.
     */
    public void download(final DownloadTask task) {
        // A url already running is ignored; the earlier task keeps its listener.
        if (mCalls.containsKey(task.url)) {
            return;
        }
        if (!task.saveInExternal) {
            // Keeps only the file name, e.g. a/b/app.apk becomes filesDir/app.apk; task.savePath
            // is rewritten so later callbacks see the real path.
            task.savePath = new File(getFilesDir(), new File(task.savePath).getName()).getAbsolutePath();
        }
        Call call = HttpClientConfig.getOkHttpClient().newCall(new Request.Builder().url(task.url).build());
        // Added before enqueue so stopDownload can cancel it at once.
        mCalls.put(task.url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCalls.remove(task.url);
                failed(task, call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    fetch(task, response);
                } catch (IOException e) {
                    // A read broken by cancel lands here too and is reported as a stop.
                    failed(task, call);
                } finally {
                    // The url leaves the map only after the body is closed, so a new download of
                    // it is accepted only then.
                    response.close();
                    mCalls.remove(task.url);
                }
            }
        });
    }

    /**
     * 停止下载: cancels the running download of this url; its listener gets onDownloadStop.
     */
    public void stopDownload(String url) {
        Call call = mCalls.get(url);
        if (call != null) {
            call.cancel();
        }
    }

    private void fetch(final DownloadTask task, Response response) throws IOException {
        final File file = new File(task.savePath);
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            // Reports the HTTP status, e.g. 404, as the error code.
            postFailed(task, response.code());
            return;
        }
        // -1 when the length is unknown; onDownloadStart then gets -1 and only the final 100 is
        // reported.
        final long total = body.contentLength();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.listener.onDownloadStart((int) total, file.getName());
            }
        });
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long done = 0;
        int lastProgress = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    // E.g. 1,010,000 of 2,000,000 bytes gives 50; a post is made only when the
                    // percent changes.
                    final int progress = (int) (done * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                task.listener.onProgress(progress);
                            }
                        });
                    }
                }
            }
        }
        // Reached only after the whole body was written and both streams closed.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.listener.onProgress(100);
                task.listener.onDownloadFinish(task);
            }
        });
    }

    /** A cancelled call tells onDownloadStop, any other failure onDownloadFailed; the partial file goes. */
    private void failed(final DownloadTask task, Call call) {
        // The partial file is removed before either callback is posted.
        new File(task.savePath).delete();
        if (call.isCanceled()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    task.listener.onDownloadStop(task);
                }
            });
        } else {
            // -1 marks a failure with no HTTP status.
            postFailed(task, -1);
        }
    }

    private void postFailed(final DownloadTask task, final int errorCode) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.listener.onDownloadFailed(errorCode);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelled calls still post onDownloadStop through their callbacks.
        for (Call call : mCalls.values()) {
            call.cancel();
        }
        super.onDestroy();
    }
}
