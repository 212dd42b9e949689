package vip.zgzb.www.bean.response.product;

/**
 * 规格值；selected：0 可选，1 已选，2 不可选
 */
public class PropChildBean {
    public String id;
    public String val;
    public int selected;
}
