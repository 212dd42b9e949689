/*
 * Reports device and app information to the server and records what was sent, so that later calls
 * to registerDtk can skip re-registering. registerDtk first compares the saved record with the
 * current values. When they differ or no record exists, it sends them, and the success callback
 * set up in the constructor then saves a fresh record and the device id returned by the server.
 * Launch and shutdown reports are passed straight to ApplicationModel.
 */
package vip.zgzb.www.business;

import android.content.Context;

import java.util.TreeMap;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.request.AppInfoBean;
import vip.zgzb.www.bean.response.ApplicationRespBean;
import vip.zgzb.www.bridge.model.ApplicationModel;
import vip.zgzb.www.bridge.model.ILoadResultModel;
import vip.zgzb.www.capabilities.json.GsonHelper;
import vip.zgzb.www.utils.DensityUtil;
import vip.zgzb.www.utils.LocalUtil;
import vip.zgzb.www.utils.PhoneUtil;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.ToastUtil;

public class ApplicationPresenter extends BasePresenter {

    private final ApplicationModel mModel;
    private Context mContext;

    public ApplicationPresenter(Context context) {
        mContext = context;
        // One result callback serves every request this model makes. It uses the context given to
        // the constructor, not the one passed to later calls.
        mModel = new ApplicationModel(context, new ILoadResultModel<ApplicationRespBean>() {

            // On success, the current device info is saved first and then the device_id from the
            // response. Because the record is saved here rather than before the request, a failed
            // registration leaves nothing saved, and the next registerDtk sends again.
            @Override
            public void onLoadComplete(ApplicationRespBean respBean) {
                // 保存第一次上报的信息
                saveFirstReportInfo(context);
                //保存设备id
                SPUtils.saveDeviceId(context, respBean.device_id);
            }

            @Override
            public void onLoadFail(String errorMessage, int code) {
                // A failure only shows a toast. Nothing is saved, so infoChange keeps returning
                // false and the next registerDtk call sends again.
                ToastUtil.showErrorToast(context, errorMessage);
            }
        });
    }

    /**
     * 保存第一次要上报的信息
     */
    private void saveFirstReportInfo(Context context) {
        // The fields are filled from the same sources that registerDtk sends, so the saved JSON
        // matches what infoChange compares against later. The emulator flag is stored as "1" or
        // "0".
        AppInfoBean appInfo = new AppInfoBean();
        appInfo.uuid = PhoneUtil.getDeviceIMEI(context);
        appInfo.app_name = context.getResources().getString(R.string.app_name);
        appInfo.app_version = PhoneUtil.getVersionName(context);
        appInfo.app_build_id = PhoneUtil.getVersionCode(context) + "";
        appInfo.os_name = PhoneUtil.getPlatform();
        appInfo.os_model = PhoneUtil.getDeviceModel();
        appInfo.os_version = PhoneUtil.getOsVersion();
        appInfo.screen_w = DensityUtil.getXScreenpx(context) + "";
        appInfo.screen_h = DensityUtil.getYScreenpx(context) + "";
        appInfo.registered_id = SPUtils.getRegistrationId(context);
        appInfo.isEmulator = PhoneUtil.isEmulator(context) ? "1" : "0";
        appInfo.channel = LocalUtil.getChannel(context);

        // The record is serialized with Gson into one string and stored through SPUtils.
        String appInfoStr = GsonHelper.toJson(appInfo);
        //保存到SP
        SPUtils.saveFirstReportInfo(context, appInfoStr);
    }


