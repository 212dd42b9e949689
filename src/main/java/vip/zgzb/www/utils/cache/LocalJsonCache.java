/*
 * Keeps one JSON document per filename in a subdirectory of the app cache directory, converting
 * through GsonHelper. Results go through the optional Callback, set beforehand, rather than being
 * returned. save reports success, and load reports the parsed object or null. removeAll deletes
 * the entries directly under the directory.
 */
package vip.zgzb.www.utils.cache;

import android.content.Context;

import com.google.gson.JsonSyntaxException;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import vip.zgzb.www.capabilities.json.GsonHelper;

/**
 * 页面数据的本地 JSON 缓存：每个文件名存一个对象，放在应用缓存目录下
 */
public class LocalJsonCache<T> {
    private static final String DIR_NAME = "json_cache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File mDir;
    private Callback<T> mCallback;

    public LocalJsonCache(Context context) {
        mDir = new File(context.getCacheDir(), DIR_NAME);
    }

    public void setCallback(Callback<T> callback) {
        mCallback = callback;
    }

    /**
     * Writes item as JSON under filename, then calls onSave. A failed write is logged and onSave is
     * not called.
     */
    public void save(String filename, T item) {
        OutputStream os = null;
        try {
            // mkdirs runs on every save, so the directory exists even after the cache dir was
            // cleared. Its result is ignored, and a real failure surfaces as the stream's
            // IOException.
            mDir.mkdirs();
            // FileOutputStream replaces any earlier content stored under the same filename.
            os = new FileOutputStream(new File(mDir, filename));
            os.write(GsonHelper.toJson(item).getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            close(os);
        }
        if (mCallback != null) {
            mCallback.onSave(filename);
        }
    }

    /**
     * Reads filename back and calls onParse, with null when there is no such file or it cannot be
     * parsed.
     */
    public void load(String filename, Class<T> classOfT) {
        T item = null;
        File file = new File(mDir, filename);
        InputStream is = null;
        try {
            if (file.exists()) {
                is = new FileInputStream(file);
                // The buffer is sized from the file length up front. The loop keeps reading
                // because one read may return fewer bytes, and it stops early at end of stream, so
                // only the bytes actually read are decoded.
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int len = is.read(bytes, read, bytes.length - read);
                    if (len < 0) {
                        break;
                    }
                    read += len;
                }
                item = GsonHelper.toType(new String(bytes, 0, read, UTF_8), classOfT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            close(is);
        }
        // onParse runs after every load, including a missing file or a failure, on the thread that
        // called load.
        if (mCallback != null) {
            mCallback.onParse(filename, item);
        }
    }

    /**
     * 删除所有缓存文件
     */
    public void removeAll() {
        // listFiles returns null when the directory does not exist yet, so removeAll on a fresh
        // cache does nothing.
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both methods are called synchronously from save or load, on the caller's thread.
     */
    public interface Callback<T> {
        void onSave(String filename);

        void onParse(String filename, T item);
    }
}
