/*
 * A district in the address picker; toString returns only its name.
 */
package vip.zgzb.www.bean.local;

/**
 * 省市区选择：区（city_address.json）
 */
public class AreaBean {
    public String id;
    public String name;

    // 选择器显示的文字
    @Override
    public String toString() {
        return name;
    }
}
