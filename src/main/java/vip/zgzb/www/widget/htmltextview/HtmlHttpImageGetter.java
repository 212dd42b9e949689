/*
 * Hands Html.fromHtml an empty placeholder drawable for each img source and starts an AsyncTask
 * that downloads and decodes the image off the main thread. When the bitmap arrives, the task
 * gives it to the placeholder and sizes the placeholder to the bitmap's intrinsic size. It then
 * re-sets the TextView's text so the image span is laid out again. The TextView is held weakly, so
 * the result is dropped if the view is gone.
 */
package vip.zgzb.www.widget.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 为 HTML 中的 img 异步下载 http 图片：先返回空的占位 Drawable，下载完成后换上图片并让 TextView 重新排版。
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final WeakReference<TextView> mTextView;

    public HtmlHttpImageGetter(TextView textView) {
        mTextView = new WeakReference<>(textView);
    }

    @Override
    public Drawable getDrawable(String source) {
        // Each call makes its own placeholder and download, so a URL that appears twice is fetched
        // twice.
        UrlDrawable urlDrawable = new UrlDrawable();
        new ImageTask(urlDrawable).execute(source);
        return urlDrawable;
    }

    /**
     * 占位 Drawable，图片到达后绘制图片。
     */
    private static class UrlDrawable extends BitmapDrawable {
        /**
         * Stays null until a download succeeds, so the placeholder draws nothing until then.
         */
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    private class ImageTask extends AsyncTask<String, Void, Bitmap> {
        private final UrlDrawable mUrlDrawable;

        ImageTask(UrlDrawable urlDrawable) {
            mUrlDrawable = urlDrawable;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
                InputStream in = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap;
            } catch (Exception e) {
                // Any exception yields null, and so does a stream that does not decode; either way
                // the placeholder stays blank.
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            TextView textView = mTextView.get();
            if (bitmap == null || textView == null) {
                return;
            }
            Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
            // A BitmapDrawable built with resources reports an intrinsic size scaled to the screen
            // density.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mUrlDrawable.drawable = drawable;
            mUrlDrawable.setBounds(drawable.getBounds());
            // 重新设置文本，让 ImageSpan 按新尺寸排版
            textView.setText(textView.getText());
        }
    }
}
