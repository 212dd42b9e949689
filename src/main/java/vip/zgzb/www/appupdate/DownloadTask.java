/*
 * A mutable holder for one download, targeting external storage by default.
 */
package vip.zgzb.www.appupdate;

public class DownloadTask {

    //文件的url
    public String url;
    //文件保存的路径
    public String savePath;
    //下载监听
    public OnDownloadListener listener;
    //是否下载在外部存储卡上
    public boolean saveInExternal = true;

}
