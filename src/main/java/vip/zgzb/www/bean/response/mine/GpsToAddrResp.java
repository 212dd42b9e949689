/*
 * Holds a province, city and district, each as a name and an id, plus a detail line. All three
 * levels have setters so a picker can overwrite them, but detail has only a getter.
 */
package vip.zgzb.www.bean.response.mine;

/**
 * 由坐标得到的地址（common.gps.toaddr），也保存选择器选中的省市区
 */
public class GpsToAddrResp {
    private String province;
    private String province_id;
    private String city;
    private String city_id;
    private String district;
    private String district_id;
    /**
     * No setter exists for detail, so an instance built with new and filled through the setters
     * keeps detail null.
     */
    private String detail;

    public String getProvince() {
        return province;
    }

    /**
     * Each setter changes only its own field. Nothing keeps names, ids or lower levels in step, so
     * callers must set each pair themselves.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getDetail() {
        return detail;
    }
}
