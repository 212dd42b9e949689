/*
 * Top-of-home figures; type and merchantNumber are ints, hnNumber and the prices are strings,
 * beside merchant icon addresses.
 */
package vip.zgzb.www.bean.response.home;

import java.util.List;

/**
 * 首页顶部比价数字
 */
public class HomeTopNumBean {
    public int type;
    public int merchantNumber;
    public List<String> merchantIconList;
    public String hnNumber;
    public String savePrice;
    public String losePrice;
    public String purchasePrice;
    public String purchaseSavePrice;
}
