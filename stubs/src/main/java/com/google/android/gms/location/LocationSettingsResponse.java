// Stand-in for Play services' LocationSettingsResponse (com.google.android.gms.location).
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
