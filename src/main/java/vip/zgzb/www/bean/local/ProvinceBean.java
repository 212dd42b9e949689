/*
 * A province in the address picker, with its cities in data; toString returns the name.
 */
package vip.zgzb.www.bean.local;

import java.util.List;

/**
 * 省市区选择：省及其下的市（city_address.json）
 */
public class ProvinceBean {
    public String id;
    public String name;
    public List<CityBean> data;

    // 选择器显示的文字
    @Override
    public String toString() {
        return name;
    }
}
