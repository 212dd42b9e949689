/*
 * Uploads an image, given as a group name in params[0] and Base64 text in params[1], by POSTing
 * them over HttpURLConnection on the AsyncTask background thread, and returns the response body as
 * one string. Both values are wrapped in a JSON object, which is URL-encoded into a single form
 * field. The body is written in chunks of up to 1024 bytes, and a whole-number percentage is
 * published after each chunk. Any exception during the exchange makes the result the fixed text
 * "网络异常" instead of a response body.
 */
package vip.zgzb.www.bridge.http;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.utils.StringUtil;

/**
 * FileName: PicAsyncTask.java
 */
public class PicAsyncTask extends AsyncTask<String, Integer, String> {
    private long totalSize;


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String rs = "";
        // Both arguments are read before the try block, so passing fewer than two throws out of
        // doInBackground rather than producing the error text.
        String groupStr = params[0];
        String imgBase64Str = params[1];
        URL url;
        String urlPath = "http://upload.example";
        HttpURLConnection httpURLConnection = null;
        try {
            url = new URL(urlPath);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);
            // A redirect response is not followed; the connection reads whatever the first server
            // answers.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Both timeouts are 10 s; when one expires, the exception is caught below and the
            // result becomes the error text.
            httpURLConnection.setReadTimeout(10000);  // 10s读取超时
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.connect();

            JSONObject jsonObject = new JSONObject();
            // A failure while filling the JSON object is only printed, and the request still goes
            // out with whatever fields were set.
            try {
                jsonObject.put("group", groupStr);
                jsonObject.put("file", imgBase64Str);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The whole JSON payload goes out as one form field named params, URL-encoded as
            // UTF-8.
            String paramStr = "params=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            // The URL-encoded string holds only ASCII characters, so its byte count does not
            // depend on the platform charset used by getBytes().
            ByteArrayInputStream bais = new ByteArrayInputStream(paramStr.getBytes());
            DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream());

            int bufLen = 1024; //每次最多发送1024字节
            byte[] buffer = new byte[bufLen];
            int len = 0;
            // total is the full body length and is the divisor for progress; for 2500 bytes the
            // chunks are 1024, 1024 and 452, which publish 40, 81 and 100.
            long total = paramStr.getBytes().length;
            LogUtil.d("httpurlconnectiontotal====",total + "");

            long offSet = 0;
            while ((len = bais.read(buffer)) != -1) {
                //发送到服务器
                dos.write(buffer, 0, len);
                //发送进度更新到主线程
                offSet = offSet + len;
                // The float-to-int cast truncates the percentage; each value is delivered to
                // onProgressUpdate on the main thread.
                publishProgress(new Integer[]{((int) ((float) offSet / total * 100f))});
            }
            // The request body has to be complete and the stream closed before the response is
            // read through getInputStream.
            dos.flush();
            dos.close();

            InputStream is = httpURLConnection.getInputStream();
            // No charset is given, so the response bytes are decoded with the platform default.
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            String tempLine = "";
            // readLine strips line breaks, so a multi-line response is joined with no separators.
            while ((tempLine = in.readLine()) != null) {
                rs += tempLine;
            }
            if (StringUtil.isEmpty(rs)) {
            }
            is.close();
            in.close();
            httpURLConnection.disconnect();
            // Returning here still runs the finally block, which calls disconnect a second time.
            return rs;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("----异常----：", e.toString());
            // getInputStream throws for HTTP status 400 and above, so server errors also end up as
            // this text.
            rs = "网络异常";
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return rs;
    }

    /**
     * Runs on the UI thread with the single percentage passed to publishProgress.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int offSet = values[0];
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
