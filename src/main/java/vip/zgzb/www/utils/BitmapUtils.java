/*
 * Downloads an image over HTTP and decodes it into a Bitmap, blocking the caller until the result
 * is ready. The download runs as a FutureTask on a cached thread pool created for each call. The
 * calling thread waits on the task's result, so a call from the main thread still blocks that
 * thread. Any failure in connecting, reading or decoding is printed and yields null.
 */
package vip.zgzb.www.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

// 网络加载布局背景图片(大图)
public class BitmapUtils {
    public static  Bitmap  getBitmap(final String urlString){
        ExecutorService threadPool  = Executors.newCachedThreadPool();
        FutureTask<Bitmap> futureTask = new FutureTask<Bitmap>(new Callable<Bitmap>(){
            @Override
            public Bitmap call() {
                Bitmap bitmap = null;
                InputStream is = null;
                try {
                    URL url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    is = conn.getInputStream();
                    // decodeStream returns null when the bytes cannot be decoded as an image, and
                    // that null becomes the result.
                    bitmap = BitmapFactory.decodeStream(is);
                    return bitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {

                    if(is != null){
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return bitmap;
            }
        }
        );
        threadPool.execute(futureTask);
        Bitmap bitmap = null;
        // Shutdown only stops new submissions, so the download already handed to the pool keeps
        // running and get() below still receives its result.
        if (!threadPool.isShutdown()) {
            // 关闭线程池
            threadPool.shutdown();
        }
        try {
            bitmap = futureTask.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return bitmap;

    }

}
