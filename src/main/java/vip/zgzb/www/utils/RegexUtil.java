/*
 * Checks whether a string is a mainland mobile number against a precompiled pattern; null gives
 * false.
 */
package vip.zgzb.www.utils;

import java.util.regex.Pattern;

public class RegexUtil {
    /** 大陆手机号：1 开头的 11 位数字，第二位 3-9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
