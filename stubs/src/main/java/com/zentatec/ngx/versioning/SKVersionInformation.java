// Stand-in for the offline map SDK's SKVersionInformation (com.zentatec.ngx, not served).
package com.zentatec.ngx.versioning;

public class SKVersionInformation {
    private final int versionNumber;

    public SKVersionInformation(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public int getVersionNumber() { return versionNumber; }
}
