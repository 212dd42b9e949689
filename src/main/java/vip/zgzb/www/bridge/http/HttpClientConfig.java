/*
 * Holds one OkHttpClient in a static field, shared by the OkHttpManager calls that send and cancel
 * requests. The client is built with fixed timeouts, either ahead of time or on first use.
 */
package vip.zgzb.www.bridge.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 全局唯一的 OkHttpClient 配置
 */
public class HttpClientConfig {
    /**
     * Timeouts are 15 s to connect and 30 s for each read and each write.
     */
    private static final long CONNECT_TIMEOUT = 15;
    private static final long READ_TIMEOUT = 30;
    private static final long WRITE_TIMEOUT = 30;

    private static OkHttpClient sOkHttpClient;

    /**
     * Builds the client with its timeouts, in seconds. A later call replaces the client.
     */
    public static void configOkHttps() {
        sOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpClient getOkHttpClient() {
        // The client is built lazily, so callers need not call configOkHttps first.
        if (sOkHttpClient == null) {
            configOkHttps();
        }
        return sOkHttpClient;
    }
}
