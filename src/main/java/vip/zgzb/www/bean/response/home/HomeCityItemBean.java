/*
 * Serializable city zone with id, name and an open flag kept as text.
 */
package vip.zgzb.www.bean.response.home;

import java.io.Serializable;

/**
 * 城市（区域），及是否已开通
 */
public class HomeCityItemBean implements Serializable {
    public String zone_id;
    public String zone_name;
    /** "1" 已开通，"0" 未开通 */
    public String is_open;
}
