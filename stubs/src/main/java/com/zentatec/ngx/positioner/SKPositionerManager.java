// Stand-in for the offline map SDK's SKPositionerManager (com.zentatec.ngx, not served): keeps the last reported position.
package com.zentatec.ngx.positioner;

public class SKPositionerManager {
    private static final SKPositionerManager INSTANCE = new SKPositionerManager();

    private SKPosition currentPosition;

    public static SKPositionerManager getInstance() {
        return INSTANCE;
    }

    public void reportNewGPSPosition(SKPosition position) {
        currentPosition = position;
    }

    public SKPosition getCurrentGPSPosition() {
        return currentPosition;
    }
}
