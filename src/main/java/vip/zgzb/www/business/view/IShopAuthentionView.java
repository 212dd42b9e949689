/*
 * Shop authentication callbacks covering the first page's data, the report result and picture
 * uploads.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.mine.AuthenticationResp;
import vip.zgzb.www.bean.response.mine.StoreReportResp;
import vip.zgzb.www.bean.response.mine.UploadResp;
import vip.zgzb.www.business.IMvpView;

public interface IShopAuthentionView extends IMvpView{
    void showFirstPage(AuthenticationResp resp);
    void reportSuccess(StoreReportResp storeReportResp);
    /**
     * The int type tells which upload a success response or an upLoadPicError call belongs to.
     */
    void onUpLoadPicSuccess(int type, UploadResp resp);
    void upLoadPicError(int type);
    /**
     * The licence and door uploads each get their own float progress update and their own hide
     * call.
     */
    void showUpLicence(float progress);
    void showUpDoor(float progress);

    void hideUpLicence();

    void hideUpDoor();
}
