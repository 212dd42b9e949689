/*
 * Wraps the city list as a list of HomeCityItemBean.
 */
package vip.zgzb.www.bean.response.home;

import java.util.List;

/**
 * 城市列表
 */
public class HomeCityResp {
    public List<HomeCityItemBean> list;
}
