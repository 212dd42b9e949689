// Stand-in for JsBridge (lzyzsd, not served by any registry): a WebView with a two-way bridge.
// When a page has loaded, a small script defines window.WebViewJavascriptBridge there:
//   callHandler(name, data, callback)  calls the Java handler registered under name; its answer
//                                      reaches callback,
//   registerHandler(name, handler)     lets Java's callHandler reach handler(data, respond),
//   init(handler)                      a handler for Java calls with no registered name,
// and fires the document event "WebViewJavascriptBridgeReady". Page calls come in through a
// JavaScript interface and run on the main thread; Java calls made before the script is in are
// sent once it is.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String INTERFACE_NAME = "AndroidJsBridge";
    private static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},handlers={},defaultHandler=null,count=0;"
            + "function text(d){return typeof d==='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_cb_'+(++count);callbacks[id]=cb;}"
            + INTERFACE_NAME + ".send(name,data==null?'':text(data),id);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}},"
            + "_handleCall:function(name,data,id){var h=handlers[name]||defaultHandler;if(h){h(data,function(r){"
            + INTERFACE_NAME + ".respond(id,r==null?'':text(r));});}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private final List<String> mPendingScripts = new ArrayList<>();
    private boolean mBridgeLoaded;
    private int mCallbackCount;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), INTERFACE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mBridgeLoaded = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(BRIDGE_SCRIPT, null);
                mBridgeLoaded = true;
                for (String script : mPendingScripts) {
                    evaluateJavascript(script, null);
                }
                mPendingScripts.clear();
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler registered under handlerName; its answer reaches callBack.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String callbackId = "";
        if (callBack != null) {
            callbackId = "java_cb_" + (++mCallbackCount);
            mCallbacks.put(callbackId, callBack);
        }
        String script = "WebViewJavascriptBridge._handleCall(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data) + "," + JSONObject.quote(callbackId) + ");";
        if (mBridgeLoaded) {
            evaluateJavascript(script, null);
        } else {
            mPendingScripts.add(script);
        }
    }

    /**
     * What the page's script calls. WebView calls it on its own thread, so the work is posted to
     * the main thread.
     */
    private class JsInterface {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = mHandlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String responseData) {
                            if (callbackId != null && !callbackId.isEmpty()) {
                                evaluateJavascript("WebViewJavascriptBridge._handleResponse("
                                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(responseData) + ");", null);
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = mCallbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
