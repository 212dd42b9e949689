// Stand-in for the Baidu location SDK (not served by any registry): how LocationClient locates.
// The mode picks the Android providers asked: Device_Sensors GPS only, Battery_Saving all but GPS,
// Hight_Accuracy all but GPS, and GPS too when setOpenGps(true). A scan span of 1000 ms or more
// repeats the report at that interval while started; a shorter one reports once per start.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    int scanSpan;
    boolean openGps;

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * Coordinates are reported as Android gives them (WGS84); no conversion is made.
     */
    public void setCoorType(String coorType) {
    }

    /**
     * Address parts need a geocoding service, which is not rebuilt; they stay null.
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
