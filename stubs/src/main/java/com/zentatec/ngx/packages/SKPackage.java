// Stand-in for the offline map SDK's SKPackage (com.zentatec.ngx, not served): an installed package.
package com.zentatec.ngx.packages;

public class SKPackage {
    private final String name;
    private final int version;

    public SKPackage(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public String getName() { return name; }
    public int getVersion() { return version; }
}
