// Stand-in for the offline map SDK's SKMapsInitSettings (com.zentatec.ngx, not served).
package com.zentatec.ngx;

public class SKMapsInitSettings {
    private int requestedMapVersion;
    private String mapResourcesPath;
    private String preinstalledMapsPath;
    private String mapResourcesZipFileName;
    private int connectivityMode = 1;

    public int getRequestedMapVersion() { return requestedMapVersion; }
    public void setRequestedMapVersion(int version) { requestedMapVersion = version; }
    public String getMapResourcesPath() { return mapResourcesPath; }
    public void setMapResourcesPath(String path) { mapResourcesPath = path; }
    public String getPreinstalledMapsPath() { return preinstalledMapsPath; }
    public void setPreinstalledMapsPath(String path) { preinstalledMapsPath = path; }
    public String getMapResourcesZipFileName() { return mapResourcesZipFileName; }
    public void setMapResourcesZipFileName(String name) { mapResourcesZipFileName = name; }
    public int getConnectivityMode() { return connectivityMode; }
    public void setConnectivityMode(int mode) { connectivityMode = mode; }
}
