// Stand-in for the offline map SDK's SKCoordinateRegion (com.zentatec.ngx, not served): a centre and
// the latitude/longitude spans that the map shows around it.
package com.zentatec.ngx.map;

import com.zentatec.ngx.SKCoordinate;

public class SKCoordinateRegion {
    private final SKCoordinate center;
    private final double latitudeSpan;
    private final double longitudeSpan;

    public SKCoordinateRegion(SKCoordinate center, double latitudeSpan, double longitudeSpan) {
        this.center = center;
        this.latitudeSpan = latitudeSpan;
        this.longitudeSpan = longitudeSpan;
    }

    public SKCoordinate getCenter() { return center; }
    public double getLatitudeSpan() { return latitudeSpan; }
    public double getLongitudeSpan() { return longitudeSpan; }
}
