/*
 * Holds log tags and error messages. The tags are final, but the four messages are not, so any
 * code may reassign them at run time, and readers such as ResponseListener see whatever value is
 * current.
 */
package vip.zgzb.www.constant;

public  class ErrorConstant
{

    public final static String SIGNED_LOG = "signedLog";
    public final static String ADDRESS_LOG = "addressLog";
    public final static String ACTIVITY_LOG = "activityLog";
    public final static String HTTP_URL_CONNECT_LOG = "httpurlconnection";

    public final static String IMAGE_PATH = "imagePath";

    public static String VALIDATE_ERROR = "客户端signed验证失败";
    public static String JSON_ERROR = "json解析失败";
    public static String RESPONSE_ERROR = "服务器返回数据为空";
    public static String INPUT_PHONE_ERROR = "号码有误，请重新输入";

}
