// Stand-in for the Baidu Location SDK (com.baidu.location.BDLocation): a position fix of this device.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The stand-in's fix has no heading. */
    public float getDirection() {
        return 0f;
    }

    /** The stand-in's fix is exact. */
    public float getRadius() {
        return 0f;
    }
}
