/*
 * Returns a one-line Base64 HMAC-SHA1 of data under key and logs it. Empty data and a failed key
 * or algorithm setup both return "", so the result alone cannot tell those cases apart.
 */
package vip.zgzb.www.capabilities.http.utils;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.constant.ErrorConstant;
import vip.zgzb.www.utils.StringUtil;

public class ShaUtil {
    /**
     * 签名
     * 
     * @param data	存储的数据
     * @param key	密钥
     */
    public static String stringToSign(String data,String key){

        try {
            // The key is converted before the empty-data check, so a null key throws
            // NullPointerException even for empty data; that exception is not caught below.
            byte[] keyBytes = key.getBytes();
            if (StringUtil.isEmpty(data)) {
                return "";
            }
            byte[] dataBytes = data.getBytes();
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes,"HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            // Both strings use the platform default charset; the 20-byte MAC encodes to 28
            // characters, and NO_WRAP leaves out any line break.
            String signed = "";


            //将字节数组转换为字符串。
            signed = Base64.encodeToString(mac.doFinal(dataBytes),Base64.NO_WRAP);

            LogUtil.d(ErrorConstant.SIGNED_LOG + "signed签名字符串===",signed);
            return signed;
        } catch (NoSuchAlgorithmException e) {
            LogUtil.d(ErrorConstant.SIGNED_LOG,"hmacsha1错误");
        } catch (InvalidKeyException e) {
            LogUtil.d(ErrorConstant.SIGNED_LOG,"hmacsha1错误");
        }
        return "";
    }
}
