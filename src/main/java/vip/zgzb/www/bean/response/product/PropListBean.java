/*
 * One spec name with its selectable values.
 */
package vip.zgzb.www.bean.response.product;

import java.util.List;

/**
 * 规格及其取值
 */
public class PropListBean {
    public String name;
    public List<PropChildBean> list;
}