    public void registerDtk(Context context) {
        // infoChange returns true when nothing has changed. So the request is sent only when the
        // saved record is missing, lacks isEmulator or channel, or differs in any field.
        if (!infoChange(context)) {
            TreeMap<String, Object> mParams = new TreeMap<>();
            mParams.put("uuid", PhoneUtil.getDeviceIMEI(context));
            mParams.put("app_name", context.getResources().getString(R.string.app_name));
            mParams.put("app_version", PhoneUtil.getVersionName(context));
            mParams.put("app_build_id", PhoneUtil.getVersionCode(context) + "");
            mParams.put("os_name", PhoneUtil.getPlatform());
            mParams.put("os_model", PhoneUtil.getDeviceModel());
            mParams.put("os_version", PhoneUtil.getOsVersion());
            mParams.put("screen_w", DensityUtil.getXScreenpx(context) + "");
            mParams.put("screen_h", DensityUtil.getYScreenpx(context) + "");
            mParams.put("registered_id", SPUtils.getRegistrationId(context));
            // device_token carries the same getDeviceIMEI value that is sent as uuid.
            mParams.put("device_token", PhoneUtil.getDeviceIMEI(context));
            // The request key is is_emulator, while the saved record uses the field isEmulator.
            mParams.put("is_emulator", PhoneUtil.isEmulator(context) ? "1" : "0");
            mParams.put("channel", LocalUtil.getChannel(context));
            mModel.registerDtk(context, mParams);
        }
    }

    /**
     * 上报打开
     */
    public void doAppLaunched(Context context) {
        mModel.doAppLaunched(context);
    }

    /**
     * 上报关闭
     */
    public void doAppShutDown(Context context) {
        mModel.doAppShutDown(context);
    }

    /**
     * 已保存的上报信息与当前设备信息是否一致
     */
    private boolean infoChange(Context context) {
        // Starts as false, which means "changed". It becomes true only when a saved record with
        // isEmulator and channel set matches the current device in all twelve fields.
        boolean isNoChange = false;
        String firstReportInfo = SPUtils.getFirstReportInfo(context);
        if (StringUtil.isEmpty(firstReportInfo)) {
            isNoChange = false;
        } else {
            AppInfoBean appInfoBean = GsonHelper.toType(firstReportInfo, AppInfoBean.class);
            // A saved record without isEmulator or channel counts as changed. This forces a fresh
            // report, whose success saves both fields.
            if (appInfoBean.isEmulator == null) {
                isNoChange = false;
            } else if (appInfoBean.channel == null) {
                isNoChange = false;
            } else {
                // 每一项都会比较，不会提前结束
                boolean sameUuid = appInfoBean.uuid.equals(PhoneUtil.getDeviceIMEI(context));
                boolean sameAppName = appInfoBean.app_name.equals(context.getResources().getString(R.string.app_name));
                boolean sameAppVersion = appInfoBean.app_version.equals(PhoneUtil.getVersionName(context));
                boolean sameBuildId = appInfoBean.app_build_id.equals(PhoneUtil.getVersionCode(context) + "");
                boolean sameOsName = appInfoBean.os_name.equals(PhoneUtil.getPlatform());
                boolean sameOsModel = appInfoBean.os_model.equals(PhoneUtil.getDeviceModel());
                boolean sameOsVersion = appInfoBean.os_version.equals(PhoneUtil.getOsVersion());
                boolean sameScreenW = appInfoBean.screen_w.equals(DensityUtil.getXScreenpx(context) + "");
                boolean sameScreenH = appInfoBean.screen_h.equals(DensityUtil.getYScreenpx(context) + "");
                boolean sameRegisteredId = appInfoBean.registered_id.equals(SPUtils.getRegistrationId(context));
                boolean sameEmulator = appInfoBean.isEmulator.equals(PhoneUtil.isEmulator(context) ? "1" : "0");
                boolean sameChannel = appInfoBean.channel.equals(LocalUtil.getChannel(context));
                // Example: if only the app version differs from the saved value, sameAppVersion is
                // false, so the result is false and registerDtk sends again.
                isNoChange = sameUuid && sameAppName && sameAppVersion && sameBuildId &&
                        sameOsName && sameOsModel && sameOsVersion && sameScreenW &&
                        sameScreenH && sameRegisteredId && sameEmulator && sameChannel;
            }

        }
        return isNoChange;
    }
}
