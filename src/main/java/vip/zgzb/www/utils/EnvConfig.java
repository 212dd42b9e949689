/*
 * Holds the names of environment configuration XML files, plus an object for the two API base
 * addresses read from such a file. The file-name constants select which environment is loaded.
 * Both address fields stay null until their setters are called.
 */
package vip.zgzb.www.utils;

public class EnvConfig {
    //测试版
    public static final String ENV_DEV = "env_dev.xml";
    //正式版
    public static final String ENV_ONLINE = "env_online.xml";
    //测试版1
    public static final String ENV_TEST_1 = "env_test_1.xml";

    /**
     * Points at the online file, so the release environment is used unless another constant is
     * chosen here.
     */
    public static final String DEFALUT_ENV = ENV_ONLINE;

    /**
     * -----------------------------------------------【测试环境】-----------------------------------------
     */
    //测试环境统一
    public static final String ENV_TEST = "env_test.xml";
    //环境连接(项目经理)
    public static final String ENV_CHAOGE = "env_member_a.xml";
    //环境连接(购物车)
    public static final String ENV_ZHONGKANG = "env_member_b.xml";
    //环境连接(供应商app)
    public static final String ENV_KUNPENG = "env_member_c.xml";
    //环境连接(商家app)
    public static final String ENV_CAIJIA = "env_member_d.xml";
    //环境连接(钱包)
    public static final String ENV_SHUJING = "env_member_e.xml";
    //环境连接(用户)
    public static final String ENV_LIUJIA = "env_member_f.xml";

    //配置文件变量
    private String apiUrl;
    private String httpsApiUrl;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getHttpsApiUrl() {
        return httpsApiUrl;
    }

    public void setHttpsApiUrl(String httpsApiUrl) {
        this.httpsApiUrl = httpsApiUrl;
    }
}
