// Stand-in for the offline map SDK's SKCoordinate (com.zentatec.ngx, not served).
package com.zentatec.ngx;

public class SKCoordinate {
    private final double latitude;
    private final double longitude;

    public SKCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public SKCoordinate(float latitude, float longitude) {
        this((double) latitude, (double) longitude);
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }

    @Override
    public String toString() {
        return "SKCoordinate(" + latitude + ", " + longitude + ")";
    }
}
