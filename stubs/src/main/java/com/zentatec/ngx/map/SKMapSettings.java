// Stand-in for the offline map SDK's SKMapSettings (com.zentatec.ngx, not served).
package com.zentatec.ngx.map;

public class SKMapSettings {
    private boolean inertiaPanningEnabled = true;
    private boolean inertiaZoomingEnabled = true;
    private boolean inertiaRotatingEnabled = true;
    private boolean houseNumbersShown = true;
    private boolean mapRotationEnabled = true;
    private boolean currentPositionShown;
    private boolean compassShown;
    private SKMapInternationalizationSettings mapInternationalizationSettings = new SKMapInternationalizationSettings();

    public boolean isInertiaPanningEnabled() { return inertiaPanningEnabled; }
    public void setInertiaPanningEnabled(boolean enabled) { inertiaPanningEnabled = enabled; }
    public boolean isInertiaZoomingEnabled() { return inertiaZoomingEnabled; }
    public void setInertiaZoomingEnabled(boolean enabled) { inertiaZoomingEnabled = enabled; }
    public boolean isInertiaRotatingEnabled() { return inertiaRotatingEnabled; }
    public void setInertiaRotatingEnabled(boolean enabled) { inertiaRotatingEnabled = enabled; }
    public boolean isHouseNumbersShown() { return houseNumbersShown; }
    public void setHouseNumbersShown(boolean shown) { houseNumbersShown = shown; }
    public boolean isMapRotationEnabled() { return mapRotationEnabled; }
    public void setMapRotationEnabled(boolean enabled) { mapRotationEnabled = enabled; }
    public boolean isCurrentPositionShown() { return currentPositionShown; }
    public void setCurrentPositionShown(boolean shown) { currentPositionShown = shown; }
    public boolean isCompassShown() { return compassShown; }
    public void setCompassShown(boolean shown) { compassShown = shown; }
    public SKMapInternationalizationSettings getMapInternationalizationSettings() { return mapInternationalizationSettings; }
    public void setMapInternationalizationSettings(SKMapInternationalizationSettings settings) { mapInternationalizationSettings = settings; }
}
