/*
 * Callback contract for an image upload: one method receives the parsed upload result, the other
 * receives progress for the UI.
 */
package vip.zgzb.www.bridge.http;

import vip.zgzb.www.bean.response.mine.UploadResp;

/**
 * FileName: PicResponseLlistener.java
 */
public interface PicResponseLlistener {
    void loadSuccess(UploadResp result);

    //UI更新进度
    void publishPro(float pro);
}
