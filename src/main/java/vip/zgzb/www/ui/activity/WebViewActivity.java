/*
 * Shows a web page in a WebView, taking the URL and an optional title from the intent extras that
 * gotoWebViewActivity sets. initViews configures the WebView, reads a stored device token and only
 * then loads the URL, sending the token as a request header named token. The toolbar title starts
 * as the intent title and is replaced by the page's own title once the WebChromeClient reports a
 * non-empty one.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.R;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;

public class WebViewActivity extends BaseActivity {
    private String mTitle;
    private String mUrl;

    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Name of the header that carries the device token on the page load.
     */
    private String headerToken="token";
    private String deviceToken;
    public static void gotoWebViewActivity(Context context, String title, String url) {
        Intent i = new Intent(context, WebViewActivity.class);
        i.putExtra("extra_web_view_title", title);
        i.putExtra("extra_web_view_url", url);
        context.startActivity(i);
    }

    @Override
    public void initViews() {
        mTitle = getIntent().getStringExtra("extra_web_view_title");
        mUrl = getIntent().getStringExtra("extra_web_view_url");
        if (!StringUtil.isEmpty(mTitle)) {
            setTitleText(mTitle);
        }
        // The settings and the chrome client must be in place before gotoUrl calls loadUrl, or the
        // first page would load without them.
        initWebView();
        deviceToken = SPUtils.readFromLocalDeviceToken();
        gotoUrl();
    }

    private void gotoUrl() {
        // An empty or missing URL skips loading, which leaves the WebView blank.
        if (!StringUtil.isEmpty(mUrl)) {
            // A missing token becomes an empty string, so the token header is still sent, just
            // with no value.
            if(StringUtil.isEmpty(deviceToken)){
                deviceToken = "";
            }
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put(headerToken, deviceToken);
            mWebView.loadUrl(mUrl, extraHeaders);

        }
    }

    private void initWebView() {
        WebSettings websetting = this.mWebView.getSettings();
        websetting.setJavaScriptEnabled(true);
        websetting.setJavaScriptCanOpenWindowsAutomatically(true);
        websetting.setPluginState(WebSettings.PluginState.ON);
        websetting.setUseWideViewPort(true);//是否使用wide viewport.
        websetting.setLoadWithOverviewMode(true);//wide viewport是否启用概览模式.
        websetting.setBuiltInZoomControls(true);
        websetting.setSupportZoom(true);

        // On KitKat and earlier, text is scaled down to 54 percent of its normal size.
        if( Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ) {
            websetting.setTextZoom(54);
        }
        //开启DomStorage缓存
        mWebView.getSettings().setDomStorageEnabled(true);
        //设置应用缓存的最大容量
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        //设置应用缓存文件路径
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAllowFileAccess(false);
        //关闭应用缓存
        mWebView.getSettings().setAppCacheEnabled(false);
        // Pinch zoom stays enabled through the settings above, but the on-screen zoom buttons are
        // hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            websetting.setDisplayZoomControls(false);
        }
        //禁止保存密码
        mWebView.getSettings().setSavePassword(false);

        //移除系统自带的JS接口
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");

        // Pages are fetched from the network instead of the HTTP cache.
        websetting.setCacheMode(WebSettings.LOAD_NO_CACHE);


        WebChromeClient wcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!StringUtil.isEmpty(title)) {
                    setTitleText(title);
                }
            }
        };
        this.mWebView.setWebChromeClient(wcc);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_web_view_layout;
    }
}
