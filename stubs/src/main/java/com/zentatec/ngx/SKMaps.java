// Stand-in for the offline map SDK's SKMaps (com.zentatec.ngx, not served): library session,
// connectivity mode and a real unzip. The session belongs to the Application it was initialised
// for, so a new Application (a new process, or the next Robolectric test) starts uninitialised.
package com.zentatec.ngx;

import android.app.ActivityThread;
import android.app.Application;

import com.zentatec.ngx.versioning.SKVersioningManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SKMaps {
    private static final SKMaps INSTANCE = new SKMaps();

    private Application application;
    private boolean updateToLatestSDKVersion;
    private int connectivityMode = 1;
    private SKMapsInitSettings initSettings;

    public static SKMaps getInstance() {
        return INSTANCE;
    }

    public boolean isSKMapsInitialized() {
        return application != null && application == ActivityThread.currentApplication();
    }

    public void setUpdateToLatestSDKVersion(boolean update) {
        updateToLatestSDKVersion = update;
    }

    /** Takes the settings' resources path as install directory; answers the listener at once. */
    public void initializeSKMaps(Application application, SKMapsInitializationListener listener, SKMapsInitSettings settings) {
        if (isSKMapsInitialized()) {
            listener.onLibraryAlreadyInitialized();
            return;
        }
        File dir = settings.getMapResourcesPath() == null ? null : new File(settings.getMapResourcesPath());
        boolean success = dir != null && (dir.isDirectory() || dir.mkdirs());
        if (success) {
            initSettings = settings;
            connectivityMode = settings.getConnectivityMode();
            SKVersioningManager.getInstance().load(dir, settings.getRequestedMapVersion());
            this.application = application;
        }
        listener.onLibraryInitialized(success);
    }

    public void setConnectivityMode(int mode) {
        connectivityMode = mode;
    }

    public int getConnectivityMode() {
        return connectivityMode;
    }

    /** The install directory (mapResourcesPath), or null before initialisation. */
    public File getInstallDirectory() {
        return isSKMapsInitialized() ? new File(initSettings.getMapResourcesPath()) : null;
    }

    /** Extracts the zip file at source into the destination directory: the entry count, or -1 on failure. */
    public int unzipFile(String source, String destination) {
        int count = 0;
        try (ZipFile zip = new ZipFile(source)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destination, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            os.write(buffer, 0, n);
                        }
                    }
                }
                count++;
            }
            return count;
        } catch (IOException e) {
            return -1;
        }
    }
}
