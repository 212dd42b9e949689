/*
 * A city in the address picker, with its districts in data; toString returns the name.
 */
package vip.zgzb.www.bean.local;

import java.util.List;

/**
 * 省市区选择：市及其下的区（city_address.json）
 */
public class CityBean {
    public String id;
    public String name;
    public List<AreaBean> data;

    // 选择器显示的文字
    @Override
    public String toString() {
        return name;
    }
}
