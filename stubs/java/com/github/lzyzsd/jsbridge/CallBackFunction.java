// Stand-in for JsBridge (lzyzsd, not served by any registry): carries an answer across the
// bridge, from a Java handler to the page or from the page to a Java caller.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
