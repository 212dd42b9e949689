/*
 * Splits a payment result string into three fields once, in the constructor. Each getter then
 * returns the stored piece, or null when the raw string was empty or lacked that key.
 */
package vip.zgzb.www.ui.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果: reads the string that PayTask.pay returns, in the form
 * "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // Null or empty input leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
    }

    /**
     * Finds key={ and returns the text up to the next "};", or up to the last "}" when none
     * follows. For "resultStatus={9000};memo={}", resultStatus gives "9000" and memo gives "".
     */
    private static String getValue(String rawResult, String key) {
        String prefix = key + "={";
        int start = rawResult.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // a value ends at the "}" that closes its "key={...}" part
        int end = rawResult.indexOf("};", start);
        if (end < 0) {
            end = rawResult.lastIndexOf("}");
        }
        // end < start happens when the only closing brace comes before the value, and then the
        // result is null rather than a substring call with bad bounds.
        return end < start ? null : rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
