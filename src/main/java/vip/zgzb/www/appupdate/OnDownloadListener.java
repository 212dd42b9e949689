/*
 * Callbacks that report a download's start with its total and file name, its progress, a failure
 * code, a stop and the finish.
 */
package vip.zgzb.www.appupdate;

public interface OnDownloadListener {


        void onDownloadFailed(int errorCode);

        void onDownloadStart(int total, String fileName);

        void onProgress(int progress);

        void onDownloadStop(DownloadTask task);

        void onDownloadFinish(DownloadTask task);


}
