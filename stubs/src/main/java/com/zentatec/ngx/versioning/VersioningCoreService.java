// Stand-in for the offline map SDK's internal VersioningCoreService (com.zentatec.ngx, not served),
// as the given MapUpdateHelper calls it: d(version) sets the map version.
package com.zentatec.ngx.versioning;

abstract class VersioningCoreService {
    abstract boolean d(int mapVersion);
}
