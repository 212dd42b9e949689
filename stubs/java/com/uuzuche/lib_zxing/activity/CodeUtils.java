// Stand-in for lib_zxing (uuzuche, not served by any registry). The first commit uses only its
// callback type for a decode result (GonaActivity); nothing here decodes.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
