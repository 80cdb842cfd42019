// Stand-in for the offline map SDK's SKAnnotation (com.zentatec.ngx, not served).
package com.zentatec.ngx.map;

import com.zentatec.ngx.SKCoordinate;

public class SKAnnotation {
    private final int uniqueID;
    private int annotationType;
    private SKCoordinate location;

    public SKAnnotation(int uniqueID) {
        this.uniqueID = uniqueID;
    }

    public int getUniqueID() { return uniqueID; }
    public int getAnnotationType() { return annotationType; }
    public void setAnnotationType(int annotationType) { this.annotationType = annotationType; }
    public SKCoordinate getLocation() { return location; }
    public void setLocation(SKCoordinate location) { this.location = location; }
}
