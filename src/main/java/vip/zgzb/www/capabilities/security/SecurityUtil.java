/*
 * Turns a string into its MD5 digest, computed over the string's UTF-8 bytes, as 32 lowercase hex
 * characters; for example, "abc" gives 900150983cd24fb0d6963f7d28e17f72.
 */
package vip.zgzb.www.capabilities.security;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityUtil {

    /**
     * md5 32位加密，小写十六进制
     */
    public static String get32MD5Str(String paramString) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null paramString throws NullPointerException here, since getBytes is called on it.
            byte[] bytes = digest.digest(paramString.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255 and %02x pads it to two digits, so
                // byte -1 becomes "ff" and 5 becomes "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
