// Stand-in for the Baidu location SDK (not served by any registry): the option its caller sets
// (high accuracy with GPS, scan span 0). LocationClient asks every Android provider and reports
// once per start, which is what that option asks for, so nothing here is kept.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode locationMode) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setOpenGps(boolean openGps) {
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
