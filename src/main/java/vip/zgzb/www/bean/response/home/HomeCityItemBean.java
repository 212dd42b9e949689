package vip.zgzb.www.bean.response.home;

import java.io.Serializable;

/**
 * 开通的城市
 */
public class HomeCityItemBean implements Serializable {
    public String zone_id;
    public String zone_name;
}
