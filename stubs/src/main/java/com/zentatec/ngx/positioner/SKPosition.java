// Stand-in for the offline map SDK's SKPosition (com.zentatec.ngx, not served).
package com.zentatec.ngx.positioner;

import com.zentatec.ngx.SKCoordinate;

public class SKPosition {
    private final SKCoordinate coordinate;
    private float heading;
    private float horizontalAccuracy;
    private float verticalAccuracy;

    public SKPosition(SKCoordinate coordinate) {
        this.coordinate = coordinate;
    }

    public SKCoordinate getCoordinate() { return coordinate; }
    public float getHeading() { return heading; }
    public void setHeading(float heading) { this.heading = heading; }
    public float getHorizontalAccuracy() { return horizontalAccuracy; }
    public void setHorizontalAccuracy(float accuracy) { horizontalAccuracy = accuracy; }
    public float getVerticalAccuracy() { return verticalAccuracy; }
    public void setVerticalAccuracy(float accuracy) { verticalAccuracy = accuracy; }
}
