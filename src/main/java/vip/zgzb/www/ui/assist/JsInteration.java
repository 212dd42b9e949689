/*
 * Bridge object whose annotated methods JavaScript in a WebView can call: one finishes the held
 * activity, the other opens the shop cart with "own".
 */
package vip.zgzb.www.ui.assist;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import vip.zgzb.www.utils.NavUtils;

public class JsInteration {
    private Activity context;
    public JsInteration(Activity context) {
        this.context = context;
    }

    @JavascriptInterface
    public void close() {
        if(context != null){
            context.finish();
        }
    }


    @JavascriptInterface
    public void go() {
        NavUtils.gotoShopCartActivity(context, "own");
    }

}
