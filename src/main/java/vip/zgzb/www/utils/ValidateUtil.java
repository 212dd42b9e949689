/*
 * Signs request parameters and checks phone numbers.
 */
package vip.zgzb.www.utils;

import android.content.Context;

import java.util.Map;

import vip.zgzb.www.capabilities.http.utils.ShaUtil;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.constant.ErrorConstant;

public class ValidateUtil {
    /**
     * 通用SHA签名
     */
    public static String getSign(Context context, Map<String, Object> params) {
        // Null params give an empty signature. Otherwise the params are joined into a query
        // string, with the flag true when there is more than one entry, and signed through ShaUtil
        // with the device IMEI as salt.
        String stringToSign = "";
        if (params != null) {

            String originStr;
            if (params.size() > 1) {
                //如果参数的大于1 执行操作
                originStr = LocalUtil.getUrlParamsByMap(params, true);
            } else {
                originStr = LocalUtil.getUrlParamsByMap(params, false);
            }
            LogUtil.d("signedLogsha之前的字符串", originStr);
            String salt = PhoneUtil.getDeviceIMEI(context);//盐
            stringToSign = ShaUtil.stringToSign(originStr, salt);
        }

        return stringToSign;
    }

    public static boolean validatePhoneNumber(Context context, String phoneNumber) {
        // An empty number returns false without a toast; a number that RegexUtil.isMobile rejects
        // shows the error toast and returns false.
        boolean isPassed = false;
        //为空验证
        if (!StringUtil.isEmpty(phoneNumber)) {
            //正规验证
            if (!RegexUtil.isMobile(phoneNumber)) {//验证是否正确
                ToastUtil.showErrorToast(context, ErrorConstant.INPUT_PHONE_ERROR);
            } else {
                isPassed = true;
            }
        }
        return isPassed;
    }
}
