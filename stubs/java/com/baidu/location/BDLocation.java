// Stand-in for the Baidu location SDK (not served by any registry): one location report from
// LocationClient. A failed report keeps both coordinates at Double.MIN_VALUE, as the Baidu SDK
// does. Address parts are not looked up here (no geocoding service), so they are null.
package com.baidu.location;

public class BDLocation {

    /** A fix from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** No location could be found. */
    public static final int TypeCriteriaException = 62;
    /** A fix from the network (or another non-GPS) provider. */
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNumber() {
        return null;
    }

    public String getAddress() {
        return null;
    }
}
