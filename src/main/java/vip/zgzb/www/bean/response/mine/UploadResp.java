/*
 * Result of an image upload: the stored file id and its URL.
 */
package vip.zgzb.www.bean.response.mine;

/**
 * 上传图片的返回
 */
public class UploadResp {
    public String file_id;
    public String url;
}
