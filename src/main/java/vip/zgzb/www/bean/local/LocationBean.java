/*
 * A located position: latitude and longitude as doubles, address parts as strings, and a
 * first-location flag.
 */
package vip.zgzb.www.bean.local;

/**
 * 定位结果
 */
public class LocationBean {
    public double Latitude;
    public double Longitude;
    public String province;
    public String city;
    public String district;
    public String street;
    public String streetNumber;
    public String address;
    public boolean isFirstLocation;
}
