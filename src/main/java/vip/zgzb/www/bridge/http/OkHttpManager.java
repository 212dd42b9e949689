/*
 * Sends requests through the shared client from HttpClientConfig and tags each one with a string,
 * so clearByTag can cancel the calls for one tag and clearOnApplicationQuit can cancel all of
 * them. Both post methods build a Request and pass it to execute. execute calls onBefore, enqueues
 * the call, reads and parses the answer on an OkHttp worker thread, and then posts onComplete or
 * onFail, each followed by onAfter, to the main thread. A call that is cancelled before the posted
 * runnable runs gets none of these callbacks.
 */
package vip.zgzb.www.bridge.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.bean.JSONEntity;
import vip.zgzb.www.bridge.BridgeLifeCycleListener;
import vip.zgzb.www.capabilities.http.builder.PostStringFileBuilder;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.capabilities.http.request.CountingStringRequestBody;
import vip.zgzb.www.constant.AppDebug;
import vip.zgzb.www.constant.ErrorConstant;
import vip.zgzb.www.utils.EnvConfig;
import vip.zgzb.www.utils.env.EnvSettings;

/**
 * 网络请求桥：把 NetManager 组好的 JSON 报文 POST 到环境配置里的接口地址，应答
 * {"err","msg","ret"} 转成 JSONEntity 后在主线程交给 ResponseListener
 */
public class OkHttpManager implements BridgeLifeCycleListener {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Every callback receives this same id of 0, so listeners cannot tell requests apart by id.
     */
    private static final int REQUEST_ID = 0;
    /**
     * Used for transport failures, non-2xx statuses and body read errors; JSON parse errors get
     * ErrorConstant.JSON_ERROR instead.
     */
    private static final String NET_ERROR = "网络异常，请稍后重试";

    /**
     * volatile lets the double-checked init in getDefault hand other threads an instance that is
     * fully built.
     */
    private static volatile OkHttpManager defaultInstance;

    private OkHttpManager() {
    }

    public static OkHttpManager getDefault() {
        if (defaultInstance == null) {
            // The outer check skips the lock once the instance exists. The inner check stops two
            // threads that both saw null from building two instances.
            synchronized (OkHttpManager.class) {
                if (defaultInstance == null) {
                    defaultInstance = new OkHttpManager();
                }
            }
        }
        return defaultInstance;
    }

    @Override
    public void initOnApplicationCreate(Context context) {

    }

    @Override
    public void clearOnApplicationQuit() {
        // Cancels every queued and running call on the shared client, whatever its tag. Because
        // the callbacks check isCanceled, listeners then hear nothing more.
        HttpClientConfig.getOkHttpClient().dispatcher().cancelAll();
    }

    /**
     * Tagged with the simple class name of context, the TAG that BaseActivity clears.
     */
    public void postRequest(Context context, String json, ResponseListener<?> listener) {
        postRequest(context, json, context.getClass().getSimpleName(), listener);
    }

    public void postRequest(Context context, String json, String tag, ResponseListener<?> listener) {
        // The environment config is read on each request, so switching environments affects the
        // calls made after the switch.
        Request request = new Request.Builder()
                .url(getApiUrl())
                .tag(tag)
                .post(RequestBody.create(MEDIA_TYPE_JSON, json))
                .build();
        execute(context, request, listener);
    }

