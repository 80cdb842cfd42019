// Stand-in for Play services' LocationSettingsStatusCodes (com.google.android.gms.location).
package com.google.android.gms.location;

public class LocationSettingsStatusCodes {
    public static final int RESOLUTION_REQUIRED = 6;
}
