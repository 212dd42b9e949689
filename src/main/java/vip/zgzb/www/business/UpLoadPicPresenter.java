/*
 * Manages the shop authentication screen: uploading a picture into one of two slots, loading the
 * stored authentication info and submitting the report. upLoadType chooses the slot that receives
 * upload progress and results: 1 for the door picture and 2 for the licence. Any other value still
 * uploads the picture but updates no slot UI. The query and report calls use the usual loading
 * indicator and onError path, while uploads use their own per-slot progress and error callbacks.
 */
package vip.zgzb.www.business;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.mine.AuthenticationResp;
import vip.zgzb.www.bean.response.mine.StoreReportResp;
import vip.zgzb.www.bean.response.mine.UploadResp;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.bridge.model.UpLoadPicModel;
import vip.zgzb.www.business.view.IShopAuthentionView;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.utils.StringUtil;

public class UpLoadPicPresenter extends BasePresenter<IShopAuthentionView> {
    private UpLoadPicModel model=new UpLoadPicModel();
    /**
     * 图片上传
     */
    public void doCommonFileUpload(Context context, final String localPath, final int upLoadType){
        // The chosen slot's upload control is hidden before encoding starts; type values other
        // than 1 or 2 skip this step.
        if (upLoadType == 1){
            mvpView.hideUpDoor();
        }else if (upLoadType == 2){
            mvpView.hideUpLicence();
        }
        // The file at localPath is encoded into a string, with 685 and 370 passed as size
        // arguments.
        String imageString = DisplayImageUtil.bitmapToString(localPath, 685, 370);
        Map<String, Object> params = new HashMap<>();
        // An empty encoding leaves out the file key, but the request is still sent with group set
        // to product and with the local path.
        if (!StringUtil.isEmpty(imageString)) {
            params.put("file",imageString);
        }
        params.put("group","product");
        model.doCommonFileUpload(context,localPath,params,new ResponseListener<UploadResp>(){

            @Override
            protected void onSuccess(UploadResp data) {
                    LogUtil.d("lisi url====",data.url);
                    mvpView.onUpLoadPicSuccess(upLoadType,data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errorCode, int code) {
                    // Failure reports only the slot type, not the error code, so the view can
                    // reset that slot; onError is not called for uploads.
                    mvpView.upLoadPicError(upLoadType);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // The base behaviour runs first, and then the progress value is forwarded to the
                // slot that matches upLoadType.
                super.inProgress(progress, total, id);
                LogUtil.d("lisi progress====",progress+"    total====" +total);
                if (upLoadType == 1){
                    mvpView.showUpDoor(progress);
                }else if (upLoadType == 2){
                    mvpView.showUpLicence(progress);
                }
            }
        });
    }

    /**
     * 店铺认证信息查询
     */
    public void doUserSundryQuery(Context context){
        model.doUserSundryQuery(context,new ResponseListener<AuthenticationResp>(){

            @Override
            protected void onSuccess(AuthenticationResp data) {
                // The query result is passed to showFirstPage.
                mvpView.showFirstPage(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errorCode, int code) {
                mvpView.onError(errorCode,code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 上报
     */
    public void doUserSundryAdd(Context context, Map<String, Object> map){
        // The map is sent exactly as the caller built it; no keys are added here.
        model.doUserSundryAdd(context,map,new ResponseListener<StoreReportResp>(){

            @Override
            protected void onSuccess(StoreReportResp data) {
                    mvpView.reportSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errorCode, int code) {
                    mvpView.onError(errorCode,code);
            }

            @Override
            public void onBefore(Request request, int id) {
                    mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                    mvpView.hideLoading();
            }
        });
    }
}