    /**
     * 文件上传：报文的 params.file 里是图片的 Base64 文本，上传进度 (0..1) 回调 inProgress
     */
    public void postRequestPic(Context context, String json, final ResponseListener<?> listener) {
        // PostStringFileBuilder produces a RequestCall, and the listener passed to generateRequest
        // reaches the string body, which reports progress as it is written.
        Request request = new PostStringFileBuilder()
                .content(json)
                .mediaType(MEDIA_TYPE_JSON)
                .url(getApiUrl())
                .tag(context.getClass().getSimpleName())
                .build()
                .generateRequest(new CountingStringRequestBody.Listener() {
                    @Override
                    public void onRequestProgress(final long bytesWritten, final long totalBytes) {
                        // Progress arrives on the thread that writes the body, so it is moved to
                        // the main thread before it reaches the listener.
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                // The fraction is bytes written over the total; for example, 2048
                                // of 8192 bytes gives 0.25.
                                listener.inProgress(bytesWritten * 1.0f / totalBytes, totalBytes, REQUEST_ID);
                            }
                        });
                    }
                });
        execute(context, request, listener);
    }

    /**
     * Cancels the queued and running calls with this tag. A cancelled call gets no more callbacks.
     */
    public void clearByTag(String tag) {
        Dispatcher dispatcher = HttpClientConfig.getOkHttpClient().dispatcher();
        // Both lists are snapshots taken from the dispatcher, so cancelling a call inside the
        // loops does not disturb the iteration.
        for (Call call : dispatcher.queuedCalls()) {
            // A null tag throws NullPointerException here, and a call whose request tag is not a
            // String never matches.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private String getApiUrl() {
        EnvConfig envConfig = EnvSettings.getEnvConfig();
        return AppDebug.HTTPS_OPEN ? envConfig.getHttpsApiUrl() : envConfig.getApiUrl();
    }

    /**
     * onBefore runs on the calling thread; the answer, or onFail, and then onAfter run on the main
     * thread.
     */
    private void execute(final Context context, Request request, final ResponseListener<?> listener) {
        // Called before enqueue, so it always comes before onComplete or onFail.
        listener.onBefore(request, REQUEST_ID);
        // enqueue returns at once; the Callback methods below run on an OkHttp worker thread.
        HttpClientConfig.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellations end up here; errorCode -1 marks that
                // there is no HTTP status.
                deliverFail(call, e, NET_ERROR, -1, listener);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    // The body is read in full before the status check, so it is consumed in every
                    // case; string() may be called only once.
                    String text = body.string();
                    // A non-2xx status reaches onFail with its own code as errorCode, for example
                    // 500, together with the generic network message.
                    if (!response.isSuccessful()) {
                        deliverFail(call, new IOException("HTTP " + response.code()), NET_ERROR, response.code(), listener);
                        return;
                    }
                    // A body that is not a JSON object, such as an HTML page, throws JSONException
                    // and ends in onFail with JSON_ERROR.
                    JSONObject json = new JSONObject(text);
                    final JSONEntity entity = new JSONEntity();
                    // optString returns an empty string for a missing key, so err and msg are
                    // never null.
                    entity.err = json.optString("err");
                    entity.msg = json.optString("msg");
                    Object ret = json.opt("ret");
                    // ret is handed on as JSON text; an absent or null ret becomes "".
                    entity.ret = ret == null || ret == JSONObject.NULL ? "" : ret.toString();
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // The cancel check runs on the main thread just before delivery, so a
                            // clearByTag between parsing and dispatch suppresses both onComplete
                            // and onAfter.
                            if (!call.isCanceled()) {
                                listener.onComplete(context, entity, REQUEST_ID);
                                listener.onAfter(REQUEST_ID);
                            }
                        }
                    });
                } catch (IOException e) {
                    // An IOException at this point comes from reading the body.
                    deliverFail(call, e, NET_ERROR, -1, listener);
                } catch (JSONException e) {
                    deliverFail(call, e, ErrorConstant.JSON_ERROR, -1, listener);
                } finally {
                    // Closes the body on every path, including the early return for a failed
                    // status.
                    body.close();
                }
            }
        });
    }

    private void deliverFail(final Call call, final Exception e, final String msg, final int errorCode,
                             final ResponseListener<?> listener) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Uses the same cancel check as the success path: a cancelled call gets neither
                // onFail nor onAfter.
                if (!call.isCanceled()) {
                    listener.onFail(call, e, REQUEST_ID, msg, errorCode);
                    listener.onAfter(REQUEST_ID);
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Each call makes a new Handler on the main looper, and post queues the runnable behind
        // the work already waiting on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
