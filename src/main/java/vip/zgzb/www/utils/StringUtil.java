package vip.zgzb.www.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * The server's err for a successful answer.
     */
    private static final String RESPONSE_SUCCESS = "0";

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Parses a whole number, ignoring surrounding spaces; null or anything unparsable gives 0.
     */
    public static int stringToInt(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 保留两位小数（四舍五入），例如 12.5 得 "12.50"
     */
    public static String getTwoPoint(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 服务器应答是否成功：err 为 "0"
     */
    public static boolean isResponseTrue(String err) {
        return RESPONSE_SUCCESS.equals(err);
    }
}
