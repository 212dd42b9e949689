package vip.zgzb.www.bridge.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;

/**
 * 图片显示与本地图片处理（基于 universal-image-loader）
 */
public class DisplayImageUtil {
    private static final int JPEG_QUALITY = 80;

    /**
     * Options with memory and disk cache. placeholderRes, when not 0, shows while loading, for an
     * empty url and on failure.
     */
    static DisplayImageOptions getOptions(int placeholderRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static void displayImg(Context context, ImageView imageView, String url) {
        displayImg(context, imageView, 0, url);
    }

    public static void displayImg(Context context, ImageView imageView, int placeholderRes, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, getOptions(placeholderRes));
    }

    /**
     * Decodes the file at path scaled down by a power of two so that it stays at least reqWidth x
     * reqHeight. Null when the file cannot be decoded.
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩后的图片转为 Base64 (JPEG) 文本，用于上传；读不到图片时为空串
     */
    public static String bitmapToString(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = getSmallBitmap(path, reqWidth, reqHeight);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
