package com.zentatec.ngx.versioning;

import com.zentatec.ngx.util.SKLogging;

import java.util.List;

/**
 * Holds only the core service. Every version change made by this helper goes through its d call.
 */
class MapUpdateHelper {
    private static final String LOG_TAG = "MapUpdateHelper";

    private VersioningCoreService versioningCoreService;

    MapUpdateHelper(VersioningCoreService versioningCoreService) {
        this.versioningCoreService = versioningCoreService;
    }

    /**
     * This method will update all installed maps to a specific version. If the version is not available along the
     * remoteMapVersionsList latest version will be set.
     *
     * @param remoteMapVersionNr       = version number to set maps to
     * @param remoteMapVersionWithDiff list of available remote versions, the first one being the latest
     * @return whether the map version was set
     */
    public boolean updateMapToVersion(int remoteMapVersionNr, List<SKVersionInformation> remoteMapVersionWithDiff) {
        boolean mapVersionSet = false;
        // A null or empty list returns false without calling the service. This also guards the
        // get(0) fallback below.
        if (remoteMapVersionWithDiff == null || remoteMapVersionWithDiff.isEmpty()) {
            return false;
        }

        SKVersionInformation mapVersionInformation = null;
        // The first entry whose number matches wins. Later duplicates are ignored.
        for (SKVersionInformation info : remoteMapVersionWithDiff) {
            if (info.getVersionNumber() == remoteMapVersionNr) {
                mapVersionInformation = info;
                break;
            }
        }
        if (mapVersionInformation != null) {
            mapVersionSet = versioningCoreService.d(mapVersionInformation.getVersionNumber());
            SKLogging.writeLog(LOG_TAG, " Map was updated to requested remote version  = " + remoteMapVersionNr
                    + " mapVersionSet=" + mapVersionSet, (byte) 0);
        } else {
            // With no match, the first list entry is used, since callers pass the latest version
            // first.
            mapVersionSet = versioningCoreService.d(remoteMapVersionWithDiff.get(0).getVersionNumber());
            SKLogging.writeLog(LOG_TAG, " Map was not updated to requested remote version  = " + remoteMapVersionNr
                    + " because it is not a valid map version", (byte) 0);
            SKLogging.writeLog(LOG_TAG, " Map was updated to latest remote version  = "
                            + remoteMapVersionWithDiff.get(0).getVersionNumber() + " mapVersionSet ="
                            + mapVersionSet,
                    (byte) 0);
        }
        // The result is whatever d returned, for either the requested or the fallback version.
        return mapVersionSet;
    }
}
