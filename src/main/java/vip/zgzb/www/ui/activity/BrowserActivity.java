/*
 * Shows a web page in a bridge-capable WebView, taking its URL and title from a BrowserBean passed
 * under the intent extra "extra_data". initViews reads the bean, configures the WebView, writes
 * platform, token and zone cookies for the URL, then loads it with a "token" request header.
 * initData registers named bridge handlers that let page script open native merchant, product,
 * cart, search and home screens, or close this one. A LOGIN_SUCCESS_INFORM_WEB event pushes the
 * current token and zone id back to the page through "hqqLoginChange". The progress bar and title
 * follow the page's load progress and document title.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.BrowserBean;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.bean.request.home.LoginChangeBean;
import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;

public class BrowserActivity extends BaseActivity {

    @BindView(R.id.webView)
    BridgeWebView mWebView;

    @BindView(R.id.prograssBar)
    ProgressBar mProgressBar;

    /**
     * The bean travels as a Serializable extra under "extra_data", the same key initViews reads
     * back, so the two must change together.
     */
    public static void gotoBrowserActivity(Context context, BrowserBean startData) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("extra_data", startData);
        context.startActivity(intent);
    }


    private BrowserBean mBrowserBean;

    @Override
    public void initViews() {
        // Precondition: the extra must be present, because mBrowserBean.title and url are
        // dereferenced right after without a null check.
        mBrowserBean = (BrowserBean) getIntent().getSerializableExtra("extra_data");
        // The bean title is applied only when non-empty; otherwise the toolbar waits for
        // onReceivedTitle to supply the page title.
        if (!StringUtil.isEmpty(mBrowserBean.title)) {
            setTitleText(mBrowserBean.title);
        }
        initWebView();
        // Read after initWebView and before gotoUrl, which sends it as the request header.
        deviceToken = SPUtils.readFromLocalDeviceToken();

        // Cookies are written before gotoUrl so that the first request for the page already
        // carries them.
        synCookies(this, mBrowserBean.url);

        gotoUrl();
    }


    /**
     * Writes four cookies scoped to the given URL: platform_type=android, plus token, zone_name
     * and zone_id read from SPUtils at call time. It then flushes them through CookieSyncManager.
     * The method is static so callers can prime cookies without an instance.
     */
    public static void synCookies(Context context, String url) {

        // createInstance must run before CookieSyncManager.getInstance() in the sync step, which
        // throws IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setCookie(url, "platform_type=android");
        cookieManager.setCookie(url, "token=" + SPUtils.readFromLocalDeviceToken());
        cookieManager.setCookie(url, "zone_name=" + SPUtils.getZoneName(context));
        cookieManager.setCookie(url, "zone_id=" + SPUtils.getZoneId(context));

        CookieSyncManager.getInstance().sync();
    }

    /**
     * Filled in initViews; gotoUrl turns a null or empty value into "".
     */
    private String deviceToken;

    /**
     * Header name under which gotoUrl sends the token on the initial load.
     */
    private String headerToken = "token";

    /**
     * Does nothing when the bean URL is empty, so the page stays blank. Otherwise the "token"
     * header is always sent, with an empty value when no token is stored.
     */
    private void gotoUrl() {
        if (!StringUtil.isEmpty(mBrowserBean.url)) {
            if (StringUtil.isEmpty(deviceToken)) {
                deviceToken = "";
            }

            Map<String, String> map = new HashMap<>();
            map.put(headerToken, deviceToken);
            mWebView.loadUrl(mBrowserBean.url, map);
        }
    }


    /**
     * Turns on JavaScript and DOM storage, fits wide pages to the view, allows zoom while hiding
     * the on-screen zoom buttons, and turns off file access and saved passwords. It also bypasses
     * the HTTP cache, removes three named JavaScript interfaces and installs a chrome client that
     * drives the progress bar and title.
     */
    private void initWebView() {

        WebSettings settings = mWebView.getSettings();
        /** 设置支持Js */
        settings.setJavaScriptEnabled(true);
        /** 设置可以打开新的窗口 */
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        /** 设置插件支持 */
        settings.setPluginState(WebSettings.PluginState.ON);
        //将页面调整到适合webview的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        /** 开启支持缩放功能 */
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        /** 设置字体大小 */
        if (Build.VERSION.SDK_INT <= 19) {
            // On API 19 and older, page text is drawn at 54 percent of its normal size.
            settings.setTextZoom(54);
        }
        /** 设置缓存大小 */
        mWebView.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        /** 指定的缓存点 */
        mWebView.getSettings().setAppCachePath(appCacheDir);
        /** 禁止访问文件 */
        mWebView.getSettings().setAllowFileAccess(false);
        /** 禁止本地缓存 */
        mWebView.getSettings().setAppCacheEnabled(false);
        /** 隐藏放大缩小按钮 */
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        /** 不保存密码 */
        mWebView.getSettings().setSavePassword(false);
        // Removes these JavaScript-reachable objects from the WebView by name, so page script
        // cannot call them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");
        // Every load goes to the network and ignores cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        MyWebViewClient client = new MyWebViewClient();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (mProgressBar != null) {
                    // The bar hides at 100, and any lower value shows it again if hidden. For
                    // example, progress 10 arriving after an earlier 100 makes it visible again at
                    // 10.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (mProgressBar.getVisibility() == View.GONE)
                            mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the bean title or the previous page title stays.
                if (!StringUtil.isEmpty(title)) {
                    setTitleText(title);
                }
            }
        });

    }

    @Override
    public void initListeners() {
    }

    /**
     * Keeps link navigations inside the same WebView by loading the URL itself and returning true.
     * It also clears the network-image block when a page finishes loading.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            //允许加载网络图片
            webView.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(webView, s);
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }
    }

    /**
     * Each handler answers the page's callback with "" before doing anything else. That way the
     * JavaScript side is resolved even when the data is empty or the handler goes on to finish
     * this activity.
     */
    @Override
    public void initData() {

        //hqqJumpToMcht跳转商户详情
        mWebView.registerHandler("hqqJumpToMcht", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                if (!TextUtils.isEmpty(data)) {
                    String mcht_id;
                    JSONObject jb1 = JSON.parseObject(data);
                    // A missing "mcht_id" becomes "" rather than null. Empty data skips navigation
                    // altogether, and text that is not JSON makes JSON.parseObject throw.
                    mcht_id = jb1.getString("mcht_id") == null ? "" : jb1.getString("mcht_id");
                    NavUtils.gotoMerchantDetailActivity(BrowserActivity.this, mcht_id, "own");
                }
            }
        });
        mWebView.registerHandler("hqqJumpToProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                if (!TextUtils.isEmpty(data)) {
                    String spu_id, sku_id;
                    JSONObject jb1 = JSON.parseObject(data);
                    spu_id = jb1.getString("spu_id") == null ? "" : jb1.getString("spu_id");
                    sku_id = jb1.getString("sku_id") == null ? "" : jb1.getString("sku_id");
                    // Both ids default to "" when absent; the fourth argument is always null.
                    NavUtils.gotoProductDetailActivity(BrowserActivity.this, spu_id, sku_id, null);
                }
            }
        });
        mWebView.registerHandler("hqqJumpToShoppingCart", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                // The data payload is ignored; the cart always opens with "own".
                NavUtils.gotoShopCartActivity(BrowserActivity.this, "own");
            }
        });
        mWebView.registerHandler("hqqBackToHome", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                GoHomeBean goHomeBean = new GoHomeBean();
                // Opens the home page at tab index 0 with needRefresh set.
                goHomeBean.tab = 0;
                goHomeBean.needRefresh = true;
                LocalUtil.goToHomePage(BrowserActivity.this, goHomeBean);
            }
        });
        mWebView.registerHandler("hqqRemoveCurrentVC", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                // Closes only this screen and returns to whatever screen is below it.
                finish();
            }
        });
        mWebView.registerHandler("hqqJumpToSearch", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                if (!TextUtils.isEmpty(data)) {
                    String key_word, cat_id, brand_id;
                    JSONObject jb1 = JSON.parseObject(data);
                    // Reads the page key "keyword". For example, {"keyword":"tea","cat_id":"12"}
                    // gives keyword "tea", filter {cat_ids:["12"]}, no brand_ids entry and page
                    // "1".
                    key_word = jb1.getString("keyword") == null ? "" : jb1.getString("keyword");
                    cat_id = jb1.getString("cat_id") == null ? "" : jb1.getString("cat_id");
                    brand_id = jb1.getString("brand_id") == null ? "" : jb1.getString("brand_id");
                    SearchConditionBean condition = new SearchConditionBean();
                    condition.keyword = key_word;
                    // Filter keys are added only for non-empty ids, so an absent id leaves no key
                    // instead of an empty list.
                    condition.filter = new HashMap<>();
                    if (!TextUtils.isEmpty(cat_id)) {
                        condition.filter.put("cat_ids", Collections.singletonList(cat_id));
                    }
                    if (!TextUtils.isEmpty(brand_id)) {
                        condition.filter.put("brand_ids", Collections.singletonList(brand_id));
                    }
                    condition.page = "1";
                    NavUtils.gotoSearchActivity(BrowserActivity.this, condition, "category");
                }
            }
        });

    }

    //告诉web登录状态变更
    private void loginChange() {
        // Sends the current token and zone id to the page's "hqqLoginChange" handler as the JSON
        // text from JSON.toJSONString; the page's reply is only logged. Cookies are not rewritten
        // here.
        LoginChangeBean bean = new LoginChangeBean();
        bean.token = SPUtils.readFromLocalDeviceToken();
        bean.zone_id = SPUtils.getZoneId(BrowserActivity.this);
        String base64Data = JSON.toJSONString(bean);
        LogUtil.d("browser_log", "zone_id=" + bean.zone_id);
        mWebView.callHandler("hqqLoginChange", base64Data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtil.d("browser_log", data);
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void doTestSomeThing() {
        // js调用
        mWebView.evaluateJavascript("sum(1,2)", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_browser_layout;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveMainEvent(EventObj event) {
        // Only LOGIN_SUCCESS_INFORM_WEB triggers an action; every other event is ignored.
        switch (event.getEvent()) {
            case LOGIN_SUCCESS_INFORM_WEB:
                loginChange();
                break;
            default:
                break;
        }
    }

}
