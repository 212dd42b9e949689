/*
 * Province, city and area ids, street address and coordinates, all as strings.
 */
package vip.zgzb.www.bean.request.mine;

/**
 * 保存门店地址的请求
 */
public class AddressSendBean {
    public String prov_id;
    public String city_id;
    public String area_id;
    public String address;
    public String lat;
    public String lng;
}
