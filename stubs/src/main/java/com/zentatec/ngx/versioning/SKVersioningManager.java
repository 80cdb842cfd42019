// Stand-in for the offline map SDK's SKVersioningManager (com.zentatec.ngx, not served). Keeps the
// local map version in <install directory>/mapversion.txt; metadata "downloads" and version updates
// answer their listeners at once. Version changes go through the given MapUpdateHelper.
package com.zentatec.ngx.versioning;

import com.zentatec.ngx.SKMaps;
import com.zentatec.ngx.versioning.listeners.SKMapVersioningListener;
import com.zentatec.ngx.versioning.listeners.SKMetaDataListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SKVersioningManager {
    public static final int METADATA_ERROR = -1;
    public static final int METADATA_NOT_EXIST = 0;
    public static final int METADATA_DOWNLOADED = 1;

    private static final SKVersioningManager INSTANCE = new SKVersioningManager();

    private File versionFile;
    private int localMapVersion;
    private final Set<Integer> metaData = new HashSet<>();
    private SKMapVersioningListener mapVersioningListener;
    private SKMetaDataListener metaDataListener;

    private final VersioningCoreService coreService = new VersioningCoreService() {
        @Override
        boolean d(int version) {
            setLocalMapVersion(version);
            if (mapVersioningListener != null) {
                mapVersioningListener.onMapVersionSet(version);
            }
            return true;
        }
    };

    public static SKVersioningManager getInstance() {
        return INSTANCE;
    }

    /** Called by SKMaps on initialisation: reads the kept version, else takes the requested one. */
    public void load(File installDirectory, int requestedMapVersion) {
        metaData.clear();
        versionFile = new File(installDirectory, "mapversion.txt");
        int kept = 0;
        if (versionFile.isFile()) {
            try (InputStream in = new FileInputStream(versionFile)) {
                byte[] bytes = new byte[(int) versionFile.length()];
                int read = in.read(bytes);
                kept = Integer.parseInt(new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8).trim());
            } catch (IOException | NumberFormatException e) {
                kept = 0;
            }
        }
        setLocalMapVersion(kept > 0 ? kept : requestedMapVersion);
    }

    private void setLocalMapVersion(int version) {
        localMapVersion = version;
        if (versionFile != null) {
            try (OutputStream out = new FileOutputStream(versionFile)) {
                out.write(String.valueOf(version).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // kept in memory only
            }
        }
    }

    /** 0 before the library is initialised. */
    public int getLocalMapVersion() {
        return SKMaps.getInstance().isSKMapsInitialized() ? localMapVersion : 0;
    }

    public void setMapVersioningListener(SKMapVersioningListener listener) {
        mapVersioningListener = listener;
    }

    public void setMetaDataListener(SKMetaDataListener listener) {
        metaDataListener = listener;
    }

    /** -1 error, 0 none, 1 downloaded (2, downloading, never lasts here). */
    public int getMetaDataStatus(int mapVersion) {
        return metaData.contains(mapVersion) ? METADATA_DOWNLOADED : METADATA_NOT_EXIST;
    }

    public void downloadMetaData(int mapVersion) {
        metaData.add(mapVersion);
        if (metaDataListener != null) {
            metaDataListener.onMetaDataDownloadFinished(mapVersion);
        }
    }

    /** Sets every installed map to the given version (the map host serves any version). */
    public boolean updateMapsVersion(int mapVersion) {
        return new MapUpdateHelper(coreService)
                .updateMapToVersion(mapVersion, Collections.singletonList(new SKVersionInformation(mapVersion)));
    }
}
