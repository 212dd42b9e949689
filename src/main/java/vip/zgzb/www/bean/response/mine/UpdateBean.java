/*
 * Upgrade info. It is Serializable, so it can go whole into a Bundle or an Intent extra.
 */
package vip.zgzb.www.bean.response.mine;

import java.io.Serializable;

/**
 * 升级信息
 */
public class UpdateBean implements Serializable {
    public String is_force;
    public String change_log;
    public String android_dlurl;
}
