// Stand-in for the offline map SDK's SKPackageURLInfo (com.zentatec.ngx, not served): addresses of a package's files.
package com.zentatec.ngx.packages;

public class SKPackageURLInfo {
    private final String mapURL;
    private final String texturesURL;
    private final String ngiFileURL;
    private final String ngiDatFileURL;

    SKPackageURLInfo(String mapURL, String texturesURL, String ngiFileURL, String ngiDatFileURL) {
        this.mapURL = mapURL;
        this.texturesURL = texturesURL;
        this.ngiFileURL = ngiFileURL;
        this.ngiDatFileURL = ngiDatFileURL;
    }

    public String getMapURL() { return mapURL; }
    public String getTexturesURL() { return texturesURL; }
    public String getNgiFileURL() { return ngiFileURL; }
    public String getNgiDatFileURL() { return ngiDatFileURL; }
}
