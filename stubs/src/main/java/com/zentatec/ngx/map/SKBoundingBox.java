// Stand-in for the offline map SDK's SKBoundingBox (com.zentatec.ngx, not served).
package com.zentatec.ngx.map;

import com.zentatec.ngx.SKCoordinate;

public class SKBoundingBox {
    private final SKCoordinate topLeft;
    private final SKCoordinate bottomRight;

    public SKBoundingBox(SKCoordinate topLeft, SKCoordinate bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public SKCoordinate getTopLeft() { return topLeft; }
    public SKCoordinate getBottomRight() { return bottomRight; }

    @Override
    public String toString() {
        return "SKBoundingBox(" + topLeft + ", " + bottomRight + ")";
    }
}
